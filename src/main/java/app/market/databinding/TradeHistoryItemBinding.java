/*
 * Binds the item_trade_history layout, a RelativeLayout root with amount, price and time
 * TextViews. Either inflate overload produces the tree and passes it to bind. bind resolves the
 * three ids in that order and either returns the binding or throws for the first one absent.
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

public final class TradeHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  private TradeHistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull TextView price, @NonNull TextView time) {
    this.rootView = rootView;
    this.amount = amount;
    this.price = price;
    this.time = time;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means the returned binding's root is this layout's
    // root either way. If attachToParent is true and parent is null, the call fails in addView.
    View root = inflater.inflate(R.layout.item_trade_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeHistoryItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Returned only if all three views were found. The root must be a RelativeLayout, or the
      // cast throws.
      return new TradeHistoryItemBinding((RelativeLayout) rootView, amount, price, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
