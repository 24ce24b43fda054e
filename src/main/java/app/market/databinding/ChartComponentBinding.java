/*
 * Holds direct references to the views of the chart_component layout: the root RelativeLayout, the
 * two PrinoFenChart views and the label rows under each chart. The inflate overloads create the
 * layout and hand its root to bind. bind looks up every child by ID once and throws an exception
 * naming the first ID it cannot find. The returned object then exposes the views as final fields,
 * so callers need no further lookups.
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
import com.valroto.one.widget.PrinoFenChart;

/**
 * View binding for chart_component: a main and a sub PrinoFenChart, each with a name label and three
 * indicator TextViews in a LinearLayout.
 */
public final class ChartComponentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to RelativeLayout, so a layout with a
     * different top-level view type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView indicator1;

    @NonNull
    public final TextView indicator2;

    @NonNull
    public final TextView indicator3;

    @NonNull
    public final LinearLayout indicatorLabels;

    @NonNull
    public final TextView indicatorName;

    @NonNull
    public final PrinoFenChart mainChart;

    @NonNull
    public final PrinoFenChart subChart;

    @NonNull
    public final TextView subIndicator1;

    @NonNull
    public final TextView subIndicator2;

    @NonNull
    public final TextView subIndicator3;

    @NonNull
    public final LinearLayout subIndicatorLabels;

    @NonNull
    public final TextView subIndicatorName;

    /**
     * Private, so instances come only from bind, which has already checked that none of these
     * views is null.
     */
    private ChartComponentBinding(@NonNull RelativeLayout rootView, @NonNull TextView indicator1,
            @NonNull TextView indicator2, @NonNull TextView indicator3, @NonNull LinearLayout indicatorLabels,
            @NonNull TextView indicatorName, @NonNull PrinoFenChart mainChart, @NonNull PrinoFenChart subChart,
            @NonNull TextView subIndicator1, @NonNull TextView subIndicator2, @NonNull TextView subIndicator3,
            @NonNull LinearLayout subIndicatorLabels, @NonNull TextView subIndicatorName) {
        this.rootView = rootView;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.indicatorLabels = indicatorLabels;
        this.indicatorName = indicatorName;
        this.mainChart = mainChart;
        this.subChart = subChart;
        this.subIndicator1 = subIndicator1;
        this.subIndicator2 = subIndicator2;
        this.subIndicator3 = subIndicator3;
        this.subIndicatorLabels = subIndicatorLabels;
        this.subIndicatorName = subIndicatorName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root receives no layout params from a
     * parent.
     */
    @NonNull
    public static ChartComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or the addView call below throws a
     * NullPointerException.
     */
    @NonNull
    public static ChartComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when attaching, because LayoutInflater returns the parent rather than
        // the new view when asked to attach, and bind needs the inflated root. Passing parent
        // still lets the inflater build layout params that suit it.
        View root = inflater.inflate(R.layout.chart_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view from any source, such as one inflated elsewhere, and searches its subtree.
     * The order of the lookups decides which ID the error reports when several views are absent.
     */
    @NonNull
    public static ChartComponentBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block, which skips the return and lands
        // on the throw below; at that point id holds the ID whose lookup failed.
        missingId: {
            id = R.id.indicator1;
            TextView indicator1 = rootView.findViewById(id);
            if (indicator1 == null) {
                break missingId;
            }

            id = R.id.indicator2;
            TextView indicator2 = rootView.findViewById(id);
            if (indicator2 == null) {
                break missingId;
            }

            id = R.id.indicator3;
            TextView indicator3 = rootView.findViewById(id);
            if (indicator3 == null) {
                break missingId;
            }

            id = R.id.indicatorLabels;
            LinearLayout indicatorLabels = rootView.findViewById(id);
            if (indicatorLabels == null) {
                break missingId;
            }

            id = R.id.indicatorName;
            TextView indicatorName = rootView.findViewById(id);
            if (indicatorName == null) {
                break missingId;
            }

            id = R.id.mainChart;
            PrinoFenChart mainChart = rootView.findViewById(id);
            if (mainChart == null) {
                break missingId;
            }

            id = R.id.subChart;
            PrinoFenChart subChart = rootView.findViewById(id);
            if (subChart == null) {
                break missingId;
            }

            id = R.id.subIndicator1;
            TextView subIndicator1 = rootView.findViewById(id);
            if (subIndicator1 == null) {
                break missingId;
            }

            id = R.id.subIndicator2;
            TextView subIndicator2 = rootView.findViewById(id);
            if (subIndicator2 == null) {
                break missingId;
            }

            id = R.id.subIndicator3;
            TextView subIndicator3 = rootView.findViewById(id);
            if (subIndicator3 == null) {
                break missingId;
            }

            id = R.id.subIndicatorLabels;
            LinearLayout subIndicatorLabels = rootView.findViewById(id);
            if (subIndicatorLabels == null) {
                break missingId;
            }

            id = R.id.subIndicatorName;
            TextView subIndicatorName = rootView.findViewById(id);
            if (subIndicatorName == null) {
                break missingId;
            }

            // Reached only when all twelve lookups have found a view.
            return new ChartComponentBinding((RelativeLayout) rootView, indicator1, indicator2, indicator3,
                    indicatorLabels, indicatorName, mainChart, subChart, subIndicator1, subIndicator2, subIndicator3,
                    subIndicatorLabels, subIndicatorName);
        }
        // getResourceName turns the integer ID into its package:type/entry form. For example, a
        // layout without subChart reports the full name of R.id.subChart rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
