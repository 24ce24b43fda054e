/*
 * View binding for item_quotation_trade, a row with amount, price and time TextViews under a
 * RelativeLayout root. inflate creates the row and passes the root to bind. bind looks up the
 * three TextViews once and either returns them as final fields or throws with the name of the
 * first ID it cannot find.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;

public final class QuotationTradeItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView time;

    private QuotationTradeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
            @NonNull TextView price, @NonNull TextView time) {
        this.rootView = rootView;
        this.amount = amount;
        this.price = price;
        this.time = time;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuotationTradeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuotationTradeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind receives the row rather than the parent; addView then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_quotation_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuotationTradeItemBinding bind(@NonNull View rootView) {
        int id;
        // Checks amount, then price, then time, and breaks out at the first null, with id left
        // holding that view's ID for the message below.
        missingId: {
            id = R.id.amount;
            TextView amount = rootView.findViewById(id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            // Reached only when all three TextViews exist; a root that is not a RelativeLayout
            // fails this cast.
            return new QuotationTradeItemBinding((RelativeLayout) rootView, amount, price, time);
        }
        // Converts the integer ID to its package:type/entry name, so a row missing time reports
        // the name of R.id.time instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
