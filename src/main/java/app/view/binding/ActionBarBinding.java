/*
 * Gives typed access to the children of the base_back_actionbar layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout without attaching it, add it to the
 * parent themselves when asked, and pass the root to bind. bind can also be called directly on a
 * view inflated elsewhere. It looks up eight required children by ID in a fixed order, and either
 * builds an instance holding them all or throws on the first one that is absent.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;

/**
 * A view binding class for a layout resource.
 */
public final class ActionBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives, so a root that is not a RelativeLayout
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Found at ID: iv_back
   */
  @NonNull
  public final ImageView backIcon;

  /**
   * Found at ID: iv_right
   */
  @NonNull
  public final ImageView rightIcon;

  /**
   * Found at ID: left_big_title
   */
  @NonNull
  public final TextView leftBigTitle;

  /**
   * Found at ID: ll_back
   */
  @NonNull
  public final LinearLayout llBack;

  /**
   * Found at ID: tv_action_right
   */
  @NonNull
  public final TextView actionRightText;

  /**
   * Found at ID: tv_subtitle_bottom
   */
  @NonNull
  public final TextView subtitleBottom;

  /**
   * Found at ID: tv_subtitle_right
   */
  @NonNull
  public final TextView subtitleRight;

  /**
   * Found at ID: tv_title
   */
  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, and every field is a view already checked to be
   * non-null.
   */
  private ActionBarBinding(@NonNull RelativeLayout root, @NonNull ImageView backIcon,
      @NonNull ImageView rightIcon, @NonNull TextView leftBigTitle, @NonNull LinearLayout llBack,
      @NonNull TextView actionRightText, @NonNull TextView subtitleBottom, @NonNull TextView subtitleRight,
      @NonNull TextView title) {
    this.root = root;
    this.backIcon = backIcon;
    this.rightIcon = rightIcon;
    this.leftBigTitle = leftBigTitle;
    this.llBack = llBack;
    this.actionRightText = actionRightText;
    this.subtitleBottom = subtitleBottom;
    this.subtitleRight = subtitleRight;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root;
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.base_back_actionbar, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw.
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.left_big_title;
      TextView leftBigTitle = rootView.findViewById(id);
      if (leftBigTitle == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_action_right;
      TextView actionRightText = rootView.findViewById(id);
      if (actionRightText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_bottom;
      TextView subtitleBottom = rootView.findViewById(id);
      if (subtitleBottom == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_right;
      TextView subtitleRight = rootView.findViewById(id);
      if (subtitleRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActionBarBinding((RelativeLayout) rootView, backIcon, rightIcon, leftBigTitle,
          llBack, actionRightText, subtitleBottom, subtitleRight, title);
    }
    // Converts the numeric ID back to its resource name, so a missing tv_title is reported by its
    // full resource name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
