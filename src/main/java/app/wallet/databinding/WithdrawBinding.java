/*
 * Declares the data-binding type for the fragment_wallet_withdraw layout, holding eighteen views
 * as final fields. Every factory ends in the ViewDataBinding library. The inflate overloads
 * without a component add DataBindingUtil's default component and forward until they reach
 * inflateInternal with this layout id, while bind goes through ViewDataBinding.bind. Subclasses
 * supply the views through the constructor, so its parameter order is the contract between this
 * type and its implementation.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

public abstract class WithdrawBinding extends ViewDataBinding {
  @NonNull
  public final EditText address;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final RoundedImageView chainIcon;

  @NonNull
  public final RoundedImageView coinIcon;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final LinearLayout coinSelect;

  @NonNull
  public final TextView coinSymbol;

  @NonNull
  public final TextView feeTips;

  @NonNull
  public final TextView hasMemoTips;

  @NonNull
  public final TextView legalAmount;

  @NonNull
  public final EditText memo;

  @NonNull
  public final ImageView memoScan;

  @NonNull
  public final TextView noMemoTips;

  @NonNull
  public final ImageView qrScan;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final Button sendToMixin;

  @NonNull
  public final RelativeLayout tagPanel;

  /**
   * Views of one type can be swapped without a compile error, for example the three EditText
   * parameters address, amountInput and memo. A subclass must therefore pass them in exactly this
   * order for each field to hold the right view.
   */
  public WithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText address, EditText amountInput, TextView balanceText,
      RoundedImageView chainIcon, RoundedImageView coinIcon, TextView coinName,
      LinearLayout coinSelect, TextView coinSymbol, TextView feeTips, TextView hasMemoTips,
      TextView legalAmount, EditText memo, ImageView memoScan, TextView noMemoTips,
      ImageView qrScan, TextView sendText, Button sendToMixin, RelativeLayout tagPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.amountInput = amountInput;
    this.balanceText = balanceText;
    this.chainIcon = chainIcon;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.coinSelect = coinSelect;
    this.coinSymbol = coinSymbol;
    this.feeTips = feeTips;
    this.hasMemoTips = hasMemoTips;
    this.legalAmount = legalAmount;
    this.memo = memo;
    this.memoScan = memoScan;
    this.noMemoTips = noMemoTips;
    this.qrScan = qrScan;
    this.sendText = sendText;
    this.sendToMixin = sendToMixin;
    this.tagPanel = tagPanel;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WithdrawBinding>inflateInternal(inflater, R.layout.fragment_wallet_withdraw, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no root and no attaching.
    return ViewDataBinding.<WithdrawBinding>inflateInternal(inflater, R.layout.fragment_wallet_withdraw, null, false, component);
  }

  public static WithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library builds a WithdrawBinding subclass for
    // fragment_wallet_withdraw from this view.
    return (WithdrawBinding)bind(component, view, R.layout.fragment_wallet_withdraw);
  }
}
