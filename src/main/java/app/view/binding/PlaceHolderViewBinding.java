/*
 * Binds the placeholder layout: a ConstraintLayout root with a LinearLayout, an image, and main
 * and sub text views. The inflate overloads create the root and pass it to bind, which looks up
 * the four children in declaration order and throws on the first one absent. Callers therefore
 * receive either a binding with every field set or an exception.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;

/**
 * Layout of the placeholder
 */
public final class PlaceHolderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through the ID linearLayout; it is the first lookup bind performs.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView placeHolderViewImage;

  @NonNull
  public final TextView placeHolderViewMainContent;

  @NonNull
  public final TextView placeHolderViewSubContent;

  private PlaceHolderViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull ImageView placeHolderViewImage, @NonNull TextView placeHolderViewMainContent,
      @NonNull TextView placeHolderViewSubContent) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.placeHolderViewImage = placeHolderViewImage;
    this.placeHolderViewMainContent = placeHolderViewMainContent;
    this.placeHolderViewSubContent = placeHolderViewSubContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceHolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceHolderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.place_holder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceHolderViewBinding bind(@NonNull View rootView) {
    // If placeHolderViewSubContent is missing, the first three lookups succeed, id still holds
    // placeHolderViewSubContent when the block is left, and getResourceName turns it into the
    // reported name.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.placeHolderViewImage;
      ImageView placeHolderViewImage = rootView.findViewById(id);
      if (placeHolderViewImage == null) {
        break missingId;
      }

      id = R.id.placeHolderViewMainContent;
      TextView placeHolderViewMainContent = rootView.findViewById(id);
      if (placeHolderViewMainContent == null) {
        break missingId;
      }

      id = R.id.placeHolderViewSubContent;
      TextView placeHolderViewSubContent = rootView.findViewById(id);
      if (placeHolderViewSubContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, checked by this cast only after all four lookups
      // pass.
      return new PlaceHolderViewBinding((ConstraintLayout) rootView, linearLayout,
          placeHolderViewImage, placeHolderViewMainContent, placeHolderViewSubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
