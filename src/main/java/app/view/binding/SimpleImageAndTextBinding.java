/*
 * Binds a LinearLayout holding a rounded image, a text view and a badge view. The inflate
 * overloads inflate the layout, add it to the parent only when asked, and pass the root to bind,
 * which resolves badge, image and text in that order and throws on the first ID not found.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;
import com.valroto.one.component.widget.RoundedImageView;

/**
 * A view binding of an image with a text and a badge
 */
public final class SimpleImageAndTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * badge is typed as a plain View, so a view of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final AppCompatTextView text;

  private SimpleImageAndTextBinding(@NonNull LinearLayout rootView, @NonNull View badge,
      @NonNull RoundedImageView image, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.badge = badge;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleImageAndTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleImageAndTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView below attaches the root, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_simple_image_and_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleImageAndTextBinding bind(@NonNull View rootView) {
    int id;
    // For example, with text absent, badge and image are found, id is left at text, and the
    // exception message names it.
    missingId: {
      id = R.id.badge;
      View badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.image;
      // The generic lookup casts to RoundedImageView, so a view with this ID of another type
      // throws a ClassCastException instead of reaching the missing-ID message.
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast after all three lookups succeed.
      return new SimpleImageAndTextBinding((LinearLayout) rootView, badge, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
