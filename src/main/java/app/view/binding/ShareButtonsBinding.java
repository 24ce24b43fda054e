/*
 * Binds a LinearLayout row of three action buttons for copy, save and share, each a LinearLayout
 * with an icon and a label. bind looks up the copy group, takes the root as container, then finds
 * the save and share groups, throwing on the first missing ID. The inflate overloads build the
 * layout, attach it when asked, and delegate to bind.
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
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;

/**
 * A view binding of the button group for share, copy, and save
 */
public final class ShareButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container is the root view itself rather than a child found by ID, so it and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Each button follows one pattern: a button field, an icon and a text found through the IDs
   * copy, copy_icon and copy_text, and likewise for save and share.
   */
  @NonNull
  public final LinearLayout copyButton;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final LinearLayout saveButton;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareText;

  private ShareButtonsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout copyButton, @NonNull ImageView copyIcon, @NonNull TextView copyText,
      @NonNull LinearLayout saveButton, @NonNull ImageView saveIcon, @NonNull TextView saveText,
      @NonNull LinearLayout shareButton, @NonNull ImageView shareIcon, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.container = container;
    this.copyButton = copyButton;
    this.copyIcon = copyIcon;
    this.copyText = copyText;
    this.saveButton = saveButton;
    this.saveIcon = saveIcon;
    this.saveText = saveText;
    this.shareButton = shareButton;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent without attaching, then added by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_share_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareButtonsBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup under way; if save_icon is missing, the copy group and save are found,
    // id is left at save_icon, and the share group is never searched.
    missingId: {
      id = R.id.copy;
      LinearLayout copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.copy_icon;
      ImageView copyIcon = rootView.findViewById(id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.copy_text;
      TextView copyText = rootView.findViewById(id);
      if (copyText == null) {
        break missingId;
      }

      // The root is cast here, between the copy and save lookups, so a root that is not a
      // LinearLayout fails with a ClassCastException even when the save and share views exist.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.save;
      LinearLayout saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_icon;
      ImageView saveIcon = rootView.findViewById(id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both casts give the same object, stored as root
      // and as container.
      return new ShareButtonsBinding((LinearLayout) rootView, container, copyButton, copyIcon,
          copyText, saveButton, saveIcon, saveText, shareButton, shareIcon, shareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
