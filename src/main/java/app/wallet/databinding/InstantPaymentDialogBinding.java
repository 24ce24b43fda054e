/*
 * Binds the instant-payment dialog layout, R.layout.dialog_instant_payment_pay, to twelve typed
 * view fields plus a LinearLayout root. The inflate overloads build the tree and delegate to bind.
 * bind resolves every view by ID in a fixed order and either returns a fully populated instance or
 * throws NullPointerException naming the first ID it could not find. Callers read the public
 * fields directly after bind returns, and nothing here changes the views.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.NumberKeyboardView;
import com.valroto.one.component.widget.NumberView;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

public final class InstantPaymentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView buttonInputPin;

  @NonNull
  public final ImageView fingerprintBack;

  @NonNull
  public final TextView fingerprintContent;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final RelativeLayout fingerprintView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView legalPrice;

  @NonNull
  public final NumberKeyboardView numberKeyboard;

  @NonNull
  public final NumberView pinCodeView;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView tips;

  /**
   * Parameters follow the lookup order in bind, which is alphabetical by resource ID name. A new
   * view must be added to the fields, this signature, the lookups and the final constructor call
   * together.
   */
  private InstantPaymentDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView buttonInputPin, @NonNull ImageView fingerprintBack,
      @NonNull TextView fingerprintContent, @NonNull ImageView fingerprintIcon,
      @NonNull RelativeLayout fingerprintView, @NonNull RoundedImageView icon,
      @NonNull TextView legalPrice, @NonNull NumberKeyboardView numberKeyboard,
      @NonNull NumberView pinCodeView, @NonNull TextView symbol, @NonNull TextView tips) {
    this.rootView = rootView;
    this.amount = amount;
    this.buttonInputPin = buttonInputPin;
    this.fingerprintBack = fingerprintBack;
    this.fingerprintContent = fingerprintContent;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintView = fingerprintView;
    this.icon = icon;
    this.legalPrice = legalPrice;
    this.numberKeyboard = numberKeyboard;
    this.pinCodeView = pinCodeView;
    this.symbol = symbol;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstantPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to turn the root's layout_* attributes into
    // LayoutParams, so those attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so a given parent only supplies LayoutParams and addView
    // below does the attaching. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_instant_payment_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantPaymentDialogBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.amount;
      // The generic result of findViewById is cast to the local's type on assignment. A view with
      // this ID but an unrelated class throws ClassCastException rather than reaching the break.
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.button_input_pin;
      TextView buttonInputPin = rootView.findViewById(id);
      if (buttonInputPin == null) {
        break missingId;
      }

      id = R.id.fingerprint_back;
      ImageView fingerprintBack = rootView.findViewById(id);
      if (fingerprintBack == null) {
        break missingId;
      }

      id = R.id.fingerprint_content;
      TextView fingerprintContent = rootView.findViewById(id);
      if (fingerprintContent == null) {
        break missingId;
      }

      id = R.id.fingerprint_icon;
      ImageView fingerprintIcon = rootView.findViewById(id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.fingerprint_view;
      RelativeLayout fingerprintView = rootView.findViewById(id);
      if (fingerprintView == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.legal_price;
      TextView legalPrice = rootView.findViewById(id);
      if (legalPrice == null) {
        break missingId;
      }

      id = R.id.number_keyboard;
      NumberKeyboardView numberKeyboard = rootView.findViewById(id);
      if (numberKeyboard == null) {
        break missingId;
      }

      id = R.id.pin_code_view;
      NumberView pinCodeView = rootView.findViewById(id);
      if (pinCodeView == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = rootView.findViewById(id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed, so a root that is not a
      // LinearLayout surfaces as ClassCastException, never as a missing-view error.
      return new InstantPaymentDialogBinding((LinearLayout) rootView, amount, buttonInputPin,
          fingerprintBack, fingerprintContent, fingerprintIcon, fingerprintView, icon, legalPrice,
          numberKeyboard, pinCodeView, symbol, tips);
    }
    // Example: with both amount and tips absent, the first check breaks out while id is
    // R.id.amount. Only amount is named, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
