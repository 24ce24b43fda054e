/*
 * Binds the view_coin_pair_with_price layout, exposing the change-rate and price text views and a
 * CoinPairView. Callers either inflate through one of the inflate methods or pass an already
 * inflated view to bind, and both paths share the same lookup and validation. Each child is
 * required: if any is absent, construction stops with a NullPointerException carrying the resource
 * name of the first absent ID. The root must be a RelativeLayout.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;
import com.valroto.one.widget.CoinPairView;

public final class CoinPairWithPriceBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeRate;

  @NonNull
  public final TextView price;

  @NonNull
  public final CoinPairView tradeCoinPairTitleView;

  private CoinPairWithPriceBinding(
      @NonNull RelativeLayout rootView,
      @NonNull TextView changeRate,
      @NonNull TextView price,
      @NonNull CoinPairView tradeCoinPairTitleView) {
    this.rootView = rootView;
    this.changeRate = changeRate;
    this.price = price;
    this.tradeCoinPairTitleView = tradeCoinPairTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinPairWithPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinPairWithPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A null parent with attachToParent false yields a detached root. With attachToParent true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_coin_pair_with_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinPairWithPriceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The lookup order change_rate, price, trade_coin_pair_title_view decides which ID is
      // reported when several are absent. For example, if price and change_rate are both missing,
      // the message names change_rate.
      id = R.id.change_rate;
      TextView changeRate = (TextView) rootView.findViewById(id);
      if (changeRate == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.trade_coin_pair_title_view;
      // The cast requires the view with this ID to be a CoinPairView or a subclass of it.
      CoinPairView tradeCoinPairTitleView = (CoinPairView) rootView.findViewById(id);
      if (tradeCoinPairTitleView == null) {
        break missingId;
      }

      return new CoinPairWithPriceBinding((RelativeLayout) rootView, changeRate, price,
          tradeCoinPairTitleView);
    }
    // id keeps the value from the failing lookup because every lookup assigns id first and then
    // breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
