/*
 * Abstract data-binding base for the wallet coin screen layout. It holds the action bar, the
 * analyze toggle image and the analyze content frame, and offers static factories that inflate or
 * bind R.layout.activity_wallet_coin. The shorter overloads fetch DataBindingUtil's default
 * component and delegate to the deprecated ones. Those call the ViewDataBinding helpers with this
 * layout id and cast the result to this type. Concrete subclasses such as ContentBodyBinding
 * locate the three views and supply them through the constructor.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.wallet.R;

public abstract class ActivityWalletCoinBinding extends ViewDataBinding {

    @NonNull
    public final com.valroto.one.component.widget.BackActionBar actionBar;
    @NonNull
    public final android.widget.ImageView analyzeSwitch;
    @NonNull
    public final android.widget.FrameLayout analyzeContent;


    /**
     * localFieldCount is handed straight to ViewDataBinding; the views arrive already resolved, so
     * this constructor only stores them.
     */
    public ActivityWalletCoinBinding(Object bindingComponent, View root, int localFieldCount
            , BackActionBar actionBar
            , ImageView analyzeSwitch
            , FrameLayout analyzeContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.analyzeSwitch = analyzeSwitch;
        this.analyzeContent = analyzeContent;
    }

    public static ActivityWalletCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWalletCoinBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind resolves the binding registered for this layout id; the cast
        // fails if that binding is not a subclass of this type.
        return (ActivityWalletCoinBinding) bind(component, view, R.layout.activity_wallet_coin);
    }

    @NonNull
    public static ActivityWalletCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWalletCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityWalletCoinBinding) inflateInternal(inflater, R.layout.activity_wallet_coin, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityWalletCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing no parent and attachToRoot false returns a detached root without parent layout
        // params.
        return (ActivityWalletCoinBinding) inflateInternal(inflater, R.layout.activity_wallet_coin, null, false, component);
    }
}
