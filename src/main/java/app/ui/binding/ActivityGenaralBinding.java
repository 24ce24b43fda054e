/*
 * Gives typed access to the nine child views of the activity_genaral layout and to its
 * LinearLayout root. Both inflate overloads create the layout and hand it to bind. bind looks up
 * every child by ID and throws a NullPointerException naming the first ID it cannot find. Only
 * when all are found does it call the private constructor, so a finished binding never holds a
 * missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.valroto.one.component.widget.BackActionBar;

/**
 * A view binding class for the views in layout/activity_genaral.xml.
 */
public final class ActivityGenaralBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed as LinearLayout because bind casts the view it is given to that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BackActionBar actionBar;

    @NonNull
    public final RelativeLayout languageButton;

    @NonNull
    public final RelativeLayout rateLayout;

    @NonNull
    public final RelativeLayout chartColorConfigLayout;

    @NonNull
    public final ImageView chartColorConfigIcon;

    @NonNull
    public final TextView chartColorConfigDesc;

    @NonNull
    public final TextView languageDetail;

    @NonNull
    public final TextView languageTag;

    @NonNull
    public final TextView rateDetail;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each step stores the ID in id before the lookup, so when a break leaves the labeled block,
     * id names exactly the view that was absent. Lookups run in the order written, so if several
     * views are missing only the first one reached is reported.
     */
    @NonNull
    public static ActivityGenaralBinding bind(@NonNull View view) {
        int id;
        // A normal pass always returns from inside this block, so leaving it by break is the only
        // way to reach the throw below.
        missingId: {
            id = R.id.action_bar;
            BackActionBar actionBar = view.findViewById(R.id.action_bar);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.iv_chart_color_config;
            ImageView chartColorConfigIcon = view.findViewById(R.id.iv_chart_color_config);
            if (chartColorConfigIcon == null) {
                break missingId;
            }

            id = R.id.language_button;
            RelativeLayout languageButton = view.findViewById(R.id.language_button);
            if (languageButton == null) {
                break missingId;
            }

            id = R.id.ll_rate;
            RelativeLayout rateLayout = view.findViewById(R.id.ll_rate);
            if (rateLayout == null) {
                break missingId;
            }

            id = R.id.rl_chart_color_config;
            RelativeLayout chartColorConfigLayout = view.findViewById(R.id.rl_chart_color_config);
            if (chartColorConfigLayout == null) {
                break missingId;
            }

            id = R.id.tv_chart_color_config_desc;
            TextView chartColorConfigDesc = view.findViewById(R.id.tv_chart_color_config_desc);
            if (chartColorConfigDesc == null) {
                break missingId;
            }

            id = R.id.tv_language_detail;
            TextView languageDetail = view.findViewById(R.id.tv_language_detail);
            if (languageDetail == null) {
                break missingId;
            }

            // For example, if tv_language_tag is absent, the checks for action_bar through
            // tv_language_detail pass and id is left at R.id.tv_language_tag. getResourceName then
            // turns it into a name of the form package:id/tv_language_tag for the message.
            id = R.id.tv_language_tag;
            TextView languageTag = view.findViewById(R.id.tv_language_tag);
            if (languageTag == null) {
                break missingId;
            }

            id = R.id.tv_rate_detail;
            TextView rateDetail = view.findViewById(R.id.tv_rate_detail);
            if (rateDetail == null) {
                break missingId;
            }

            // The cast requires the bound view itself to be a LinearLayout; any other root type
            // throws ClassCastException here. Arguments are positional and several share a type
            // (four TextViews, three RelativeLayouts), so a swap would still compile and bind the
            // wrong view.
            return new ActivityGenaralBinding((LinearLayout) view, actionBar,
                    languageButton, rateLayout,
                    chartColorConfigLayout, chartColorConfigIcon,
                    chartColorConfigDesc, languageDetail, languageTag,
                    rateDetail);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the layout_* attributes of the root have no container to produce
     * layout params from.
     */
    @NonNull
    public static ActivityGenaralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so that LayoutInflater returns the layout root
     * itself, which bind needs, rather than the parent. parent is still used to build layout
     * params, and attaching is then done by hand. parent must be non-null when attachToParent is
     * true, or addView fails.
     */
    @NonNull
    public static ActivityGenaralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_genaral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Only bind calls this, and only after every view has been found, so each field receives a
     * non-null view.
     */
    private ActivityGenaralBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar,
            @NonNull RelativeLayout languageButton, @NonNull RelativeLayout rateLayout,
            @NonNull RelativeLayout chartColorConfigLayout, @NonNull ImageView chartColorConfigIcon,
            @NonNull TextView chartColorConfigDesc, @NonNull TextView languageDetail,
            @NonNull TextView languageTag, @NonNull TextView rateDetail) {
        this.rootView = rootView;
        this.actionBar = actionBar;

        this.languageButton = languageButton;

        this.rateLayout = rateLayout;

        this.chartColorConfigLayout = chartColorConfigLayout;

        this.chartColorConfigIcon = chartColorConfigIcon;

        this.chartColorConfigDesc = chartColorConfigDesc;

        this.languageDetail = languageDetail;

        this.languageTag = languageTag;

        this.rateDetail = rateDetail;
    }
}
