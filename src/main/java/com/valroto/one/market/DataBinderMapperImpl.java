/*
 * Resolves layout resource ids and view tags to the binding classes for nine layouts, and names
 * the other module mappers that the data binding library should also consult. A layout id is first
 * turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on
 * that constant and checks the root view's tag before it builds the binding. getLayoutId goes the
 * other way, from a tag string to a layout id, through LayoutIdLookup. Each layout appears in the
 * constants, both lookup tables and the switch, so adding or renaming a layout means changing all
 * four places together.
 */
package com.valroto.one.market;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.market.databinding.ActivityOrderDetailBindingImpl;
import app.market.databinding.ContainerBindingImpl;
import app.market.databinding.CoinPairItemBindingImpl;
import app.market.databinding.DialogTradeOrderFiltersBindingImpl;
import app.market.databinding.OrderBookBinding;
import app.market.databinding.OtcPriceItemBindingImpl;
import app.market.databinding.QuotationOrderHistoryBindingImpl;
import app.market.databinding.TickerChartBinding;
import app.market.databinding.TradeOperationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 9 and must stay positive and distinct. A layout missing from
   * INTERNAL_LAYOUT_ID_LOOKUP reads back as 0, and getDataBinder treats any value not above 0 as
   * unknown.
   */
  private static final int LAYOUT_ACTIVITYORDERDETAIL = 1;

  private static final int LAYOUT_ACTIVITYQUOTATIONHORIZONTAL = 2;

  private static final int LAYOUT_ACTIVITYTRADE = 3;

  private static final int LAYOUT_ACTIVITYTRADEOPERATION = 4;

  private static final int LAYOUT_DIALOGTRADEORDERFILTERS = 5;

  private static final int LAYOUT_FRAGMENTQUOTATIONORDERHISTORY = 6;

  private static final int LAYOUT_FRAGMENTQUOTATIONORDERBOOK = 7;

  private static final int LAYOUT_ITEMCOINPAIRFAVUNFAV = 8;

  private static final int LAYOUT_OTCPRICEITEM = 9;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The initial capacity
   * of 9 matches the nine entries added in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quotation_horizontal, LAYOUT_ACTIVITYQUOTATIONHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade, LAYOUT_ACTIVITYTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade_operation, LAYOUT_ACTIVITYTRADEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_trade_order_filters, LAYOUT_DIALOGTRADEORDERFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation_order_history, LAYOUT_FRAGMENTQUOTATIONORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation_orderbook, LAYOUT_FRAGMENTQUOTATIONORDERBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_pair_fav_unfav, LAYOUT_ITEMCOINPAIRFAVUNFAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otc_price_item, LAYOUT_OTCPRICEITEM);
  }

  /**
   * Builds a new list on each call holding the mappers of the base adapters library and of the
   * account, delegate and wallet modules. Layouts this mapper answers with null or 0 can then be
   * resolved by them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valroto.one.account.DataBinderMapperImpl());
    result.add(new com.valroto.one.delegate.DataBinderMapperImpl());
    result.add(new com.valroto.one.wallet.DataBinderMapperImpl());
    return result;
  }

  /**
   * Only variable id 0 has a name ("_all"); SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return VariableNames.variableNamesById.get(localId);
  }

  /**
   * Returns null for a layout not in INTERNAL_LAYOUT_ID_LOOKUP. For a known layout, the root view
   * must carry the exact tag for that layout. For example, R.layout.activity_trade maps to 3, and
   * a view tagged "layout/activity_trade_0" yields a ContainerBindingImpl. A null tag throws
   * RuntimeException, and any other tag throws IllegalArgumentException naming the layout and the
   * tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch fixes the binding class; it is not derived from the layout name. For example,
      // activity_quotation_horizontal yields TickerChartBinding and fragment_quotation_orderbook
      // yields OrderBookBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUOTATIONHORIZONTAL: {
          if ("layout/activity_quotation_horizontal_0".equals(tag)) {
            return new TickerChartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quotation_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADE: {
          if ("layout/activity_trade_0".equals(tag)) {
            return new ContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADEOPERATION: {
          if ("layout/activity_trade_operation_0".equals(tag)) {
            return new TradeOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trade_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRADEORDERFILTERS: {
          if ("layout/dialog_trade_order_filters_0".equals(tag)) {
            return new DialogTradeOrderFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_trade_order_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTATIONORDERHISTORY: {
          if ("layout/fragment_quotation_order_history_0".equals(tag)) {
            return new QuotationOrderHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quotation_order_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTATIONORDERBOOK: {
          if ("layout/fragment_quotation_orderbook_0".equals(tag)) {
            return new OrderBookBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quotation_orderbook is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOINPAIRFAVUNFAV: {
          if ("layout/item_coin_pair_fav_unfav_0".equals(tag)) {
            return new CoinPairItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coin_pair_fav_unfav is invalid. Received: " + tag);
        }
        case  LAYOUT_OTCPRICEITEM: {
          if ("layout/otc_price_item_0".equals(tag)) {
            return new OtcPriceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for otc_price_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * A null or empty array returns null before any lookup, so views[0] is only read when at least
   * one view exists. A known layout whose first view has no tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id through LayoutIdLookup. A null tag, or one not in
   * the map, gives 0. For example, "layout/otc_price_item_0" gives R.layout.otc_price_item, while
   * "layout/otc_price_item_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
    // A missing key yields a null Integer, which is turned into 0 here rather than unboxed, since
    // unboxing null throws NullPointerException.
    int localId = tmpVal == null ? 0 : tmpVal;
    return localId;
  }

  /**
   * Each tag here must equal the string that getDataBinder checks for the same layout, or the two
   * methods disagree about that layout. The private constructor stops instances from being
   * created.
   */
  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(9);

    static {
      layoutIdByTag.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      layoutIdByTag.put("layout/activity_quotation_horizontal_0", R.layout.activity_quotation_horizontal);
      layoutIdByTag.put("layout/activity_trade_0", R.layout.activity_trade);
      layoutIdByTag.put("layout/activity_trade_operation_0", R.layout.activity_trade_operation);
      layoutIdByTag.put("layout/dialog_trade_order_filters_0", R.layout.dialog_trade_order_filters);
      layoutIdByTag.put("layout/fragment_quotation_order_history_0", R.layout.fragment_quotation_order_history);
      layoutIdByTag.put("layout/fragment_quotation_orderbook_0", R.layout.fragment_quotation_orderbook);
      layoutIdByTag.put("layout/item_coin_pair_fav_unfav_0", R.layout.item_coin_pair_fav_unfav);
      layoutIdByTag.put("layout/otc_price_item_0", R.layout.otc_price_item);
    }

    private LayoutIdLookup() {}
  }
  /**
   * Backs convertBrIdToString with its single entry; the private constructor stops instances from
   * being created.
   */
  public static class VariableNames {
    public static final SparseArray<String> variableNamesById = new SparseArray<String>(1);

    static {
      variableNamesById.put(0, "_all");
    }

    private VariableNames() {}
  }
}
