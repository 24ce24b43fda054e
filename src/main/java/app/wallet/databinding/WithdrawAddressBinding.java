/*
 * Declares the typed view fields and static factories for the fragment_wallet_withdraw_address
 * data-binding layout. The factories without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to bindWithComponent or inflateWithComponent.
 * Those delegate to ViewDataBinding.bind or ViewDataBinding.inflateInternal with the
 * fragment_wallet_withdraw_address layout id. The returned ViewDataBinding is cast to this type,
 * so the binding that data binding creates for that layout must extend it.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

/**
 * All eighteen view fields are final and are assigned only in the constructor, which subclasses
 * call once with views already found in the layout.
 */
public abstract class WithdrawAddressBinding extends ViewDataBinding {
   @NonNull
   public final RelativeLayout addressLayout;
   @NonNull
   public final TextView coinName;
   @NonNull
   public final EditText amountInput;
   @NonNull
   public final TextView addressDetail;
   @NonNull
   public final RelativeLayout balanceLayout;
   @NonNull
   public final TextView addressName;
   @NonNull
   public final RoundedImageView coinIcon;
   @NonNull
   public final LinearLayout addressHintLayout;
   @NonNull
   public final RoundedImageView chainIcon;
   @NonNull
   public final TextView amountSymbol;
   @NonNull
   public final TextView withdrawButton;
   @NonNull
   public final TextView fiatValue;
   @NonNull
   public final TextView coinBalance;
   @NonNull
   public final Button mixinWithdrawButton;
   @NonNull
   public final LinearLayout addressInfoLayout;
   @NonNull
   public final TextView feeText;
   @NonNull
   public final LinearLayout coinLayout;
   @NonNull
   public final TextView coinSymbol;

   /**
    * Subclasses pass views by position, and this parameter order differs from the order of the
    * field declarations. chainIcon comes before coinIcon and both are RoundedImageView, so
    * swapping them compiles; the same is true of the many TextView parameters.
    */
   public WithdrawAddressBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout balanceLayout, TextView addressDetail, RelativeLayout addressLayout, LinearLayout addressHintLayout, LinearLayout addressInfoLayout, TextView addressName, EditText amountInput, TextView amountSymbol, TextView coinBalance, RoundedImageView chainIcon, RoundedImageView coinIcon, TextView coinName, LinearLayout coinLayout, TextView coinSymbol, TextView feeText, TextView withdrawButton, Button mixinWithdrawButton, TextView fiatValue) {
      super(bindingComponent, root, localFieldCount);
      this.balanceLayout = balanceLayout;
      this.addressDetail = addressDetail;
      this.addressLayout = addressLayout;
      this.addressHintLayout = addressHintLayout;
      this.addressInfoLayout = addressInfoLayout;
      this.addressName = addressName;
      this.amountInput = amountInput;
      this.amountSymbol = amountSymbol;
      this.coinBalance = coinBalance;
      this.coinIcon = coinIcon;
      this.chainIcon = chainIcon;
      this.coinName = coinName;
      this.coinLayout = coinLayout;
      this.coinSymbol = coinSymbol;
      this.feeText = feeText;
      this.withdrawButton = withdrawButton;
      this.mixinWithdrawButton = mixinWithdrawButton;
      this.fiatValue = fiatValue;
   }

   public static WithdrawAddressBinding bind(@NonNull View view) {
      // Uses the component from DataBindingUtil.getDefaultComponent(). A caller with its own component uses bindWithComponent.
      return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static WithdrawAddressBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
      // The cast requires the binding created for fragment_wallet_withdraw_address to be a
      // WithdrawAddressBinding.
      return (WithdrawAddressBinding)ViewDataBinding.bind(component, view, R.layout.fragment_wallet_withdraw_address);
   }

   @NonNull
   public static WithdrawAddressBinding inflate(@NonNull LayoutInflater inflater) {
      // This inflates with no parent and without attaching, through the two-argument
      // inflateWithComponent.
      return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static WithdrawAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Unlike the ViewBinding classes, parent and attachToParent are handed on unchanged, and
      // attaching is left to inflateInternal.
      return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static WithdrawAddressBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // With a null parent and false, the root gets no parent layout params and stays detached.
      return (WithdrawAddressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wallet_withdraw_address, null, false, component);
   }

   @Deprecated
   @NonNull
   public static WithdrawAddressBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // When attachToParent is true, parent is passed to the inflater to attach to, so it should
      // be non-null.
      return (WithdrawAddressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wallet_withdraw_address, parent, attachToParent, component);
   }
}
