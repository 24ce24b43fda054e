/*
 * Holds typed references to the views of the quotation screen layout, so callers can use them
 * without repeated lookups. A caller either inflates the layout through one of the inflate methods
 * or passes an already inflated root to bind. Both paths end in bind, which finds each child by
 * id. It fails with a NullPointerException naming the first missing id, and otherwise hands all
 * views to the private constructor. Every reference is final, so the object reflects the view tree
 * at bind time and does not follow views replaced later.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.BadgeView;
import com.valroto.one.market.R;
import com.valroto.one.widget.ChartComponent;
import com.valroto.one.widget.CoinPairView;
import com.valroto.one.widget.QuotationNestedScrollParent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityQuotationBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so the layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and assigned once in the constructor. The non-null annotation
   * holds because bind checks each lookup for null before constructing.
   */
  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final BadgeView alarmBadge;

  @NonNull
  public final BadgeView discussBadge;

  @NonNull
  public final BadgeView moreBadge;

  @NonNull
  public final ViewPager bottomButtons;

  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final TextView changes;

  @NonNull
  public final ChartComponent chartComponent;

  @NonNull
  public final RelativeLayout chartSettings;

  @NonNull
  public final TextView close;

  /**
   * Same object as rootView, exposed publicly. bind takes it from the root by cast rather than by
   * id lookup, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView foxDetail1d;

  @NonNull
  public final TextView foxDetail1h;

  @NonNull
  public final TextView foxDetail7d;

  @NonNull
  public final TextView foxDetailCurrentPrice;

  @NonNull
  public final TextView foxDetailLegalPrice;

  @NonNull
  public final TextView high;

  @NonNull
  public final ViewPager infoContainer;

  @NonNull
  public final MagicIndicator infoIndicator;

  @NonNull
  public final LinearLayout llChartDataSelect;

  @NonNull
  public final TextView low;

  @NonNull
  public final TextView open;

  @NonNull
  public final MagicIndicator periodIndicator;

  @NonNull
  public final TextView quotation1dPercent;

  @NonNull
  public final TextView quotation1hPercent;

  @NonNull
  public final TextView quotation7dPercent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final QuotationNestedScrollParent scrollview;

  @NonNull
  public final RelativeLayout tickerInfoPanel;

  @NonNull
  public final TextView timeMarker;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final CoinPairView tradeCoinPairTitleView;

  @NonNull
  public final MagicIndicator tradeTypeIndicator;

  @NonNull
  public final Space verticalAnchor;

  @NonNull
  public final TextView vol;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument order in bind's constructor call, because many
   * parameters share a type and a swap would still compile.
   */
  private ActivityQuotationBinding(@NonNull RelativeLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull BadgeView alarmBadge, @NonNull BadgeView discussBadge, @NonNull BadgeView moreBadge,
      @NonNull ViewPager bottomButtons, @NonNull LinearLayout bottomToolbar, @NonNull TextView changes,
      @NonNull ChartComponent chartComponent, @NonNull RelativeLayout chartSettings, @NonNull TextView close,
      @NonNull RelativeLayout rootContainer, @NonNull TextView foxDetail1d, @NonNull TextView foxDetail1h,
      @NonNull TextView foxDetail7d, @NonNull TextView foxDetailCurrentPrice,
      @NonNull TextView foxDetailLegalPrice, @NonNull TextView high, @NonNull ViewPager infoContainer,
      @NonNull MagicIndicator infoIndicator, @NonNull LinearLayout llChartDataSelect, @NonNull TextView low,
      @NonNull TextView open, @NonNull MagicIndicator periodIndicator, @NonNull TextView quotation1dPercent,
      @NonNull TextView quotation1hPercent, @NonNull TextView quotation7dPercent,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull QuotationNestedScrollParent scrollview,
      @NonNull RelativeLayout tickerInfoPanel, @NonNull TextView timeMarker, @NonNull RelativeLayout topView,
      @NonNull CoinPairView tradeCoinPairTitleView, @NonNull MagicIndicator tradeTypeIndicator,
      @NonNull Space verticalAnchor, @NonNull TextView vol) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.alarmBadge = alarmBadge;
    this.discussBadge = discussBadge;
    this.moreBadge = moreBadge;
    this.bottomButtons = bottomButtons;
    this.bottomToolbar = bottomToolbar;
    this.changes = changes;
    this.chartComponent = chartComponent;
    this.chartSettings = chartSettings;
    this.close = close;
    this.rootContainer = rootContainer;
    this.foxDetail1d = foxDetail1d;
    this.foxDetail1h = foxDetail1h;
    this.foxDetail7d = foxDetail7d;
    this.foxDetailCurrentPrice = foxDetailCurrentPrice;
    this.foxDetailLegalPrice = foxDetailLegalPrice;
    this.high = high;
    this.infoContainer = infoContainer;
    this.infoIndicator = infoIndicator;
    this.llChartDataSelect = llChartDataSelect;
    this.low = low;
    this.open = open;
    this.periodIndicator = periodIndicator;
    this.quotation1dPercent = quotation1dPercent;
    this.quotation1hPercent = quotation1hPercent;
    this.quotation7dPercent = quotation7dPercent;
    this.refreshLayout = refreshLayout;
    this.scrollview = scrollview;
    this.tickerInfoPanel = tickerInfoPanel;
    this.timeMarker = timeMarker;
    this.topView = topView;
    this.tradeCoinPairTitleView = tradeCoinPairTitleView;
    this.tradeTypeIndicator = tradeTypeIndicator;
    this.verticalAnchor = verticalAnchor;
    this.vol = vol;
  }

  /**
   * Narrows ViewBinding's return type to RelativeLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached
   * anywhere. The caller must attach getRoot itself for it to be shown.
   */
  @NonNull
  public static ActivityQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true. The parent only supplies
   * layout params during inflation, and the attach happens afterwards through addView. If
   * attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quotation, parent, false);
    if (attachToParent) {
      // Adding the view here rather than through the inflater keeps the inflated layout itself as
      // the root handed to bind. With attachToRoot true, the inflater would return the parent
      // instead.
      parent.addView(root);
    }
    // findViewById searches from the given view downward, so the lookups cover exactly the
    // inflated subtree whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds all required ids, including a layout inflated outside
   * this class. A view found under an id but of another class fails with ClassCastException at the
   * assignment, not through the missing-id path. This happens because findViewById's generic
   * result is cast to the declared local type.
   */
  @NonNull
  public static ActivityQuotationBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one that is missing is reported by its id.
    int id;
    // Labeled block used as a forward jump: any break leaves the block and falls through to the
    // error path. The success path returns from inside the block, so the throw below runs only
    // after a failed lookup.
    missingId: {
      // Lookups run in the same order as the fields, so when several views are absent only the
      // first in this order is reported. For example, if both badge_alarm and vol are missing, the
      // message names badge_alarm.
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.badge_alarm;
      BadgeView alarmBadge = rootView.findViewById(id);
      if (alarmBadge == null) {
        break missingId;
      }

      id = R.id.badge_discuss;
      BadgeView discussBadge = rootView.findViewById(id);
      if (discussBadge == null) {
        break missingId;
      }

      id = R.id.badge_more;
      BadgeView moreBadge = rootView.findViewById(id);
      if (moreBadge == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      ViewPager bottomButtons = rootView.findViewById(id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.bottom_toolbar;
      LinearLayout bottomToolbar = rootView.findViewById(id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.changes;
      TextView changes = rootView.findViewById(id);
      if (changes == null) {
        break missingId;
      }

      id = R.id.chartComponent;
      ChartComponent chartComponent = rootView.findViewById(id);
      if (chartComponent == null) {
        break missingId;
      }

      id = R.id.chartSettings;
      RelativeLayout chartSettings = rootView.findViewById(id);
      if (chartSettings == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The root is taken by cast, not searched for, so it needs no null check. A root that isn't
      // a RelativeLayout throws ClassCastException here, and only after the ten lookups above have
      // succeeded.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.fox_detail_1d;
      TextView foxDetail1d = rootView.findViewById(id);
      if (foxDetail1d == null) {
        break missingId;
      }

      id = R.id.fox_detail_1h;
      TextView foxDetail1h = rootView.findViewById(id);
      if (foxDetail1h == null) {
        break missingId;
      }

      id = R.id.fox_detail_7d;
      TextView foxDetail7d = rootView.findViewById(id);
      if (foxDetail7d == null) {
        break missingId;
      }

      id = R.id.fox_detail_current_price;
      TextView foxDetailCurrentPrice = rootView.findViewById(id);
      if (foxDetailCurrentPrice == null) {
        break missingId;
      }

      id = R.id.fox_detail_legal_price;
      TextView foxDetailLegalPrice = rootView.findViewById(id);
      if (foxDetailLegalPrice == null) {
        break missingId;
      }

      id = R.id.high;
      TextView high = rootView.findViewById(id);
      if (high == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ViewPager infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoIndicator;
      MagicIndicator infoIndicator = rootView.findViewById(id);
      if (infoIndicator == null) {
        break missingId;
      }

      id = R.id.ll_chart_data_select;
      LinearLayout llChartDataSelect = rootView.findViewById(id);
      if (llChartDataSelect == null) {
        break missingId;
      }

      id = R.id.low;
      TextView low = rootView.findViewById(id);
      if (low == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = rootView.findViewById(id);
      if (open == null) {
        break missingId;
      }

      id = R.id.periodIndicator;
      MagicIndicator periodIndicator = rootView.findViewById(id);
      if (periodIndicator == null) {
        break missingId;
      }

      id = R.id.quotation1dPercent;
      TextView quotation1dPercent = rootView.findViewById(id);
      if (quotation1dPercent == null) {
        break missingId;
      }

      id = R.id.quotation1hPercent;
      TextView quotation1hPercent = rootView.findViewById(id);
      if (quotation1hPercent == null) {
        break missingId;
      }

      id = R.id.quotation7dPercent;
      TextView quotation7dPercent = rootView.findViewById(id);
      if (quotation7dPercent == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      QuotationNestedScrollParent scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tickerInfoPanel;
      RelativeLayout tickerInfoPanel = rootView.findViewById(id);
      if (tickerInfoPanel == null) {
        break missingId;
      }

      id = R.id.timeMarker;
      TextView timeMarker = rootView.findViewById(id);
      if (timeMarker == null) {
        break missingId;
      }

      id = R.id.topView;
      RelativeLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tradeCoinPairTitleView;
      CoinPairView tradeCoinPairTitleView = rootView.findViewById(id);
      if (tradeCoinPairTitleView == null) {
        break missingId;
      }

      id = R.id.tradeTypeIndicator;
      MagicIndicator tradeTypeIndicator = rootView.findViewById(id);
      if (tradeTypeIndicator == null) {
        break missingId;
      }

      id = R.id.verticalAnchor;
      Space verticalAnchor = rootView.findViewById(id);
      if (verticalAnchor == null) {
        break missingId;
      }

      id = R.id.vol;
      TextView vol = rootView.findViewById(id);
      if (vol == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and rootContainer end up as
      // the same object.
      return new ActivityQuotationBinding((RelativeLayout) rootView, actionBar, alarmBadge,
          discussBadge, moreBadge, bottomButtons, bottomToolbar, changes, chartComponent,
          chartSettings, close, rootContainer, foxDetail1d, foxDetail1h, foxDetail7d,
          foxDetailCurrentPrice, foxDetailLegalPrice, high, infoContainer, infoIndicator,
          llChartDataSelect, low, open, periodIndicator, quotation1dPercent, quotation1hPercent,
          quotation7dPercent, refreshLayout, scrollview, tickerInfoPanel, timeMarker, topView,
          tradeCoinPairTitleView, tradeTypeIndicator, verticalAnchor, vol);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows the layout's id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that doesn't match this binding never yields a partly filled
    // object; the caller gets either every view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
