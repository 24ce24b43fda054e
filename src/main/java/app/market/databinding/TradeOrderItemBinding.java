package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.market.R;

/**
 * Holds the views of item_trade_order: nineteen required child views under a RelativeLayout root.
 * bind fails on the first lookup that returns null.
 */
public final class TradeOrderItemBinding implements c_2 {
  @h0
  private final RelativeLayout rootView;

  @h0
  public final TextView buySell;

  /**
   * divider is typed as a plain View, so any widget under R.id.divider binds here.
   */
  @h0
  public final View divider;

  @h0
  public final TextView loadMore;

  @h0
  public final RelativeLayout mainPanel;

  @h0
  public final LinearLayout morePanel;

  @h0
  public final TextView orderAvgPrice;

  @h0
  public final TextView orderAvgPriceSymbol;

  @h0
  public final TextView orderDate;

  @h0
  public final TextView orderPrice;

  @h0
  public final TextView orderPriceSymbol;

  @h0
  public final TextView orderState;

  @h0
  public final TextView orderStrategy;

  @h0
  public final TextView orderTime;

  @h0
  public final TextView orderTotal;

  @h0
  public final TextView orderTotalSymbol;

  @h0
  public final TextView orderVolume;

  @h0
  public final TextView orderVolumeSymbol;

  @h0
  public final RelativeLayout topPanel;

  @h0
  public final TextView tradeCoinPairSymbol;

  /**
   * Parameter order must match the argument list at the end of bind. Most neighbours share the
   * TextView type, so a swap still compiles and binds the wrong view.
   */
  private TradeOrderItemBinding(@h0 RelativeLayout rootView, @h0 TextView buySell,
      @h0 View divider, @h0 TextView loadMore, @h0 RelativeLayout mainPanel,
      @h0 LinearLayout morePanel, @h0 TextView orderAvgPrice, @h0 TextView orderAvgPriceSymbol,
      @h0 TextView orderDate, @h0 TextView orderPrice, @h0 TextView orderPriceSymbol,
      @h0 TextView orderState, @h0 TextView orderStrategy, @h0 TextView orderTime,
      @h0 TextView orderTotal, @h0 TextView orderTotalSymbol, @h0 TextView orderVolume,
      @h0 TextView orderVolumeSymbol, @h0 RelativeLayout topPanel,
      @h0 TextView tradeCoinPairSymbol) {
    this.rootView = rootView;
    this.buySell = buySell;
    this.divider = divider;
    this.loadMore = loadMore;
    this.mainPanel = mainPanel;
    this.morePanel = morePanel;
    this.orderAvgPrice = orderAvgPrice;
    this.orderAvgPriceSymbol = orderAvgPriceSymbol;
    this.orderDate = orderDate;
    this.orderPrice = orderPrice;
    this.orderPriceSymbol = orderPriceSymbol;
    this.orderState = orderState;
    this.orderStrategy = orderStrategy;
    this.orderTime = orderTime;
    this.orderTotal = orderTotal;
    this.orderTotalSymbol = orderTotalSymbol;
    this.orderVolume = orderVolume;
    this.orderVolumeSymbol = orderVolumeSymbol;
    this.topPanel = topPanel;
    this.tradeCoinPairSymbol = tradeCoinPairSymbol;
  }

  @h0
  @Override
  public RelativeLayout a() {
    return rootView;
  }

  @h0
  public static TradeOrderItemBinding inflate(@h0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h0
  public static TradeOrderItemBinding inflate(@h0 LayoutInflater inflater,
      @i0 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_trade_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h0
  public static TradeOrderItemBinding bind(@h0 View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and later ones are never tried. If several views are missing,
    // only the first is named in the exception, e.g. buy_sell before divider.
    missingId: {
      id = R.id.buy_sell;
      TextView buySell = rootView.findViewById(id);
      if (buySell == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.load_more;
      TextView loadMore = rootView.findViewById(id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.main_panel;
      RelativeLayout mainPanel = rootView.findViewById(id);
      if (mainPanel == null) {
        break missingId;
      }

      id = R.id.more_panel;
      LinearLayout morePanel = rootView.findViewById(id);
      if (morePanel == null) {
        break missingId;
      }

      id = R.id.order_avg_price;
      TextView orderAvgPrice = rootView.findViewById(id);
      if (orderAvgPrice == null) {
        break missingId;
      }

      id = R.id.order_avg_price_symbol;
      TextView orderAvgPriceSymbol = rootView.findViewById(id);
      if (orderAvgPriceSymbol == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = rootView.findViewById(id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = rootView.findViewById(id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_price_symbol;
      TextView orderPriceSymbol = rootView.findViewById(id);
      if (orderPriceSymbol == null) {
        break missingId;
      }

      id = R.id.order_state;
      TextView orderState = rootView.findViewById(id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.order_strategy;
      TextView orderStrategy = rootView.findViewById(id);
      if (orderStrategy == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.order_total;
      TextView orderTotal = rootView.findViewById(id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.order_total_symbol;
      TextView orderTotalSymbol = rootView.findViewById(id);
      if (orderTotalSymbol == null) {
        break missingId;
      }

      id = R.id.order_volume;
      TextView orderVolume = rootView.findViewById(id);
      if (orderVolume == null) {
        break missingId;
      }

      id = R.id.order_volume_symbol;
      TextView orderVolumeSymbol = rootView.findViewById(id);
      if (orderVolumeSymbol == null) {
        break missingId;
      }

      // This id is topPanel, not top_panel as the style of the other ids would suggest.
      id = R.id.topPanel;
      RelativeLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.trade_coin_pair_symbol;
      TextView tradeCoinPairSymbol = rootView.findViewById(id);
      if (tradeCoinPairSymbol == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. mainPanel
      // and topPanel are children, not the root.
      return new TradeOrderItemBinding((RelativeLayout) rootView, buySell, divider, loadMore,
          mainPanel, morePanel, orderAvgPrice, orderAvgPriceSymbol, orderDate, orderPrice,
          orderPriceSymbol, orderState, orderStrategy, orderTime, orderTotal, orderTotalSymbol,
          orderVolume, orderVolumeSymbol, topPanel, tradeCoinPairSymbol);
    }
    // getResourceName turns the int id back into its package:type/name form for the message. It
    // runs only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
