/*
 * Gives typed access to the header, content, divider and button views of dialog_base_layout, whose
 * root is a LinearLayout. inflate inflates the layout unattached, adds it to the parent on request
 * and hands it to bind; bind may also wrap a view inflated elsewhere. bind looks up eight children
 * by ID in a fixed order and throws on the first one missing. It also stores the root a second
 * time, as rootContainer.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
public final class DialogBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the very object that rootContainer also refers to.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Found at ID: bottom_group
   */
  @NonNull
  public final LinearLayout bottomGroup;

  /**
   * Found at ID: btn_negative
   */
  @NonNull
  public final Button negativeButton;

  /**
   * Found at ID: btn_positive
   */
  @NonNull
  public final Button positiveButton;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  /**
   * Found at ID: dialog_content
   */
  @NonNull
  public final FrameLayout dialogContent;

  /**
   * Found at ID: divider_bottom
   */
  @NonNull
  public final View dividerBottom;

  /**
   * Found at ID: divider_header
   */
  @NonNull
  public final View dividerHeader;

  /**
   * Found at ID: header_group
   */
  @NonNull
  public final RelativeLayout headerGroup;

  /**
   * Found at ID: tv_header
   */
  @NonNull
  public final TextView headerText;

  /**
   * Private: reachable only from bind, after all lookups have succeeded.
   */
  private DialogBaseBinding(@NonNull LinearLayout root, @NonNull LinearLayout bottomGroup,
      @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull LinearLayout rootContainer,
      @NonNull FrameLayout dialogContent, @NonNull View dividerBottom, @NonNull View dividerHeader,
      @NonNull RelativeLayout headerGroup, @NonNull TextView headerText) {
    this.root = root;
    this.bottomGroup = bottomGroup;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.rootContainer = rootContainer;
    this.dialogContent = dialogContent;
    this.dividerBottom = dividerBottom;
    this.dividerHeader = dividerHeader;
    this.headerGroup = headerGroup;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so only layout params come from the parent; the optional
    // attach happens in the next step.
    View root = inflater.inflate(R.layout.dialog_base_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error path below can name the view that was
    // missing.
    int id;
    // A failed lookup breaks out here, jumping past the return to the exception.
    missingId: {
      id = R.id.bottom_group;
      LinearLayout bottomGroup = rootView.findViewById(id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      Button negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root cast, not a lookup, so it needs no null check; a root that is not a LinearLayout
      // throws ClassCastException here, before the remaining lookups run.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.dialog_content;
      FrameLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_header;
      View dividerHeader = rootView.findViewById(id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.header_group;
      RelativeLayout headerGroup = rootView.findViewById(id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // root and rootContainer receive the same view.
      return new DialogBaseBinding((LinearLayout) rootView, bottomGroup, negativeButton,
          positiveButton, rootContainer, dialogContent, dividerBottom, dividerHeader, headerGroup,
          headerText);
    }
    // Maps the last attempted ID to its resource name; for example, if btn_positive is absent, the
    // message names it, because bottom_group and btn_negative were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
