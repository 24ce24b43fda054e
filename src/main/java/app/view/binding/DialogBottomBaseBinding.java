/*
 * Gives typed access to the two children of dialog_bottom_base_layout, a cancel button and a
 * content frame, under a RelativeLayout root. inflate inflates the layout unattached, optionally
 * adds it to the parent and calls bind. bind checks btn_cancel and then content_body, and throws
 * with the resource name of whichever is missing first.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;

/**
 * A view binding class for a layout resource.
 */
public final class DialogBottomBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Found at ID: btn_cancel
   */
  @NonNull
  public final Button cancelButton;

  /**
   * Found at ID: content_body
   */
  @NonNull
  public final FrameLayout contentBody;

  private DialogBottomBaseBinding(@NonNull RelativeLayout root, @NonNull Button cancelButton,
      @NonNull FrameLayout contentBody) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.contentBody = contentBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBottomBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content_body;
      FrameLayout contentBody = rootView.findViewById(id);
      if (contentBody == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the cast fails if the root is not a
      // RelativeLayout.
      return new DialogBottomBaseBinding((RelativeLayout) rootView, cancelButton, contentBody);
    }
    // id still holds the ID whose lookup failed, so the message names btn_cancel if both views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
