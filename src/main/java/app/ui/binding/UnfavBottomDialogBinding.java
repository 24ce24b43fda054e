/*
 * Inflates or wraps a bottom dialog layout and exposes its remove button, divider and title.
 * inflate creates the tree and passes it to bind. bind looks up btn_remove, divider and title in
 * that order and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

/**
 * A view binding class for the layout file R.layout.dialog_bottom_unfav.
 */
public final class UnfavBottomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed as TextView, so the view under btn_remove must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  private UnfavBottomDialogBinding(@NonNull RelativeLayout root, @NonNull TextView btnRemove,
                                   @NonNull View divider, @NonNull TextView title) {
    this.root = root;
    this.btnRemove = btnRemove;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnfavBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnfavBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the dialog root for bind. A passed parent only lends layout params until the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_bottom_unfav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnfavBottomDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Example: a layout with btn_remove and title but no divider fails on the second lookup, and
    // title is never checked.
    missingId: {
      id = R.id.btn_remove;
      TextView btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after all three children are confirmed.
      return new UnfavBottomDialogBinding((RelativeLayout) rootView, btnRemove, divider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
