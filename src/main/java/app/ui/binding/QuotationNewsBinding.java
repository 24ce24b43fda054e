/*
 * Binds the fragment_quotation_news layout: a RelativeLayout root with a PrinoFenEmptyView and a
 * RecyclerView. inflate builds the tree and calls bind. bind looks up empty_view, then
 * recyclerview, and either returns a binding holding both or throws, naming the first ID not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.valroto.one.component.widget.PrinoFenEmptyView;

public final class QuotationNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrinoFenEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private QuotationNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull PrinoFenEmptyView emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotationNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller is responsible for adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotationNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is returned for bind.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quotation_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotationNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.empty_view;
      // A view with this ID that is not a PrinoFenEmptyView fails here with ClassCastException
      // rather than producing null.
      PrinoFenEmptyView emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new QuotationNewsBinding((RelativeLayout) rootView, emptyView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
