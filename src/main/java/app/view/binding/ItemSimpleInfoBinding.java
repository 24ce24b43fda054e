/*
 * Gives typed access to item_simple_info, a RelativeLayout root with three text views: label,
 * content and right-hand content. inflate inflates the layout unattached, adds it to the parent if
 * asked and calls bind. bind looks up simpleInfoContent, simpleInfoLabel and
 * simpleInfoRightContent in that order, and throws with the resource name of the first missing
 * one.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;

/**
 * A view binding class for a layout resource.
 */
public final class ItemSimpleInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; obtained by casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Found at ID: simpleInfoContent
   */
  @NonNull
  public final TextView content;

  /**
   * Found at ID: simpleInfoLabel
   */
  @NonNull
  public final TextView label;

  /**
   * Found at ID: simpleInfoRightContent
   */
  @NonNull
  public final TextView rightContent;

  private ItemSimpleInfoBinding(@NonNull RelativeLayout root, @NonNull TextView content,
      @NonNull TextView label, @NonNull TextView rightContent) {
    this.root = root;
    this.content = content;
    this.label = label;
    this.rightContent = rightContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSimpleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_simple_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id naming the missing view.
    missingId: {
      id = R.id.simpleInfoContent;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.simpleInfoLabel;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.simpleInfoRightContent;
      TextView rightContent = rootView.findViewById(id);
      if (rightContent == null) {
        break missingId;
      }

      // Reached only if all three lookups succeeded; the root must be a RelativeLayout for this
      // cast.
      return new ItemSimpleInfoBinding((RelativeLayout) rootView, content, label, rightContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
