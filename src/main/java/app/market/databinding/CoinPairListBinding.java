/*
 * Binds the fragment_coin_pair_list layout and exposes its RecyclerView and SmartRefreshLayout as
 * public fields. The inflate overloads inflate the layout without attaching it, add the root to
 * the parent if asked, and then delegate to bind. bind finds both children and throws a
 * NullPointerException naming the first one it cannot find. The root is cast to LinearLayout, so a
 * root of any other type raises a ClassCastException.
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

import com.valroto.one.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CoinPairListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private CoinPairListBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinPairListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinPairListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Handing parent over with false lets the inflater take layout parameters from it without
    // attaching yet; attachment then happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_coin_pair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinPairListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // recyclerview is checked before refresh_layout, so if both are absent the exception names
      // recyclerview.
      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new CoinPairListBinding((LinearLayout) rootView, recyclerView, refreshLayout);
    }
    // id holds whichever lookup broke out of the block, and the resource name is resolved from the
    // root's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
