/*
 * Holds the eight child views of the item_category_coin_pair layout in final fields, so each item
 * can be filled without searching the tree again. inflate creates the tree from
 * R.layout.item_category_coin_pair, adds it to a parent only when asked, and passes the root to
 * bind. bind finds each id in field-name order and either builds the binding or throws, naming the
 * first missing id. getRoot hands back the RelativeLayout root.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;

public final class ItemCategoryCoinPairBinding implements ViewBinding {
    @NonNull
    public final TextView baseCoin;
    @NonNull
    public final TextView changeRate1d;
    @NonNull
    public final TextView changeRate7d;
    @NonNull
    public final TextView exchangeCoin;
    @NonNull
    public final TextView price;
    @NonNull
    public final ImageView priceSign;
    @NonNull
    public final TextView totalAmount;
    @NonNull
    public final TextView totalLabel;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so every instance comes from bind with all eight views non-null. Seven of the views
     * are TextView, so the arguments must stay in this exact order, or values land in the wrong
     * view without a compile error.
     */
    private ItemCategoryCoinPairBinding(@NonNull RelativeLayout rootView, @NonNull TextView baseCoin, @NonNull TextView changeRate1d, @NonNull TextView changeRate7d, @NonNull TextView exchangeCoin, @NonNull TextView price, @NonNull ImageView priceSign, @NonNull TextView totalAmount, @NonNull TextView totalLabel) {
        this.rootView = rootView;
        this.baseCoin = baseCoin;
        this.changeRate1d = changeRate1d;
        this.changeRate7d = changeRate7d;
        this.exchangeCoin = exchangeCoin;
        this.price = price;
        this.priceSign = priceSign;
        this.totalAmount = totalAmount;
        this.totalLabel = totalLabel;
    }

    /**
     * rootView should be the layout's RelativeLayout root. Lookups cover rootView and all its
     * descendants, and the cast happens only after all eight succeed.
     */
    @NonNull
    public static ItemCategoryCoinPairBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.base_coin;
            TextView baseCoin = rootView.findViewById(id);
            if (baseCoin != null) {
                id = R.id.change_rate_1d;
                TextView changeRate1d = rootView.findViewById(id);
                if (changeRate1d != null) {
                    id = R.id.change_rate_7d;
                    TextView changeRate7d = rootView.findViewById(id);
                    if (changeRate7d != null) {
                        id = R.id.exchange_coin;
                        TextView exchangeCoin = rootView.findViewById(id);
                        if (exchangeCoin != null) {
                            // The id price is resolved anywhere under rootView, so this lookup
                            // takes the first view with that id it meets.
                            id = R.id.price;
                            TextView price = rootView.findViewById(id);
                            if (price != null) {
                                id = R.id.price_sign;
                                // priceSign is the only ImageView here. A view with this id of
                                // another class fails the cast at this assignment.
                                ImageView priceSign = rootView.findViewById(id);
                                if (priceSign != null) {
                                    id = R.id.total_amount;
                                    TextView totalAmount = rootView.findViewById(id);
                                    if (totalAmount != null) {
                                        id = R.id.total_label;
                                        TextView totalLabel = rootView.findViewById(id);
                                        if (totalLabel != null) {
                                            return new ItemCategoryCoinPairBinding((RelativeLayout) rootView, baseCoin,
                                                    changeRate1d, changeRate7d, exchangeCoin, price, priceSign, totalAmount,
                                                    totalLabel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only a null lookup gets here, and id still holds that lookup's id.
            break missingId;
        }
        // Turns the numeric id into its package:type/entry name, so the message ends like
        // "id/change_rate_7d" when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCategoryCoinPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryCoinPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view separately, so the value passed to
        // bind is the item's own root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_category_coin_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
