/*
 * Holds typed references to the views of the activity_quotation_horizontal layout and has the data
 * binding library create them. Each inflate overload forwards to inflateWithComponent with
 * DataBindingUtil.getDefaultComponent() as the component. inflateWithComponent then asks
 * ViewDataBinding.inflateInternal to inflate R.layout.activity_quotation_horizontal. bind follows
 * the same path for a view tree that already exists, through ViewDataBinding.bind. The constructor
 * stores each view in a final field, so the references stay fixed for the life of the binding.
 * Because the class is abstract, it cannot be created with new directly, and the factories return
 * whatever instance the library supplies.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valroto.one.market.R;
import com.valroto.one.widget.ChartComponent;
import com.valroto.one.widget.CoinPairView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityQuotationHorizontalBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout basePanel;
    @NonNull
    public final ChartComponent chartMACD;
    @NonNull
    public final ChartComponent chartKline;
    @NonNull
    public final ChartComponent chartVolume;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout chartValuesPanel;
    @NonNull
    public final TextView change1H;
    @NonNull
    public final TextView change1HPercent;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView tickerTime;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView tickerHigh;
    @NonNull
    public final TextView tickerVol;
    @NonNull
    public final TextView tickerLow;
    @NonNull
    public final RelativeLayout mainTopPanel;
    @NonNull
    public final TextView legalPrice;
    @NonNull
    public final CoinPairView pairTitle;
    @NonNull
    public final TextView tickerClose;
    @NonNull
    public final TextView tickerOpen;
    @NonNull
    public final TextView tickerChanges;
    @NonNull
    public final MagicIndicator klineType;

    /**
     * Parameters come in name order (basePanel, change1H, change1HPercent, chartKline, chartMACD,
     * ...), not in the order the fields are declared. A caller must match this list exactly. Most
     * of them are TextView, so swapping two still compiles, and the mistake only shows up as
     * values landing in the wrong view.
     */
    public ActivityQuotationHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout basePanel, TextView change1H,
                                                 TextView change1HPercent, ChartComponent chartKline, ChartComponent chartMACD, LinearLayout chartValuesPanel, ChartComponent chartVolume,
                                                 ImageView close, LinearLayout container, MagicIndicator klineType, TextView legalPrice, RelativeLayout mainTopPanel,
                                                 CoinPairView pairTitle, TextView price, TextView tickerChanges, TextView tickerClose, TextView tickerHigh,
                                                 TextView tickerLow, TextView tickerOpen, TextView tickerTime, TextView tickerVol
    ) {
        // The three leading arguments go to ViewDataBinding unchanged, before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.basePanel = basePanel;
        this.change1H = change1H;
        this.change1HPercent = change1HPercent;
        this.chartKline = chartKline;
        this.chartMACD = chartMACD;
        this.chartValuesPanel = chartValuesPanel;
        this.chartVolume = chartVolume;
        this.close = close;
        this.container = container;
        this.klineType = klineType;
        this.legalPrice = legalPrice;
        this.mainTopPanel = mainTopPanel;
        this.pairTitle = pairTitle;
        this.price = price;
        this.tickerChanges = tickerChanges;
        this.tickerClose = tickerClose;
        this.tickerHigh = tickerHigh;
        this.tickerLow = tickerLow;
        this.tickerOpen = tickerOpen;
        this.tickerTime = tickerTime;
        this.tickerVol = tickerVol;
    }

    @NonNull
    public static ActivityQuotationHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false) with the default component, so the returned
        // root has no parent and gets no layout params from a container.
        return ActivityQuotationHorizontalBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQuotationHorizontalBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object boundComponent) {
        // A null parent with attachToRoot false means the inflated tree is not added anywhere. The
        // binding's root is the layout's own outermost view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_quotation_horizontal, null, false, boundComponent);
    }

    @NonNull
    public static ActivityQuotationHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The same as the two-argument form, except that a parent and an attach flag are passed
        // through.
        return ActivityQuotationHorizontalBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQuotationHorizontalBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object boundComponent) {
        // When attachToRoot is false, root is still given to the inflater, so it can supply layout
        // params, but the tree is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_quotation_horizontal, root, attachToRoot, boundComponent);
    }

    public static ActivityQuotationHorizontalBinding bind(@NonNull View view) {
        // Uses the default component, matching the inflate overloads.
        return ActivityQuotationHorizontalBinding.bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQuotationHorizontalBinding bindWithComponent(@NonNull View view, @Nullable Object boundComponent) {
        // ViewDataBinding.bind returns the base type, hence the cast. The view should be the root
        // of an activity_quotation_horizontal tree, because the layout id passed here decides
        // which binding is built.
        return (ActivityQuotationHorizontalBinding) ViewDataBinding.bind(boundComponent, view, R.layout.activity_quotation_horizontal);
    }

}
