package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.market.R;

/**
 * Holds the views of item_trade_history. Every field is set once, in bind, and is never null after
 * that.
 */
public final class TradeHistoryItemBinding implements c_2 {
  @h0
  private final RelativeLayout rootView;

  @h0
  public final TextView amount;

  @h0
  public final TextView price;

  @h0
  public final TextView time;

  private TradeHistoryItemBinding(@h0 RelativeLayout rootView, @h0 TextView amount,
      @h0 TextView price, @h0 TextView time) {
    this.rootView = rootView;
    this.amount = amount;
    this.price = price;
    this.time = time;
  }

  @h0
  @Override
  public RelativeLayout a() {
    return rootView;
  }

  @h0
  public static TradeHistoryItemBinding inflate(@h0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h0
  public static TradeHistoryItemBinding inflate(@h0 LayoutInflater inflater,
      @i0 ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so parent only supplies layout params. Attaching happens below.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_trade_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h0
  public static TradeHistoryItemBinding bind(@h0 View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new TradeHistoryItemBinding((RelativeLayout) rootView, amount, price, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
