/*
 * Binds the fragment_main_fox layout: a RelativeLayout root holding an ad panel, a no-data view
 * with its button and text, a list header with a currency indicator, a refresh layout and a
 * RecyclerView. inflate creates the layout and passes it to bind. bind looks up sixteen children
 * in a fixed order and throws a NullPointerException naming the first ID it cannot find; otherwise
 * all sixteen go to the private constructor. Every field is public and final, including the four
 * declared after the factory methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.valroto.one.component.widget.OrderIndicator;
import com.valroto.one.component.widget.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the views in layout/fragment_main_fox.xml.
 */
public final class FragmentMainFoxBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming view to RelativeLayout before storing it here.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView adCloseButton;

    @NonNull
    public final RoundedImageView adImage;

    @NonNull
    public final TextView adText;

    @NonNull
    public final FrameLayout noDataView;

    @NonNull
    public final LinearLayout noDataButton;

    @NonNull
    public final TextView noDataText;

    @NonNull
    public final LinearLayout foxContainer;

    @NonNull
    public final ImageView foxLogo;

    @NonNull
    public final LinearLayout foxMainListHeader;

    @NonNull
    public final OrderIndicator currencyIndicator;

    @NonNull
    public final TextView indicatorRight;

    @NonNull
    public final RelativeLayout adPanel;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Every one of the sixteen views is required, so a layout that lacks even the ad close button
     * cannot be bound. Each step writes id before its lookup, so the throw below names the view
     * that failed rather than the last one tried.
     */
    @NonNull
    public static FragmentMainFoxBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.ad_close;
            ImageView adCloseButton = view.findViewById(R.id.ad_close);
            if (adCloseButton == null) {
                break missingId;
            }

            id = R.id.ad_image;
            RoundedImageView adImage = view.findViewById(R.id.ad_image);
            if (adImage == null) {
                break missingId;
            }

            id = R.id.ad_panel;
            RelativeLayout adPanel = view.findViewById(R.id.ad_panel);
            if (adPanel == null) {
                break missingId;
            }

            id = R.id.ad_text;
            TextView adText = view.findViewById(R.id.ad_text);
            if (adText == null) {
                break missingId;
            }

            id = R.id.btn_no_data;
            LinearLayout noDataButton = view.findViewById(R.id.btn_no_data);
            if (noDataButton == null) {
                break missingId;
            }

            id = R.id.fox_container;
            LinearLayout foxContainer = view.findViewById(R.id.fox_container);
            if (foxContainer == null) {
                break missingId;
            }

            id = R.id.fox_logo;
            ImageView foxLogo = view.findViewById(R.id.fox_logo);
            if (foxLogo == null) {
                break missingId;
            }

            id = R.id.fox_main_list_header;
            LinearLayout foxMainListHeader = view.findViewById(
                    R.id.fox_main_list_header);
            if (foxMainListHeader == null) {
                break missingId;
            }

            // foxMainPlus, mainActionBar, recyclerView and refreshLayout are checked in this same
            // sequence, although their fields are declared further down the class.
            id = R.id.fox_main_plus;
            TextView foxMainPlus = view.findViewById(R.id.fox_main_plus);
            if (foxMainPlus == null) {
                break missingId;
            }

            id = R.id.indicator_currency;
            // The declared type makes findViewById cast its result, so the view with this ID must
            // be an OrderIndicator or the lookup throws ClassCastException instead of returning
            // null.
            OrderIndicator currencyIndicator = view.findViewById(
                    R.id.indicator_currency);
            if (currencyIndicator == null) {
                break missingId;
            }

            id = R.id.indicatorRight;
            TextView indicatorRight = view.findViewById(
                    R.id.indicatorRight);
            if (indicatorRight == null) {
                break missingId;
            }

            id = R.id.main_actionbar;
            RelativeLayout mainActionBar = view.findViewById(R.id.main_actionbar);
            if (mainActionBar == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView noDataText = view.findViewById(R.id.tv_no_data);
            if (noDataText == null) {
                break missingId;
            }

            id = R.id.view_no_data;
            FrameLayout noDataView = view.findViewById(R.id.view_no_data);
            if (noDataView == null) {
                break missingId;
            }

            // Arguments are positional and several share a type: four TextViews, two ImageViews,
            // three LinearLayouts and two RelativeLayouts besides the root. This order must
            // therefore match the constructor exactly, because a swap would compile and silently
            // bind the wrong view.
            return new FragmentMainFoxBinding(
                    (RelativeLayout) view,
                    adCloseButton,
                    adImage,
                    adPanel,
                    adText,
                    noDataButton,
                    foxContainer,
                    foxLogo,
                    foxMainListHeader,
                    foxMainPlus,
                    currencyIndicator,
                    indicatorRight,
                    mainActionBar,
                    recyclerView,
                    refreshLayout,
                    noDataText,
                    noDataView);
        }
        // Reached only through a break. getResourceName turns the stored int back into a readable
        // name, such as one ending in id/ad_panel, for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMainFoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here so that bind receives the inflated root, not the parent;
     * when attachToParent is true, the root is attached afterwards, which requires a non-null
     * parent.
     */
    @NonNull
    public static FragmentMainFoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_fox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Declared after the methods but, like the fields at the top, final and assigned once in the
     * constructor.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout mainActionBar;

    @NonNull
    public final TextView foxMainPlus;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Reachable only through bind, so every argument has already passed a null check.
     */
    private FragmentMainFoxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adCloseButton,
            @NonNull RoundedImageView adImage, @NonNull RelativeLayout adPanel, @NonNull TextView adText,
            @NonNull LinearLayout noDataButton, @NonNull LinearLayout foxContainer, @NonNull ImageView foxLogo,
            @NonNull LinearLayout foxMainListHeader, @NonNull TextView foxMainPlus,
            @NonNull OrderIndicator currencyIndicator, @NonNull TextView indicatorRight,
            @NonNull RelativeLayout mainActionBar, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView noDataText,
            @NonNull FrameLayout noDataView) {
        this.rootView = rootView;
        this.adCloseButton = adCloseButton;
        this.adImage = adImage;
        this.adPanel = adPanel;
        this.adText = adText;
        this.noDataButton = noDataButton;
        this.foxContainer = foxContainer;
        this.foxLogo = foxLogo;
        this.foxMainListHeader = foxMainListHeader;
        this.foxMainPlus = foxMainPlus;
        this.currencyIndicator = currencyIndicator;
        this.indicatorRight = indicatorRight;
        this.mainActionBar = mainActionBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.noDataText = noDataText;
        this.noDataView = noDataView;
    }
}
