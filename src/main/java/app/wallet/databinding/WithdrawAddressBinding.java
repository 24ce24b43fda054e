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

import b.b.h0;
import b.b.i0;
import b.m.l;

import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

/**
 * Abstract holder for fragment_wallet_withdraw_address. The concrete instance comes from
 * ViewDataBinding.
 */
public abstract class WithdrawAddressBinding extends ViewDataBinding {
   @h0
   public final RelativeLayout addressLayout;
   @h0
   public final TextView addressTip;
   @h0
   public final EditText addressInput;
   @h0
   public final TextView balanceLabel;
   @h0
   public final RelativeLayout balanceLayout;
   @h0
   public final TextView chainName;
   @h0
   public final RoundedImageView coinIcon;
   @h0
   public final LinearLayout chainLayout;
   @h0
   public final RoundedImageView chainIcon;
   @h0
   public final TextView chainSymbol;
   @h0
   public final TextView contactText;
   @h0
   public final TextView errorText;
   @h0
   public final TextView feeText;
   @h0
   public final Button nextButton;
   @h0
   public final LinearLayout memoLayout;
   @h0
   public final TextView pasteText;
   @h0
   public final LinearLayout scanLayout;
   @h0
   public final TextView scanText;

   /**
    * The parameter order differs from the field declaration order. Subclasses must pass views in
    * this order, not the field order, or views land in the wrong fields.
    */
   public WithdrawAddressBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout balanceLayout, TextView balanceLabel, RelativeLayout addressLayout, LinearLayout chainLayout, LinearLayout memoLayout, TextView chainName, EditText addressInput, TextView chainSymbol, TextView feeText, RoundedImageView coinIcon, RoundedImageView chainIcon, TextView addressTip, LinearLayout scanLayout, TextView scanText, TextView pasteText, TextView contactText, Button nextButton, TextView errorText) {
      super(bindingComponent, root, localFieldCount);
      this.balanceLayout = balanceLayout;
      this.balanceLabel = balanceLabel;
      this.addressLayout = addressLayout;
      this.chainLayout = chainLayout;
      this.memoLayout = memoLayout;
      this.chainName = chainName;
      this.addressInput = addressInput;
      this.chainSymbol = chainSymbol;
      this.feeText = feeText;
      this.coinIcon = coinIcon;
      this.chainIcon = chainIcon;
      this.addressTip = addressTip;
      this.scanLayout = scanLayout;
      this.scanText = scanText;
      this.pasteText = pasteText;
      this.contactText = contactText;
      this.nextButton = nextButton;
      this.errorText = errorText;
   }

   public static WithdrawAddressBinding bind(@h0 View view) {
      // Uses the component from l.i(). A caller with its own component uses bindWithComponent.
      return bindWithComponent(view, l.i());
   }

   @Deprecated
   public static WithdrawAddressBinding bindWithComponent(@h0 View view, @i0 Object component) {
      // The cast throws ClassCastException if the object returned for this layout id is not a
      // WithdrawAddressBinding.
      return (WithdrawAddressBinding)ViewDataBinding.U(component, view, R.layout.fragment_wallet_withdraw_address);
   }

   @h0
   public static WithdrawAddressBinding inflate(@h0 LayoutInflater inflater) {
      return inflateWithComponent(inflater, l.i());
   }

   @h0
   public static WithdrawAddressBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent, boolean attachToParent) {
      return inflateWithComponent(inflater, parent, attachToParent, l.i());
   }

   @Deprecated
   @h0
   public static WithdrawAddressBinding inflateWithComponent(@h0 LayoutInflater inflater, @i0 Object component) {
      return (WithdrawAddressBinding)ViewDataBinding.E0(inflater, R.layout.fragment_wallet_withdraw_address, null, false, component);
   }

   @Deprecated
   @h0
   public static WithdrawAddressBinding inflateWithComponent(@h0 LayoutInflater inflater, @i0 ViewGroup parent, boolean attachToParent, @i0 Object component) {
      // Attaching is delegated along with parent, unlike the view-binding classes that call
      // addView themselves.
      return (WithdrawAddressBinding)ViewDataBinding.E0(inflater, R.layout.fragment_wallet_withdraw_address, parent, attachToParent, component);
   }
}
