/*
 * Binds one coin-selection list row, R.layout.item_wallet_coin_select, to nine typed child views
 * under a RelativeLayout root. inflate builds the row and calls bind, which checks each ID in
 * turn. bind returns the holder only when all nine are present, and otherwise throws
 * NullPointerException naming the first absent ID.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

/**
 * Instances come only from bind because the constructor is private. Every field is final, so a
 * holder's view references are fixed for its lifetime.
 */
public final class WalletCoinSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final RoundedImageView chainIcon;

  @NonNull
  public final TextView coinBalance;

  @NonNull
  public final RoundedImageView coinIcon;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final TextView coinSymbol;

  @NonNull
  public final RelativeLayout coinWithChain;

  @NonNull
  public final View divider;

  private WalletCoinSelectItemBinding(@NonNull RelativeLayout rootView, @NonNull View anchor,
      @NonNull RoundedImageView chainIcon, @NonNull TextView coinBalance,
      @NonNull RoundedImageView coinIcon, @NonNull TextView coinName,
      @NonNull TextView coinPrice, @NonNull TextView coinSymbol,
      @NonNull RelativeLayout coinWithChain, @NonNull View divider) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.chainIcon = chainIcon;
    this.coinBalance = coinBalance;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.coinPrice = coinPrice;
    this.coinSymbol = coinSymbol;
    this.coinWithChain = coinWithChain;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCoinSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCoinSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Called with a parent and attachToParent false, the parent only shapes the LayoutParams and
    // the row stays detached. Passing true adds it immediately and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_coin_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCoinSelectItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.anchor;
      // anchor and divider are declared as plain View, so any widget class carrying these IDs
      // passes. Only the typed lookups can fail with ClassCastException.
      View anchor = rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      // chainIcon and coinWithChain use camel-case ID names while the rest use underscores. The
      // R.id constant must match the layout's spelling exactly.
      id = R.id.chainIcon;
      RoundedImageView chainIcon = rootView.findViewById(id);
      if (chainIcon == null) {
        break missingId;
      }

      id = R.id.coin_balance;
      TextView coinBalance = rootView.findViewById(id);
      if (coinBalance == null) {
        break missingId;
      }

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

      id = R.id.coinWithChain;
      RelativeLayout coinWithChain = rootView.findViewById(id);
      if (coinWithChain == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens after all lookups, so a root of another class
      // fails here with ClassCastException.
      return new WalletCoinSelectItemBinding((RelativeLayout) rootView, anchor, chainIcon,
          coinBalance, coinIcon, coinName, coinPrice, coinSymbol, coinWithChain, divider);
    }
    // If coin_price and divider are both absent, id still holds R.id.coin_price when the block is
    // left, so coin_price is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
