/*
 * Binds the fragment_main_market layout. It exposes the refresh layout, the market title, the
 * detector block, the indices pager with its MagicIndicator, the category list and three watch
 * items as typed fields. The inflate overloads create the view tree and hand it to bind. bind
 * checks nineteen IDs one after another and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first ID it failed to find. The root of
 * the layout must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valroto.one.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding class for the views in layout/fragment_main_market.xml.
 */
public final class FragmentMainMarketBinding implements ViewBinding {
    /**
     * Returned by getRoot; it holds the view passed to bind, after the cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout blockchainWatchItem;

    @NonNull
    public final TextView detectorAdvisorLabel;

    /**
     * Typed as plain View, so any view class carrying this ID satisfies bind; only its presence is
     * checked.
     */
    @NonNull
    public final View detectorDivider;

    @NonNull
    public final TextView detectorLevel;

    @NonNull
    public final LinearLayout detectorMotionLabel;

    /**
     * Declared as AppCompatTextView. findViewById casts to the target type, so the view with this
     * ID must be an AppCompatTextView, or bind throws ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final AppCompatTextView detectorMotionText;

    @NonNull
    public final TextView detectorOpinion;

    @NonNull
    public final LinearLayout exchangeWatchItem;

    @NonNull
    public final TextView marketCategoryLabel;

    @NonNull
    public final RecyclerView marketCategoryRecyclerView;

    @NonNull
    public final RelativeLayout marketDetectorContainer;

    @NonNull
    public final TextView marketIndicesDescription;

    @NonNull
    public final MagicIndicator marketIndicesIndicator;

    @NonNull
    public final TextView marketIndicesLabel;

    @NonNull
    public final ViewPager marketIndicesViewPager;

    @NonNull
    public final TextView marketOverwatchLabel;

    @NonNull
    public final LinearLayout otcWatchItem;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView marketTitle;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * bind fetches the views one at a time and stops at the first null. No partial binding is ever
     * returned: the only outcomes are a fully populated instance or an exception.
     */
    @NonNull
    public static FragmentMainMarketBinding bind(@NonNull View view) {
        int id;
        // The labeled block lets any failed lookup jump straight to the throw with id still set.
        // The return at the end is reached only when all nineteen lookups succeeded.
        missingId: {
            id = R.id.blockchain_watch_item;
            LinearLayout blockchainWatchItem = view.findViewById(R.id.blockchain_watch_item);
            if (blockchainWatchItem == null) {
                break missingId;
            }

            id = R.id.detector_advisor_label;
            TextView detectorAdvisorLabel = view.findViewById(R.id.detector_advisor_label);
            if (detectorAdvisorLabel == null) {
                break missingId;
            }

            id = R.id.detector_divider;
            View detectorDivider = view.findViewById(R.id.detector_divider);
            if (detectorDivider == null) {
                break missingId;
            }

            id = R.id.detector_level;
            TextView detectorLevel = view.findViewById(R.id.detector_level);
            if (detectorLevel == null) {
                break missingId;
            }

            id = R.id.detector_motion_label;
            LinearLayout detectorMotionLabel = view.findViewById(R.id.detector_motion_label);
            if (detectorMotionLabel == null) {
                break missingId;
            }

            // For example, if detector_motion_text is absent, the six lookups before it succeed
            // and id holds R.id.detector_motion_text at the break. The exception then reads
            // "Missing required view with ID: " followed by that view's
            // package:id/detector_motion_text name.
            id = R.id.detector_motion_text;
            AppCompatTextView detectorMotionText = view.findViewById(R.id.detector_motion_text);
            if (detectorMotionText == null) {
                break missingId;
            }

            id = R.id.detector_opinion;
            TextView detectorOpinion = view.findViewById(R.id.detector_opinion);
            if (detectorOpinion == null) {
                break missingId;
            }

            id = R.id.exchange_watch_item;
            LinearLayout exchangeWatchItem = view.findViewById(R.id.exchange_watch_item);
            if (exchangeWatchItem == null) {
                break missingId;
            }

            id = R.id.market_category_label;
            TextView marketCategoryLabel = view.findViewById(R.id.market_category_label);
            if (marketCategoryLabel == null) {
                break missingId;
            }

            id = R.id.market_category_recyclerview;
            RecyclerView marketCategoryRecyclerView = view.findViewById(
                    R.id.market_category_recyclerview);
            if (marketCategoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.market_detector_container;
            RelativeLayout marketDetectorContainer = view.findViewById(
                    R.id.market_detector_container);
            if (marketDetectorContainer == null) {
                break missingId;
            }

            id = R.id.market_indices_description;
            TextView marketIndicesDescription = view.findViewById(
                    R.id.market_indices_description);
            if (marketIndicesDescription == null) {
                break missingId;
            }

            id = R.id.market_indices_indicator;
            // The declared type fixes what the layout must contain: the view found here has to be
            // a MagicIndicator for the implicit cast to succeed.
            MagicIndicator marketIndicesIndicator = view.findViewById(
                    R.id.market_indices_indicator);
            if (marketIndicesIndicator == null) {
                break missingId;
            }

            id = R.id.market_indices_label;
            TextView marketIndicesLabel = view.findViewById(R.id.market_indices_label);
            if (marketIndicesLabel == null) {
                break missingId;
            }

            id = R.id.market_indices_view_pager;
            ViewPager marketIndicesViewPager = view.findViewById(R.id.market_indices_view_pager);
            if (marketIndicesViewPager == null) {
                break missingId;
            }

            id = R.id.market_overwatch_label;
            TextView marketOverwatchLabel = view.findViewById(R.id.market_overwatch_label);
            if (marketOverwatchLabel == null) {
                break missingId;
            }

            id = R.id.otc_watch_item;
            LinearLayout otcWatchItem = view.findViewById(R.id.otc_watch_item);
            if (otcWatchItem == null) {
                break missingId;
            }

            // R.id.refresh_layout is also looked up by the fox binding. findViewById searches only
            // below the view passed in, so each binding finds the refresh layout inside its own
            // tree.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_market_title;
            TextView marketTitle = view.findViewById(R.id.tv_market_title);
            if (marketTitle == null) {
                break missingId;
            }

            // All arguments are positional. Several slots share a type (nine TextViews, four
            // LinearLayouts, one RelativeLayout besides the root), so this order must match the
            // constructor's parameters one for one, or views land in the wrong fields with no
            // compile error.
            return new FragmentMainMarketBinding((RelativeLayout) view, blockchainWatchItem,
                    detectorAdvisorLabel, detectorDivider, detectorLevel, detectorMotionLabel,
                    detectorMotionText, detectorOpinion, exchangeWatchItem, marketCategoryLabel,
                    marketCategoryRecyclerView, marketDetectorContainer, marketIndicesDescription,
                    marketIndicesIndicator, marketIndicesLabel, marketIndicesViewPager,
                    marketOverwatchLabel, otcWatchItem, refreshLayout, marketTitle);
        }
        // Reached only when a lookup broke out of the block. The int in id is resolved to its
        // resource name so that the message identifies the view by name rather than by number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMainMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses attachToRoot false so that the layout root, not parent, is what bind
     * receives. parent still supplies layout params, and it must be non-null if attachToParent is
     * true.
     */
    @NonNull
    public static FragmentMainMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Called only from bind after every lookup succeeded, so each field is assigned a non-null
     * view.
     */
    private FragmentMainMarketBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout blockchainWatchItem, @NonNull TextView detectorAdvisorLabel,
            @NonNull View detectorDivider, @NonNull TextView detectorLevel,
            @NonNull LinearLayout detectorMotionLabel, @NonNull AppCompatTextView detectorMotionText,
            @NonNull TextView detectorOpinion, @NonNull LinearLayout exchangeWatchItem,
            @NonNull TextView marketCategoryLabel, @NonNull RecyclerView marketCategoryRecyclerView,
            @NonNull RelativeLayout marketDetectorContainer,
            @NonNull TextView marketIndicesDescription,
            @NonNull MagicIndicator marketIndicesIndicator, @NonNull TextView marketIndicesLabel,
            @NonNull ViewPager marketIndicesViewPager, @NonNull TextView marketOverwatchLabel,
            @NonNull LinearLayout otcWatchItem, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView marketTitle) {
        this.rootView = rootView;
        this.blockchainWatchItem = blockchainWatchItem;
        this.detectorAdvisorLabel = detectorAdvisorLabel;
        this.detectorDivider = detectorDivider;
        this.detectorLevel = detectorLevel;
        this.detectorMotionLabel = detectorMotionLabel;
        this.detectorMotionText = detectorMotionText;
        this.detectorOpinion = detectorOpinion;
        this.exchangeWatchItem = exchangeWatchItem;
        this.marketCategoryLabel = marketCategoryLabel;
        this.marketCategoryRecyclerView = marketCategoryRecyclerView;
        this.marketDetectorContainer = marketDetectorContainer;
        this.marketIndicesDescription = marketIndicesDescription;
        this.marketIndicesIndicator = marketIndicesIndicator;
        this.marketIndicesLabel = marketIndicesLabel;
        this.marketIndicesViewPager = marketIndicesViewPager;
        this.marketOverwatchLabel = marketOverwatchLabel;
        this.otcWatchItem = otcWatchItem;
        this.refreshLayout = refreshLayout;
        this.marketTitle = marketTitle;
    }
}
