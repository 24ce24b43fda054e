/*
 * Gives typed access to the views of dialog_bottom_common_layout, whose root is a LinearLayout: a
 * title with divider and right button, an arrow, a card, an outer frame and a content body.
 * inflate creates the layout unattached, adds it to the parent if asked and passes it to bind,
 * which can also wrap an existing view. bind resolves seven children by ID in a fixed order and
 * throws on the first absent one. It stores the root a second time, as contentRoot.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
public final class DialogBottomCommonBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as contentRoot.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Found at ID: arrow
   */
  @NonNull
  public final ImageView arrow;

  /**
   * Found at ID: card
   */
  @NonNull
  public final RelativeLayout card;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final LinearLayout contentRoot;

  /**
   * Found at ID: content_body
   */
  @NonNull
  public final FrameLayout contentBody;

  /**
   * Found at ID: outframe
   */
  @NonNull
  public final FrameLayout outFrame;

  /**
   * Found at ID: title
   */
  @NonNull
  public final TextView title;

  /**
   * Found at ID: titleDivider
   */
  @NonNull
  public final View titleDivider;

  /**
   * Found at ID: titleRightButton
   */
  @NonNull
  public final ImageView titleRightButton;

  /**
   * Private, so instances exist only once bind has resolved every view.
   */
  private DialogBottomCommonBinding(@NonNull LinearLayout root, @NonNull ImageView arrow,
      @NonNull RelativeLayout card, @NonNull LinearLayout contentRoot, @NonNull FrameLayout contentBody,
      @NonNull FrameLayout outFrame, @NonNull TextView title, @NonNull View titleDivider,
      @NonNull ImageView titleRightButton) {
    this.root = root;
    this.arrow = arrow;
    this.card = card;
    this.contentRoot = contentRoot;
    this.contentBody = contentBody;
    this.outFrame = outFrame;
    this.title = title;
    this.titleDivider = titleDivider;
    this.titleRightButton = titleRightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBottomCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent only as the source of layout params; the optional attach
    // follows.
    View root = inflater.inflate(R.layout.dialog_bottom_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks here to the throw, leaving id set to the missing view's
    // ID.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.card;
      RelativeLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      // The root itself rather than a child, so no lookup or null check applies; a root that is
      // not a LinearLayout throws ClassCastException at this cast.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.content_body;
      FrameLayout contentBody = rootView.findViewById(id);
      if (contentBody == null) {
        break missingId;
      }

      id = R.id.outframe;
      FrameLayout outFrame = rootView.findViewById(id);
      if (outFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.titleRightButton;
      ImageView titleRightButton = rootView.findViewById(id);
      if (titleRightButton == null) {
        break missingId;
      }

      return new DialogBottomCommonBinding((LinearLayout) rootView, arrow, card, contentRoot,
          contentBody, outFrame, title, titleDivider, titleRightButton);
    }
    // Reports the missing view by resource name; for example, if arrow and card exist but
    // content_body does not, the message names content_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
