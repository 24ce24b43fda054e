/*
 * View binding for item_order_book, a row with a left order side and a right order side separated
 * by a divider. Each side has a RelativeLayout, price and amount TextViews and a ProgressBar.
 * inflate creates the row and passes its root to bind, which finds all nine child views by ID in a
 * fixed order. If a view is absent, bind throws an exception with the resource name of the first
 * one it cannot find. Callers then set text and progress through the public fields.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;

public final class OrderBookItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so bind accepts any view class under the divider ID.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView leftAmount;

    /**
     * If the layout puts another view type under left_bg, the cast that findViewById performs on
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ProgressBar leftBg;

    @NonNull
    public final RelativeLayout leftOrder;

    @NonNull
    public final TextView leftPrice;

    @NonNull
    public final TextView rightAmount;

    @NonNull
    public final ProgressBar rightBg;

    @NonNull
    public final RelativeLayout rightOrder;

    @NonNull
    public final TextView rightPrice;

    /**
     * Private, so rows are built only by bind after every lookup has returned a non-null view.
     */
    private OrderBookItemBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull TextView leftAmount,
            @NonNull ProgressBar leftBg, @NonNull RelativeLayout leftOrder, @NonNull TextView leftPrice,
            @NonNull TextView rightAmount, @NonNull ProgressBar rightBg, @NonNull RelativeLayout rightOrder,
            @NonNull TextView rightPrice) {
        this.rootView = rootView;
        this.divider = divider;
        this.leftAmount = leftAmount;
        this.leftBg = leftBg;
        this.leftOrder = leftOrder;
        this.leftPrice = leftPrice;
        this.rightAmount = rightAmount;
        this.rightBg = rightBg;
        this.rightOrder = rightOrder;
        this.rightPrice = rightPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws a
     * NullPointerException.
     */
    @NonNull
    public static OrderBookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false, so the inflater returns the row itself and not the parent; the row
        // is attached separately below.
        View root = inflater.inflate(R.layout.item_order_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from divider to right_price; when several views are missing, only the first one
     * in this order is reported.
     */
    @NonNull
    public static OrderBookItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block, skipping the return and leaving in id the ID
        // that failed.
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.left_amount;
            TextView leftAmount = rootView.findViewById(id);
            if (leftAmount == null) {
                break missingId;
            }

            id = R.id.left_bg;
            ProgressBar leftBg = rootView.findViewById(id);
            if (leftBg == null) {
                break missingId;
            }

            id = R.id.left_order;
            RelativeLayout leftOrder = rootView.findViewById(id);
            if (leftOrder == null) {
                break missingId;
            }

            id = R.id.left_price;
            TextView leftPrice = rootView.findViewById(id);
            if (leftPrice == null) {
                break missingId;
            }

            id = R.id.right_amount;
            TextView rightAmount = rootView.findViewById(id);
            if (rightAmount == null) {
                break missingId;
            }

            id = R.id.right_bg;
            ProgressBar rightBg = rootView.findViewById(id);
            if (rightBg == null) {
                break missingId;
            }

            id = R.id.right_order;
            RelativeLayout rightOrder = rootView.findViewById(id);
            if (rightOrder == null) {
                break missingId;
            }

            id = R.id.right_price;
            TextView rightPrice = rootView.findViewById(id);
            if (rightPrice == null) {
                break missingId;
            }

            // Reached only after all nine views were found; the row's root must be a LinearLayout
            // for this cast.
            return new OrderBookItemBinding((LinearLayout) rootView, divider, leftAmount, leftBg, leftOrder,
                    leftPrice, rightAmount, rightBg, rightOrder, rightPrice);
        }
        // For a layout lacking right_price, id still holds R.id.right_price here, so the message
        // ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
