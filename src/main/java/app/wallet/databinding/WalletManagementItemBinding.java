/*
 * Binds the wallet-management list row, R.layout.item_wallet_management, to an icon, three text
 * views and a Switch under a RelativeLayout root. inflate builds the row and delegates to bind.
 * bind returns a holder only when all five IDs resolve, and otherwise throws NullPointerException
 * naming the first absent one.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

public final class WalletManagementItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView coinIcon;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final TextView coinSymbol;

  @NonNull
  public final Switch switchVisible;

  private WalletManagementItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView coinIcon, @NonNull TextView coinName, @NonNull TextView coinPrice,
      @NonNull TextView coinSymbol, @NonNull Switch switchVisible) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.coinPrice = coinPrice;
    this.coinSymbol = coinSymbol;
    this.switchVisible = switchVisible;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies LayoutParams. attachToParent
    // true adds the row via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletManagementItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.coin_icon;
      RoundedImageView coinIcon = rootView.findViewById(id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_name;
      TextView coinName = rootView.findViewById(id);
      if (coinName == null) {
        break missingId;
      }

      id = R.id.coin_price;
      TextView coinPrice = rootView.findViewById(id);
      if (coinPrice == null) {
        break missingId;
      }

      id = R.id.coin_symbol;
      TextView coinSymbol = rootView.findViewById(id);
      if (coinSymbol == null) {
        break missingId;
      }

      id = R.id.switch_visible;
      // The field is android.widget.Switch, so a toggle at switch_visible that is not that class
      // or a subclass of it throws ClassCastException on this assignment.
      Switch switchVisible = rootView.findViewById(id);
      if (switchVisible == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. A root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new WalletManagementItemBinding((RelativeLayout) rootView, coinIcon, coinName,
          coinPrice, coinSymbol, switchVisible);
    }
    // Example: if coin_name is absent, id holds R.id.coin_name and the message ends with
    // package:id/coin_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
