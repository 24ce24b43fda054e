/*
 * View binding for activity_trade_orders: a LinearLayout root holding a BackActionBar, a
 * SmartRefreshLayout and a RecyclerView. inflate builds the layout and passes its root to bind.
 * bind looks up the three views by ID once and throws with the resource name of the first one it
 * cannot find. Callers then use the fields directly, for example to give the list an adapter or to
 * handle refresh.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TradeOrdersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BackActionBar actionBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private TradeOrdersBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the inflater returns the new root rather than parent; the root is added
        // by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_trade_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeOrdersBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the throw, with id holding the ID that was
        // not found.
        missingId: {
            id = R.id.action_bar;
            BackActionBar actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            // The resource ID is recyclerview in lowercase, while the field is recyclerView; bind
            // depends on the ID exactly as written in the layout.
            id = R.id.recyclerview;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // All three views were found; the root must be a LinearLayout for this cast.
            return new TradeOrdersBinding((LinearLayout) rootView, actionBar, recyclerView, refreshLayout);
        }
        // getResourceName yields the package:type/entry form, so a layout without refresh_layout
        // reports that ID by its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
