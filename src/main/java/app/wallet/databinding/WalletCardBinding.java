/*
 * Binds a RelativeLayout-rooted wallet card layout to fifteen typed view fields, among them a pie
 * chart, a RatioLayout and several text views. The inflate overloads inflate that layout detached,
 * optionally add it to a parent, and pass the root to bind. bind resolves each ID in a fixed order
 * and casts it to the declared class. It either builds the instance with every view present or
 * throws a NullPointerException naming the first ID not found. The fields are final and assigned
 * once, so they keep pointing at the views found at bind time.
 */
package app.wallet.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.RatioLayout;
import com.valroto.one.wallet.R;
import com.github.mikephil.charting.charts.PieChart;

public final class WalletCardBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view given to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RatioLayout cardExtend;

    @NonNull
    public final TextView cardTitle;

    /**
     * Typed as the charting library's PieChart, so the layout must declare that class or a
     * subclass for the cast in bind to succeed.
     */
    @NonNull
    public final PieChart coinPieChart;

    @NonNull
    public final TextView lockedAssetValue;

    @NonNull
    public final TextView totalPriceBtc;

    @NonNull
    public final TextView totalPriceLegal;

    /**
     * tvCoinTop1, tvCoinTop2, tvCoinTop3 and tvCoinTopOthers are four separate views, each looked
     * up by its own ID.
     */
    @NonNull
    public final TextView tvCoinTop1;

    @NonNull
    public final TextView tvCoinTop2;

    @NonNull
    public final TextView tvCoinTop3;

    @NonNull
    public final TextView tvCoinTopOthers;

    @NonNull
    public final RelativeLayout walletCard;

    @NonNull
    public final RelativeLayout walletNumPanel;

    @NonNull
    public final LinearLayout walletPiePanel;

    @NonNull
    public final ImageView walletVisible;

    @NonNull
    public final FrameLayout walletVisiblePanel;

    /**
     * Private: only bind creates instances, and only once all fifteen lookups have returned
     * non-null.
     */
    private WalletCardBinding(@NonNull RelativeLayout rootView, @NonNull RatioLayout cardExtend,
            @NonNull TextView cardTitle, @NonNull PieChart coinPieChart,
            @NonNull TextView lockedAssetValue, @NonNull TextView totalPriceBtc,
            @NonNull TextView totalPriceLegal, @NonNull TextView tvCoinTop1,
            @NonNull TextView tvCoinTop2, @NonNull TextView tvCoinTop3,
            @NonNull TextView tvCoinTopOthers, @NonNull RelativeLayout walletCard,
            @NonNull RelativeLayout walletNumPanel, @NonNull LinearLayout walletPiePanel,
            @NonNull ImageView walletVisible, @NonNull FrameLayout walletVisiblePanel) {
        this.rootView = rootView;
        this.cardExtend = cardExtend;
        this.cardTitle = cardTitle;
        this.coinPieChart = coinPieChart;
        this.lockedAssetValue = lockedAssetValue;
        this.totalPriceBtc = totalPriceBtc;
        this.totalPriceLegal = totalPriceLegal;
        this.tvCoinTop1 = tvCoinTop1;
        this.tvCoinTop2 = tvCoinTop2;
        this.tvCoinTop3 = tvCoinTop3;
        this.tvCoinTopOthers = tvCoinTopOthers;
        this.walletCard = walletCard;
        this.walletNumPanel = walletNumPanel;
        this.walletPiePanel = walletPiePanel;
        this.walletVisible = walletVisible;
        this.walletVisiblePanel = walletVisiblePanel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, which leaves the root without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false here so the inflater returns the layout root, which bind casts
        // to RelativeLayout. Attaching to the parent happens below instead.
        View root = inflater.inflate(R.layout.fragment_wallet_card, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so its checks apply to freshly inflated views and to
        // existing ones alike.
        return bind(root);
    }

    @NonNull
    public static WalletCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID to id first, so a break leaves id on the failing view. E.g. if
        // coin_pie_chart is absent, the first two lookups pass, id becomes R.id.coin_pie_chart,
        // and the exception names that resource.
        missingId: {
            id = R.id.cardExtend;
            // findViewById matches the root itself or any descendant, so these IDs need not belong
            // to direct children.
            RatioLayout cardExtend = (RatioLayout) rootView.findViewById(id);
            if (cardExtend == null) {
                break missingId;
            }

            id = R.id.card_title;
            TextView cardTitle = (TextView) rootView.findViewById(id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.coin_pie_chart;
            PieChart coinPieChart = (PieChart) rootView.findViewById(id);
            if (coinPieChart == null) {
                break missingId;
            }

            id = R.id.lockedAssetValue;
            TextView lockedAssetValue = (TextView) rootView.findViewById(id);
            if (lockedAssetValue == null) {
                break missingId;
            }

            id = R.id.total_price_btc;
            TextView totalPriceBtc = (TextView) rootView.findViewById(id);
            if (totalPriceBtc == null) {
                break missingId;
            }

            id = R.id.total_price_legal;
            TextView totalPriceLegal = (TextView) rootView.findViewById(id);
            if (totalPriceLegal == null) {
                break missingId;
            }

            id = R.id.tv_coin_top_1;
            TextView tvCoinTop1 = (TextView) rootView.findViewById(id);
            if (tvCoinTop1 == null) {
                break missingId;
            }

            id = R.id.tv_coin_top_2;
            TextView tvCoinTop2 = (TextView) rootView.findViewById(id);
            if (tvCoinTop2 == null) {
                break missingId;
            }

            id = R.id.tv_coin_top_3;
            TextView tvCoinTop3 = (TextView) rootView.findViewById(id);
            if (tvCoinTop3 == null) {
                break missingId;
            }

            id = R.id.tv_coin_top_others;
            TextView tvCoinTopOthers = (TextView) rootView.findViewById(id);
            if (tvCoinTopOthers == null) {
                break missingId;
            }

            id = R.id.wallet_card;
            RelativeLayout walletCard = (RelativeLayout) rootView.findViewById(id);
            if (walletCard == null) {
                break missingId;
            }

            id = R.id.wallet_num_panel;
            RelativeLayout walletNumPanel = (RelativeLayout) rootView.findViewById(id);
            if (walletNumPanel == null) {
                break missingId;
            }

            id = R.id.wallet_pie_panel;
            LinearLayout walletPiePanel = (LinearLayout) rootView.findViewById(id);
            if (walletPiePanel == null) {
                break missingId;
            }

            id = R.id.wallet_visible;
            ImageView walletVisible = (ImageView) rootView.findViewById(id);
            if (walletVisible == null) {
                break missingId;
            }

            id = R.id.wallet_visible_panel;
            FrameLayout walletVisiblePanel = (FrameLayout) rootView.findViewById(id);
            if (walletVisiblePanel == null) {
                break missingId;
            }

            // Reached only when all fifteen views exist. Casting rootView throws
            // ClassCastException if the root is not a RelativeLayout.
            return new WalletCardBinding((RelativeLayout) rootView, cardExtend, cardTitle,
                    coinPieChart, lockedAssetValue, totalPriceBtc, totalPriceLegal, tvCoinTop1,
                    tvCoinTop2, tvCoinTop3, tvCoinTopOthers, walletCard, walletNumPanel,
                    walletPiePanel, walletVisible, walletVisiblePanel);
        }
        // getResourceName converts the integer ID to its package:type/entry name. It throws
        // Resources.NotFoundException if the ID has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
