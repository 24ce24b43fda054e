/*
 * Abstract data-binding base for activity_trade_operation, exposing the action bar, filter image,
 * MagicIndicator and ViewPager as final fields. Its static inflate and bind methods go through
 * ViewDataBinding, which builds the concrete binding registered for this layout ID. The
 * non-deprecated overloads supply DataBindingUtil's default component and delegate to the
 * deprecated overloads, which take the component explicitly.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.market.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TradeOperationBinding extends ViewDataBinding {

    @NonNull
    public final BackActionBar actionBar;

    @NonNull
    public final ImageView filters;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ViewPager viewpager;


    /**
     * Subclasses pass views they have already looked up; _localFieldCount is the number of
     * observable fields the binding tracks, which TradeOperationBindingImpl sets to 0.
     */
    public TradeOperationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BackActionBar actionBar
        , ImageView filters
        , MagicIndicator indicator
        , ViewPager viewpager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.filters = filters;
        this.indicator = indicator;
        this.viewpager = viewpager;
    }

    @NonNull
    public static TradeOperationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and delegates to the deprecated single-component overload,
        // which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TradeOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TradeOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Always inflates without a parent and unattached; the layout ID selects which concrete
        // binding is created.
        return (TradeOperationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_trade_operation, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static TradeOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Unlike the view-binding classes in this package, attachToRoot is passed straight through
        // to the inflation helper.
        return (TradeOperationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_trade_operation, root, attachToRoot, bindingComponent);
    }

    public static TradeOperationBinding bind(@NonNull View view) {
        // Uses the default component, like the non-deprecated inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TradeOperationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout ID tells ViewDataBinding which concrete binding to construct for the given
        // view, and the result is cast to this base type.
        return (TradeOperationBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_trade_operation);
    }
}
