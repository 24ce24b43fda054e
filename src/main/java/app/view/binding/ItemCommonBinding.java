/*
 * Gives typed access to the item_common layout: a ConstraintLayout root with an icon, a left text
 * column of name, suffix and description, a right text column of main text and description, and a
 * divider. inflate inflates the layout unattached, adds it to the parent when asked and hands it
 * to bind, which also works on a view inflated elsewhere. bind finds nine children by ID in a
 * fixed order. It throws on the first missing one, with its resource name, and otherwise builds an
 * instance holding them all.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;
import com.valroto.one.component.widget.RoundedImageView;

/**
 * A view binding class for a layout resource.
 */
public final class ItemCommonBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found at ID: description
   */
  @NonNull
  public final AppCompatTextView description;

  /**
   * Found at ID: divider
   */
  @NonNull
  public final View divider;

  /**
   * Found at ID: icon
   */
  @NonNull
  public final RoundedImageView icon;

  /**
   * Found at ID: leftTexts
   */
  @NonNull
  public final LinearLayout leftTexts;

  /**
   * Found at ID: name
   */
  @NonNull
  public final AppCompatTextView name;

  /**
   * Found at ID: nameSuffix
   */
  @NonNull
  public final AppCompatTextView nameSuffix;

  /**
   * Found at ID: rightTextDescription
   */
  @NonNull
  public final AppCompatTextView rightTextDescription;

  /**
   * Found at ID: rightTextMain
   */
  @NonNull
  public final AppCompatTextView rightTextMain;

  /**
   * Found at ID: rightTexts
   */
  @NonNull
  public final LinearLayout rightTexts;

  /**
   * Private, so the only way to get an instance is through bind, after all nine views were found.
   */
  private ItemCommonBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView description,
      @NonNull View divider, @NonNull RoundedImageView icon, @NonNull LinearLayout leftTexts,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView nameSuffix,
      @NonNull AppCompatTextView rightTextDescription, @NonNull AppCompatTextView rightTextMain,
      @NonNull LinearLayout rightTexts) {
    this.root = root;
    this.description = description;
    this.divider = divider;
    this.icon = icon;
    this.leftTexts = leftTexts;
    this.name = name;
    this.nameSuffix = nameSuffix;
    this.rightTextDescription = rightTextDescription;
    this.rightTextMain = rightTextMain;
    this.rightTexts = rightTexts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params at this step; the attach, if requested, is done next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the error path can report which ID was not found.
    int id;
    // A null result from any lookup breaks out of this block, past the return.
    missingId: {
      id = R.id.description;
      AppCompatTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      // findViewById infers the RoundedImageView type, so a view with this ID but of another type
      // throws ClassCastException here instead of being reported as missing.
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.leftTexts;
      LinearLayout leftTexts = rootView.findViewById(id);
      if (leftTexts == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameSuffix;
      AppCompatTextView nameSuffix = rootView.findViewById(id);
      if (nameSuffix == null) {
        break missingId;
      }

      id = R.id.rightTextDescription;
      AppCompatTextView rightTextDescription = rootView.findViewById(id);
      if (rightTextDescription == null) {
        break missingId;
      }

      id = R.id.rightTextMain;
      AppCompatTextView rightTextMain = rootView.findViewById(id);
      if (rightTextMain == null) {
        break missingId;
      }

      id = R.id.rightTexts;
      LinearLayout rightTexts = rootView.findViewById(id);
      if (rightTexts == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new ItemCommonBinding((ConstraintLayout) rootView, description, divider, icon,
          leftTexts, name, nameSuffix, rightTextDescription, rightTextMain, rightTexts);
    }
    // Maps the failing ID to its resource name; for example, when only nameSuffix is absent, the
    // message reports nameSuffix, because description through name were all found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
