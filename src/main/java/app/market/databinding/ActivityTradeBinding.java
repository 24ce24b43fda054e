/*
 * Declares the data-binding class for the activity_trade layout, exposing its single FrameLayout,
 * contentFrame. Every factory method delegates to ViewDataBinding, which inflates or binds the
 * layout and returns a concrete subclass of this class. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). Being abstract, the class is instantiated through
 * these factories rather than through its constructor.
 */
package app.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.market.R;

public abstract class ActivityTradeBinding extends ViewDataBinding {
    
    @NonNull
    public final android.widget.FrameLayout contentFrame;



    /**
     * Passes bindingComponent, root and localFieldCount straight to ViewDataBinding and stores
     * contentFrame as given.
     */
    public ActivityTradeBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout contentFrame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
    }
    @NonNull
    public static ActivityTradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaching to root is left to inflateInternal through attachToRoot; this method does not
        // call addView itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_trade, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityTradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_trade, null, false, component);
    }
    @NonNull
    public static ActivityTradeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTradeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTradeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityTradeBinding) ViewDataBinding.bind(component, view, R.layout.activity_trade);
    }


}
