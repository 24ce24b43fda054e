/*
 * Binds the view_trade_history layout, exposing a PrinoFenEmptyView, a RecyclerView and two
 * RelativeLayout containers. The inflate overloads inflate detached, attach to the parent only on
 * request, and pass the root to bind. bind looks up four required children in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find. The root must itself be a
 * RelativeLayout.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.PrinoFenEmptyView;
import com.valroto.one.market.R;

public final class TradeHistoryBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrinoFenEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout textTitle;

  @NonNull
  public final RelativeLayout topBar;

  private TradeHistoryBinding(
      @NonNull RelativeLayout rootView,
      @NonNull PrinoFenEmptyView emptyView,
      @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout textTitle,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since the view is attached with addView
    // after inflation.
    View root = inflater.inflate(R.layout.view_trade_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The order emptyView, recycler_view, text_title, top_bar sets which ID is reported. For
      // example, if text_title and top_bar are both absent, the message names text_title.
      id = R.id.emptyView;
      PrinoFenEmptyView emptyView = (PrinoFenEmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      // Despite its name, the view with the text_title ID is cast to RelativeLayout, so that view
      // must be a RelativeLayout.
      RelativeLayout textTitle = (RelativeLayout) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = (RelativeLayout) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new TradeHistoryBinding((RelativeLayout) rootView, emptyView, recyclerView, textTitle,
          topBar);
    }
    // The resource name comes from the root's resources and identifies the lookup that broke out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
