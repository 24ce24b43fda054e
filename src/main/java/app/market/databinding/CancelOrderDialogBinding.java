/*
 * Builds typed access to the views of the dialog_bottom_cancel_order layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate that layout and pass the tree to bind. bind finds
 * five child views by id and throws if any is absent. The binding then holds the root and those
 * views for getRoot and the public fields.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;

public final class CancelOrderDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final View cancelOrderDivider;

  @NonNull
  public final TextView detail;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView title;

  private CancelOrderDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRemove,
      @NonNull View cancelOrderDivider, @NonNull TextView detail, @NonNull View divider1, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.cancelOrderDivider = cancelOrderDivider;
    this.detail = detail;
    this.divider1 = divider1;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because attaching
    // happens separately below. The parent is still passed so the inflater can build layout params
    // for it. If attachToParent is true and parent is null, the call to parent.addView fails.
    View root = inflater.inflate(R.layout.dialog_bottom_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelOrderDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_remove;
      TextView btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.cancelOrderDivider;
      View cancelOrderDivider = rootView.findViewById(id);
      if (cancelOrderDivider == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new CancelOrderDialogBinding((LinearLayout) rootView, btnRemove, cancelOrderDivider,
          detail, divider1, title);
    }
    // This is reached only through a break, so id holds the first id in lookup order that was not
    // found. For example, with both detail and title absent, the message names detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
