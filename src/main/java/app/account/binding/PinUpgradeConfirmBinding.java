/*
 * Holds six views from the activity_v2_upgrade_confirm_pin layout: an EditText, a LinearLayout, a
 * confirm Button, a description TextView, a BigNumberView and a RelativeLayout. bind looks them up
 * in a fixed order, advancedPin first and numberPinContainer last, and throws naming the first
 * absent id. The two inflate methods produce the layout and pass its root to bind.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.widget.BigNumberView;

public final class PinUpgradeConfirmBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText advancedPin;

  @NonNull
  public final LinearLayout advancedPinContainer;

  /**
   * Filled from R.id.confirm, not from an id that matches the field name.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView description;

  /**
   * BigNumberView comes from a different widget package than the NumberView used in the other
   * bindings. The layout's numberPin view must therefore be that class or a subclass.
   */
  @NonNull
  public final BigNumberView numberPin;

  @NonNull
  public final RelativeLayout numberPinContainer;

  private PinUpgradeConfirmBinding(@NonNull LinearLayout rootView, @NonNull EditText advancedPin,
      @NonNull LinearLayout advancedPinContainer, @NonNull Button confirmButton,
      @NonNull TextView description, @NonNull BigNumberView numberPin,
      @NonNull RelativeLayout numberPinContainer) {
    this.rootView = rootView;
    this.advancedPin = advancedPin;
    this.advancedPinContainer = advancedPinContainer;
    this.confirmButton = confirmButton;
    this.description = description;
    this.numberPin = numberPin;
    this.numberPinContainer = numberPinContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById is applied to rootView and searches its whole subtree. rootView is cast to
   * LinearLayout only after all six views are found, so a root of another type still fails, with
   * ClassCastException.
   */
  @NonNull
  public static PinUpgradeConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.advancedPin;
      EditText advancedPin = rootView.findViewById(id);
      if (advancedPin == null) {
        break missingId;
      }

      id = R.id.advancedPinContainer;
      LinearLayout advancedPinContainer = rootView.findViewById(id);
      if (advancedPinContainer == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.numberPin;
      BigNumberView numberPin = rootView.findViewById(id);
      if (numberPin == null) {
        break missingId;
      }

      id = R.id.numberPinContainer;
      RelativeLayout numberPinContainer = rootView.findViewById(id);
      if (numberPinContainer == null) {
        break missingId;
      }

      return new PinUpgradeConfirmBinding((LinearLayout) rootView, advancedPin, advancedPinContainer,
          confirmButton, description, numberPin, numberPinContainer);
    }
    // If advancedPin is present but advancedPinContainer is missing, id here is
    // advancedPinContainer's id and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PinUpgradeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinUpgradeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to derive the root's layout params. addView runs when
    // attachToParent is set and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_v2_upgrade_confirm_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
