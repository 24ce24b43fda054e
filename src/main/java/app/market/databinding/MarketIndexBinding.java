/*
 * Binds R.layout.activity_market_index, whose root is a RelativeLayout. The root holds an action
 * bar, several text labels, a chart with an indicator, a RecyclerView and four LinearLayout
 * toolbar containers. bindView resolves all eighteen child views by id in a fixed order and stops
 * at the first missing one, throwing NullPointerException with that id's resource name. Otherwise
 * it hands the views to the private constructor, so every binding has all fields non-null. The
 * inflateView overloads only inflate the layout and defer to bindView.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.market.R;
import com.valroto.one.widget.PrinoFenChart;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MarketIndexBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final BackActionBar actionBar;

  @androidx.annotation.NonNull
  public final TextView bigTitleText;

  /**
   * bottomToolbar and the three toolbar containers below are separate lookups, so each needs its
   * own id in the layout, however they are nested.
   */
  @androidx.annotation.NonNull
  public final LinearLayout bottomToolbar;

  @androidx.annotation.NonNull
  public final TextView buyPriceLabel;

  @androidx.annotation.NonNull
  public final PrinoFenChart indexChart;

  @androidx.annotation.NonNull
  public final TextView indexDescription;

  @androidx.annotation.NonNull
  public final MagicIndicator indexIndicator;

  @androidx.annotation.NonNull
  public final TextView indexLearnMoreAbout;

  @androidx.annotation.NonNull
  public final TextView informationLabel;

  @androidx.annotation.NonNull
  public final LinearLayout marketIndexTop;

  /**
   * otcLabels is typed as RelativeLayout, unlike the LinearLayout containers; the cast in bindView
   * enforces that type, so changing the view class in the layout means changing this field too.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout otcLabels;

  @androidx.annotation.NonNull
  public final TextView otcPriceLabel;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerview;

  @androidx.annotation.NonNull
  public final TextView sellPriceLabel;

  @androidx.annotation.NonNull
  public final TextView ticker;

  @androidx.annotation.NonNull
  public final LinearLayout toolbarDiscuss;

  @androidx.annotation.NonNull
  public final LinearLayout toolbarMore;

  @androidx.annotation.NonNull
  public final LinearLayout toolbarShare;

  /**
   * Parameters match the fields one to one. Several share the TextView or LinearLayout type, so
   * swapping two arguments still compiles and wires the wrong view.
   */
  private MarketIndexBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull BackActionBar actionBar,
      @androidx.annotation.NonNull TextView bigTitleText,
      @androidx.annotation.NonNull LinearLayout bottomToolbar,
      @androidx.annotation.NonNull TextView buyPriceLabel,
      @androidx.annotation.NonNull PrinoFenChart indexChart,
      @androidx.annotation.NonNull TextView indexDescription,
      @androidx.annotation.NonNull MagicIndicator indexIndicator,
      @androidx.annotation.NonNull TextView indexLearnMoreAbout,
      @androidx.annotation.NonNull TextView informationLabel,
      @androidx.annotation.NonNull LinearLayout marketIndexTop,
      @androidx.annotation.NonNull RelativeLayout otcLabels,
      @androidx.annotation.NonNull TextView otcPriceLabel,
      @androidx.annotation.NonNull RecyclerView recyclerview,
      @androidx.annotation.NonNull TextView sellPriceLabel, @androidx.annotation.NonNull TextView ticker,
      @androidx.annotation.NonNull LinearLayout toolbarDiscuss,
      @androidx.annotation.NonNull LinearLayout toolbarMore,
      @androidx.annotation.NonNull LinearLayout toolbarShare) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bigTitleText = bigTitleText;
    this.bottomToolbar = bottomToolbar;
    this.buyPriceLabel = buyPriceLabel;
    this.indexChart = indexChart;
    this.indexDescription = indexDescription;
    this.indexIndicator = indexIndicator;
    this.indexLearnMoreAbout = indexLearnMoreAbout;
    this.informationLabel = informationLabel;
    this.marketIndexTop = marketIndexTop;
    this.otcLabels = otcLabels;
    this.otcPriceLabel = otcPriceLabel;
    this.recyclerview = recyclerview;
    this.sellPriceLabel = sellPriceLabel;
    this.ticker = ticker;
    this.toolbarDiscuss = toolbarDiscuss;
    this.toolbarMore = toolbarMore;
    this.toolbarShare = toolbarShare;
  }

  /**
   * Returns the same RelativeLayout that bindView received, which is the top view of the inflated
   * layout.
   */
  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MarketIndexBinding bindView(@androidx.annotation.NonNull View view) {
    int i;
    // i holds the id of the lookup in progress, and a break jumps past the return with that id
    // still set. The thrown message therefore names the first missing view in this sequence; with
    // both R.id.ticker and R.id.toolbar_more absent, only ticker is reported.
    missingId: {
      i = R.id.action_bar;
      BackActionBar actionBar = (BackActionBar)view.findViewById(i);
      if (actionBar == null) {
        break missingId;
      }
      i = R.id.bigTitleText;
      TextView bigTitleText = (TextView)view.findViewById(i);
      if (bigTitleText == null) {
        break missingId;
      }
      i = R.id.bottom_toolbar;
      LinearLayout bottomToolbar = (LinearLayout)view.findViewById(i);
      if (bottomToolbar == null) {
        break missingId;
      }
      i = R.id.buy_price_label;
      TextView buyPriceLabel = (TextView)view.findViewById(i);
      if (buyPriceLabel == null) {
        break missingId;
      }
      i = R.id.index_chart;
      // The cast requires the view under R.id.index_chart to be the chart class or a subclass; any
      // other class throws ClassCastException instead of the missing-view exception.
      PrinoFenChart indexChart = (PrinoFenChart)view.findViewById(i);
      if (indexChart == null) {
        break missingId;
      }
      i = R.id.index_description;
      TextView indexDescription = (TextView)view.findViewById(i);
      if (indexDescription == null) {
        break missingId;
      }
      i = R.id.index_indicator;
      MagicIndicator indexIndicator = (MagicIndicator)view.findViewById(i);
      if (indexIndicator == null) {
        break missingId;
      }
      i = R.id.index_learn_more_about;
      TextView indexLearnMoreAbout = (TextView)view.findViewById(i);
      if (indexLearnMoreAbout == null) {
        break missingId;
      }
      // The id is R.id.infomationLabel as it stands, spelled differently from the field
      // informationLabel, so a text search for one name won't find the other.
      i = R.id.infomationLabel;
      TextView informationLabel = (TextView)view.findViewById(i);
      if (informationLabel == null) {
        break missingId;
      }
      i = R.id.market_index_top;
      LinearLayout marketIndexTop = (LinearLayout)view.findViewById(i);
      if (marketIndexTop == null) {
        break missingId;
      }
      i = R.id.otc_labels;
      RelativeLayout otcLabels = (RelativeLayout)view.findViewById(i);
      if (otcLabels == null) {
        break missingId;
      }
      i = R.id.otc_price_label;
      TextView otcPriceLabel = (TextView)view.findViewById(i);
      if (otcPriceLabel == null) {
        break missingId;
      }
      i = R.id.recyclerview;
      // The field and the id share the name recyclerview; findViewById searches the whole subtree
      // below the root, not only its direct children.
      RecyclerView recyclerview = (RecyclerView)view.findViewById(i);
      if (recyclerview == null) {
        break missingId;
      }
      i = R.id.sell_price_label;
      TextView sellPriceLabel = (TextView)view.findViewById(i);
      if (sellPriceLabel == null) {
        break missingId;
      }
      i = R.id.ticker;
      TextView ticker = (TextView)view.findViewById(i);
      if (ticker == null) {
        break missingId;
      }
      i = R.id.toolbar_discuss;
      LinearLayout toolbarDiscuss = (LinearLayout)view.findViewById(i);
      if (toolbarDiscuss == null) {
        break missingId;
      }
      i = R.id.toolbar_more;
      LinearLayout toolbarMore = (LinearLayout)view.findViewById(i);
      if (toolbarMore == null) {
        break missingId;
      }
      i = R.id.toolbar_share;
      LinearLayout toolbarShare = (LinearLayout)view.findViewById(i);
      if (toolbarShare == null) {
        break missingId;
      }
      // Reached only when all eighteen lookups succeeded; the root cast requires the passed view
      // itself to be a RelativeLayout.
      return new MarketIndexBinding((RelativeLayout) view, actionBar, bigTitleText, bottomToolbar,
          buyPriceLabel, indexChart, indexDescription, indexIndicator, indexLearnMoreAbout,
          informationLabel, marketIndexTop, otcLabels, otcPriceLabel, recyclerview, sellPriceLabel,
          ticker, toolbarDiscuss, toolbarMore, toolbarShare);
    }
    // getResourceName turns the numeric id back into its package:type/entry form for the message.
    String name = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @androidx.annotation.NonNull
  public static MarketIndexBinding inflateView(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root comes back detached and without
    // parent-derived layout params.
    return inflateView(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MarketIndexBinding inflateView(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to inflate only for layout params. Attaching happens below, so parent must
    // be non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_market_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }
}
