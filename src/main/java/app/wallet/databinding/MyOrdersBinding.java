/*
 * Binds layout dialog_my_orders, whose LinearLayout root must contain two TextViews,
 * smartTradeOrders and tradeOrders. bind looks them up in that order and builds the holder only
 * when both exist. The inflate overloads create the tree and delegate to bind, and getRoot returns
 * the cast root.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.wallet.R;

public final class MyOrdersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView smartTradeOrders;

    @NonNull
    public final TextView tradeOrders;

    private MyOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView smartTradeOrders, @NonNull TextView tradeOrders) {
        this.rootView = rootView;
        this.smartTradeOrders = smartTradeOrders;
        this.tradeOrders = tradeOrders;
    }

    @NonNull
    public static MyOrdersBinding bind(@NonNull View rootView) {
        // smartTradeOrders is checked first, so if both are missing the exception names
        // smartTradeOrders; tradeOrders is reported only when the first was found.
        int id = R.id.smartTradeOrders;
        TextView smartTradeOrders = (TextView)rootView.findViewById(id);
        if (smartTradeOrders != null) {
            id = R.id.tradeOrders;
            TextView tradeOrders = (TextView)rootView.findViewById(id);
            if (tradeOrders != null)
                return new MyOrdersBinding((LinearLayout)rootView, smartTradeOrders, tradeOrders);
        }
        // Only reached on a failed lookup, since the success path returns inside the nested ifs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately after inflate, so the inflated root rather than the parent
        // is passed to bind.
        View root = inflater.inflate(R.layout.dialog_my_orders, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
