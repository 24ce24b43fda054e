/*
 * Holds typed references to the two text views of the view_coin_pair layout, so callers avoid
 * repeated view lookups. Both inflate methods end in bind, which checks that each required child
 * exists and then builds the instance through the private constructor. bind casts the root to
 * RelativeLayout and each child to TextView, so a layout with other view types fails with a
 * ClassCastException.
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

public final class CoinPairBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView baseCoin;

  @NonNull
  public final TextView exchangeCoin;

  private CoinPairBinding(
      @NonNull RelativeLayout rootView,
      @NonNull TextView baseCoin,
      @NonNull TextView exchangeCoin) {
    this.rootView = rootView;
    this.baseCoin = baseCoin;
    this.exchangeCoin = exchangeCoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attach set to false, and the flag is handled on the next
    // lines; a non-null parent still supplies layout parameters. Passing attachToParent as true
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.view_coin_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinPairBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.base_coin;
      TextView baseCoin = (TextView) rootView.findViewById(id);
      if (baseCoin == null) {
        break missingId;
      }

      id = R.id.exchange_coin;
      TextView exchangeCoin = (TextView) rootView.findViewById(id);
      if (exchangeCoin == null) {
        break missingId;
      }

      return new CoinPairBinding((RelativeLayout) rootView, baseCoin, exchangeCoin);
    }
    // Only reached through a break, so id still holds the ID whose lookup returned null, and its
    // resource name identifies the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
