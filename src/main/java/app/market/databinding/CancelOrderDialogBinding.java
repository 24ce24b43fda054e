package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.market.R;

/**
 * Holds the views of dialog_bottom_cancel_order, under a LinearLayout root. Both dividers are
 * typed as plain View, so their widget type in the layout can change without touching this class.
 */
public final class CancelOrderDialogBinding implements c_2 {
  @h0
  private final LinearLayout rootView;

  @h0
  public final TextView btnRemove;

  @h0
  public final View cancelOrderDivider;

  @h0
  public final TextView detail;

  @h0
  public final View divider1;

  @h0
  public final TextView title;

  private CancelOrderDialogBinding(@h0 LinearLayout rootView, @h0 TextView btnRemove,
      @h0 View cancelOrderDivider, @h0 TextView detail, @h0 View divider1, @h0 TextView title) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.cancelOrderDivider = cancelOrderDivider;
    this.detail = detail;
    this.divider1 = divider1;
    this.title = title;
  }

  @h0
  @Override
  public LinearLayout a() {
    return rootView;
  }

  @h0
  public static CancelOrderDialogBinding inflate(@h0 LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @h0
  public static CancelOrderDialogBinding inflate(@h0 LayoutInflater inflater,
      @i0 ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; addView below attaches only on request. If parent
    // is null there, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h0
  public static CancelOrderDialogBinding bind(@h0 View rootView) {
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

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new CancelOrderDialogBinding((LinearLayout) rootView, btnRemove, cancelOrderDivider,
          detail, divider1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
