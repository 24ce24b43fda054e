/*
 * Abstract data binding base for the wallet coin layout, exposing nine typed views that a subclass
 * such as WalletCoinBindingImpl supplies through the constructor. Every inflate overload ends in
 * inflateInternal with R.layout.fragment_wallet_coin. Both bind overloads end in the inherited
 * bind with the same layout and cast the result to this type. The overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class WalletCoinBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView amount;

    @NonNull
    public final RoundedImageView chainIcon;

    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final RelativeLayout iconWithChain;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView totalPrice;

    @NonNull
    public final TextView walletDeposit;

    @NonNull
    public final TextView walletWithdraw;

    /**
     * The local field count goes straight to ViewDataBinding. The nine views are stored as given,
     * with no null check here.
     */
    public WalletCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView amount, RoundedImageView chainIcon, RoundedImageView icon,
            RelativeLayout iconWithChain, RecyclerView recyclerview,
            SmartRefreshLayout refreshLayout, AppCompatTextView totalPrice, TextView walletDeposit,
            TextView walletWithdraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.chainIcon = chainIcon;
        this.icon = icon;
        this.iconWithChain = iconWithChain;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
        this.totalPrice = totalPrice;
        this.walletDeposit = walletDeposit;
        this.walletWithdraw = walletWithdraw;
    }

    @NonNull
    public static WalletCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated two-argument overload with the default component, so root is
        // null and attachToRoot is false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding produced for this layout being a WalletCoinBinding
        // subclass; otherwise it throws ClassCastException.
        return (WalletCoinBinding) inflateInternal(inflater, R.layout.fragment_wallet_coin, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static WalletCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WalletCoinBinding) inflateInternal(inflater, R.layout.fragment_wallet_coin, null, false, component);
    }

    public static WalletCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletCoinBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Unlike the inflate paths, this binds views already in place under view instead of
        // creating new ones.
        return (WalletCoinBinding)bind(component, view, R.layout.fragment_wallet_coin);
    }
}
