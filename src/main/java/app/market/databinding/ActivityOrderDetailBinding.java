/*
 * Holds typed references to the nine widgets of the order detail layout and offers static ways to
 * get them, either by inflating that layout or by binding a view already inflated from it. The
 * overloads without a component fill in the library's default binding component and delegate to
 * the deprecated overloads, which pass the layout id to the data binding runtime.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.SimpleInfoItem;
import com.valroto.one.market.R;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final BackActionBar actionBar;
    @NonNull
    public final SimpleInfoItem amount;
    @NonNull
    public final SimpleInfoItem avgPrice;
    @NonNull
    public final SimpleInfoItem fee;
    @NonNull
    public final SimpleInfoItem orderId;
    @NonNull
    public final SimpleInfoItem side;
    @NonNull
    public final SimpleInfoItem strategy;
    @NonNull
    public final SimpleInfoItem symbol;
    @NonNull
    public final SimpleInfoItem time;

    /**
     * Each widget argument is stored unchanged, so which inflated view lands in which field is
     * decided entirely by the caller's argument order.
     */
    public ActivityOrderDetailBinding(final Object bindingComponent, final View root, final int localFieldId, BackActionBar actionBar, SimpleInfoItem amount, SimpleInfoItem avgPrice, SimpleInfoItem fee, SimpleInfoItem orderId, SimpleInfoItem side, SimpleInfoItem strategy, SimpleInfoItem symbol, SimpleInfoItem time) {
        super(bindingComponent, root, localFieldId);
        this.actionBar = actionBar;
        this.amount = amount;
        this.avgPrice = avgPrice;
        this.fee = fee;
        this.orderId = orderId;
        this.side = side;
        this.strategy = strategy;
        this.symbol = symbol;
        this.time = time;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component so callers need not supply one; the result is the same as the
        // four-argument form given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The runtime inflates activity_order_detail and returns the binding built for it; with
        // attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // No parent and no attaching, so the returned root stands alone until the caller adds it
        // to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
    }

    public static ActivityOrderDetailBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderDetailBinding bind(final View view, @Nullable final Object component) {
        // The cast relies on the view having come from the activity_order_detail layout.
        return (ActivityOrderDetailBinding) bind(component, view, R.layout.activity_order_detail);
    }
}
