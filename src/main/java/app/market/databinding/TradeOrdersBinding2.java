/*
 * Binds the view_trade_orders layout, exposing a PrinoFenEmptyView and a RecyclerView under a
 * LinearLayout root. The inflate overloads inflate without attaching, add the root to the parent
 * only when asked, and then call bind. bind requires both children and fails with a
 * NullPointerException naming the first one it cannot find, checking emptyView before
 * recyclerview.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.PrinoFenEmptyView;
import com.valroto.one.market.R;

public final class TradeOrdersBinding2 implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrinoFenEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private TradeOrdersBinding2(
      @NonNull LinearLayout rootView,
      @NonNull PrinoFenEmptyView emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrdersBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrdersBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the inflated root the parent's layout parameters without
    // attaching it; attaching then depends on attachToParent and a non-null parent.
    View root = inflater.inflate(R.layout.view_trade_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrdersBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.emptyView;
      PrinoFenEmptyView emptyView = (PrinoFenEmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The ID is recyclerview, the same ID CoinPairListBinding uses. TradeHistoryBinding instead
      // uses recycler_view.
      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both lookups succeeded here. The root cast requires a LinearLayout, or a
      // ClassCastException is raised.
      return new TradeOrdersBinding2((LinearLayout) rootView, emptyView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
