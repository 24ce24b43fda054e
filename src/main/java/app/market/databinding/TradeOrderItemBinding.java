/*
 * Binds the item_trade_order layout, a RelativeLayout root with nested panels and TextViews for
 * one order, to typed fields. inflate inflates detached, attaches if asked, and calls bind. bind
 * resolves nineteen ids in a fixed order and stops at the first missing one to report it by name.
 * Otherwise it constructs the binding from all of them at once, so callers reach every view
 * through the fields without further lookups.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;

public final class TradeOrderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buySell;

  /**
   * divider is kept as a plain View, so a view of any class with that id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView loadMore;

  /**
   * mainPanel and topPanel are RelativeLayouts and morePanel is a LinearLayout. bind casts to
   * these types, so changing a container class in the layout has to be matched here.
   */
  @NonNull
  public final RelativeLayout mainPanel;

  @NonNull
  public final LinearLayout morePanel;

  /**
   * Each order value (avg price, price, total, volume) has a matching Symbol TextView field, bound
   * from its own id with the _symbol suffix.
   */
  @NonNull
  public final TextView orderAvgPrice;

  @NonNull
  public final TextView orderAvgPriceSymbol;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderPriceSymbol;

  @NonNull
  public final TextView orderState;

  @NonNull
  public final TextView orderStrategy;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderTotal;

  @NonNull
  public final TextView orderTotalSymbol;

  @NonNull
  public final TextView orderVolume;

  @NonNull
  public final TextView orderVolumeSymbol;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final TextView tradeCoinPairSymbol;

  /**
   * Parameters run in the same order as the lookups in bind. They are positional, so swapping two
   * TextView arguments would still compile but bind the wrong views.
   */
  private TradeOrderItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView buySell,
      @NonNull View divider, @NonNull TextView loadMore, @NonNull RelativeLayout mainPanel,
      @NonNull LinearLayout morePanel, @NonNull TextView orderAvgPrice, @NonNull TextView orderAvgPriceSymbol,
      @NonNull TextView orderDate, @NonNull TextView orderPrice, @NonNull TextView orderPriceSymbol,
      @NonNull TextView orderState, @NonNull TextView orderStrategy, @NonNull TextView orderTime,
      @NonNull TextView orderTotal, @NonNull TextView orderTotalSymbol, @NonNull TextView orderVolume,
      @NonNull TextView orderVolumeSymbol, @NonNull RelativeLayout topPanel,
      @NonNull TextView tradeCoinPairSymbol) {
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

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it is used for layout params here. If attachToParent is true and
    // parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.item_trade_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.buy_sell;
      // findViewById returns the view cast to the assigned type. A view with this id but of
      // another class throws ClassCastException here, not the missing-view exception.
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
      // findViewById searches the whole subtree of rootView, so how deeply this panel is nested
      // does not matter to the lookup.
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

      // This id is camelCase while the others here are snake_case. The R.id constant has to match
      // exactly what the layout declares.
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

      // Reached only after all nineteen lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException on this cast.
      return new TradeOrderItemBinding((RelativeLayout) rootView, buySell, divider, loadMore,
          mainPanel, morePanel, orderAvgPrice, orderAvgPriceSymbol, orderDate, orderPrice,
          orderPriceSymbol, orderState, orderStrategy, orderTime, orderTotal, orderTotalSymbol,
          orderVolume, orderVolumeSymbol, topPanel, tradeCoinPairSymbol);
    }
    // Only the first missing id is reported. For example, if both order_date and order_time are
    // absent, the message names order_date because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
