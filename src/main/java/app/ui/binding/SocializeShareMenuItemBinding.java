/*
 * Inflates or wraps a share menu item layout and exposes its image view and text view. inflate
 * builds the item and passes it to bind. bind looks up the image view first, then the text view,
 * and throws a NullPointerException naming the first id it cannot find. The root is cast to
 * LinearLayout only after both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.umeng.socialize.shareboard.SocializeImageView;

/**
 * A view binding class for the layout file R.layout.socialize_share_menu_item.
 */
public final class SocializeShareMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as SocializeImageView, so the view under socialize_image_view must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SocializeImageView socializeImageView;

  @NonNull
  public final TextView socializeTextView;

  private SocializeShareMenuItemBinding(@NonNull LinearLayout root,
                                        @NonNull SocializeImageView socializeImageView,
                                        @NonNull TextView socializeTextView) {
    this.root = root;
    this.socializeImageView = socializeImageView;
    this.socializeTextView = socializeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SocializeShareMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocializeShareMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.socialize_share_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocializeShareMenuItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // If the image view is missing, the text view is never looked up, so the message names
    // socialize_image_view.
    missingId: {
      id = R.id.socialize_image_view;
      SocializeImageView socializeImageView = rootView.findViewById(id);
      if (socializeImageView == null) {
        break missingId;
      }

      id = R.id.socialize_text_view;
      TextView socializeTextView = rootView.findViewById(id);
      if (socializeTextView == null) {
        break missingId;
      }

      return new SocializeShareMenuItemBinding((LinearLayout) rootView, socializeImageView,
          socializeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
