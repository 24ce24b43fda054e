package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import b.b.h0;
import b.b.i0;
import b.m.l;

import com.valroto.one.market.R;
import com.valroto.one.widget.ChartComponent;
import com.valroto.one.widget.CoinPairView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for activity_quotation_horizontal, exposing its views as final fields. The class is
 * abstract. Instances come only through ViewDataBinding.inflateInternal and ViewDataBinding.bind
 * for this layout id, never from a direct constructor call.
 */
public abstract class ActivityQuotationHorizontalBinding extends ViewDataBinding {
    @h0
    public final RelativeLayout marketPanel;
    @h0
    public final ChartComponent depthChart;
    @h0
    public final ChartComponent klineChart;
    @h0
    public final ChartComponent trendChart;
    @h0
    public final LinearLayout tabPanel;
    @h0
    public final LinearLayout chartPanel;
    @h0
    public final TextView highPrice;
    @h0
    public final TextView lowPrice;
    @h0
    public final ImageView arrowIcon;
    @h0
    public final TextView closeText;
    @h0
    public final TextView changeText;
    @h0
    public final TextView highText;
    @h0
    public final TextView lastText;
    @h0
    public final TextView lowText;
    @h0
    public final RelativeLayout headerPanel;
    @h0
    public final TextView titleText;
    @h0
    public final CoinPairView coinPairTitleView;
    @h0
    public final TextView turnoverText;
    @h0
    public final TextView openText;
    @h0
    public final TextView volumeText;
    @h0
    public final MagicIndicator tabIndicator;

    /**
     * Parameters are positional and in a different order from the field declarations. Many
     * neighbours are TextView or ChartComponent, so a swapped argument compiles but wires the
     * wrong view.
     */
    public ActivityQuotationHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout marketPanel, TextView highPrice,
                                                 TextView lowPrice, ChartComponent klineChart, ChartComponent depthChart, LinearLayout chartPanel, ChartComponent trendChart,
                                                 ImageView arrowIcon, LinearLayout tabPanel, MagicIndicator tabIndicator, TextView titleText, RelativeLayout headerPanel,
                                                 CoinPairView coinPairTitleView, TextView changeText, TextView volumeText, TextView turnoverText, TextView highText,
                                                 TextView lowText, TextView openText, TextView closeText, TextView lastText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.marketPanel = marketPanel;
        this.highPrice = highPrice;
        this.lowPrice = lowPrice;
        this.klineChart = klineChart;
        this.depthChart = depthChart;
        this.chartPanel = chartPanel;
        this.trendChart = trendChart;
        this.arrowIcon = arrowIcon;
        this.tabPanel = tabPanel;
        this.tabIndicator = tabIndicator;
        this.titleText = titleText;
        this.headerPanel = headerPanel;
        this.coinPairTitleView = coinPairTitleView;
        this.changeText = changeText;
        this.volumeText = volumeText;
        this.turnoverText = turnoverText;
        this.highText = highText;
        this.lowText = lowText;
        this.openText = openText;
        this.closeText = closeText;
        this.lastText = lastText;
    }

    @h0
    public static ActivityQuotationHorizontalBinding inflate(@h0 LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return ActivityQuotationHorizontalBinding.inflateWithComponent(inflater, l.i());
    }

    @Deprecated
    @h0
    public static ActivityQuotationHorizontalBinding inflateWithComponent(@h0 LayoutInflater inflater, @i0 Object boundComponent) {
        // Uses a null root with attach set to false, so the returned root has no layout params
        // from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_quotation_horizontal, null, false, boundComponent);
    }

    @h0
    public static ActivityQuotationHorizontalBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup root, boolean attachToRoot) {
        return ActivityQuotationHorizontalBinding.inflateWithComponent(inflater, root, attachToRoot, l.i());
    }

    @Deprecated
    @h0
    public static ActivityQuotationHorizontalBinding inflateWithComponent(@h0 LayoutInflater inflater, @i0 ViewGroup root, boolean attachToRoot, @i0 Object boundComponent) {
        // root may be null only when attachToRoot is false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_quotation_horizontal, root, attachToRoot, boundComponent);
    }

    /**
     * view must be the root of a view inflated from activity_quotation_horizontal.
     */
    public static ActivityQuotationHorizontalBinding bind(@h0 View view) {
        return ActivityQuotationHorizontalBinding.bindWithComponent(view, l.i());
    }

    @Deprecated
    public static ActivityQuotationHorizontalBinding bindWithComponent(@h0 View view, @i0 Object boundComponent) {
        // The cast assumes the binding that ViewDataBinding returns for this layout id is of this
        // type.
        return (ActivityQuotationHorizontalBinding) ViewDataBinding.bind(boundComponent, view, R.layout.activity_quotation_horizontal);
    }

}
