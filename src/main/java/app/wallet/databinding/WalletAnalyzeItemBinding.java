/*
 * Binds the item_wallet_analyze layout: a RelativeLayout root with one RoundedImageView and four
 * TextViews exposed as final fields. Either inflate overload builds the tree and calls bind. bind
 * finds each view by id and constructs the binding only when all five exist; otherwise it throws
 * with the missing id's name.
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

public final class WalletAnalyzeItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView legalAmount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView symbol;

  /**
   * Four parameters share the TextView type, so the argument order in bind must match this list. A
   * mismatch would put values into the wrong fields without a compile error.
   */
  private WalletAnalyzeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView icon, @NonNull TextView legalAmount, @NonNull TextView name,
      @NonNull TextView price, @NonNull TextView symbol) {
    this.rootView = rootView;
    this.icon = icon;
    this.legalAmount = legalAmount;
    this.name = name;
    this.price = price;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletAnalyzeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletAnalyzeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below, so the returned root is
    // the item view rather than the parent.
    View root = inflater.inflate(R.layout.item_wallet_analyze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletAnalyzeItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Example: if legalAmount is absent, the icon lookup succeeds and id stays R.id.legalAmount.
      // The block is then left, and name, price and symbol are never looked up.
      id = R.id.legalAmount;
      TextView legalAmount = rootView.findViewById(id);
      if (legalAmount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = rootView.findViewById(id);
      if (symbol == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast throws ClassCastException otherwise, even
      // though every child was found.
      return new WalletAnalyzeItemBinding((RelativeLayout) rootView, icon, legalAmount, name, price,
          symbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
