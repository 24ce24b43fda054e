/*
 * Holds the empty view, list and refresh container of the trade orders layout, found once so
 * callers work with typed fields. Both inflate overloads inflate the layout detached, optionally
 * add it to a parent, and hand the root to bind, which requires all three ids and a LinearLayout
 * root.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentTradeOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrinoFenEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentTradeOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull PrinoFenEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, not the parent; a true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_trade_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeOrdersBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error below can name it.
    int id;
    missingId: {
      id = R.id.emptyView;
      PrinoFenEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // Lookups run in this order; if both recycler_view and refresh_layout are absent, only
      // recycler_view is reported.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, even when all
      // three children were found.
      return new FragmentTradeOrdersBinding((LinearLayout) rootView, emptyView, recyclerView,
          refreshLayout);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
