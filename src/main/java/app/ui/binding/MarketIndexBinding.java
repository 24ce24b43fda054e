/*
 * Gives typed access to the fragment_market_index layout: its root FrameLayout, the current-index
 * TextView, a PrinoFenChart and a mask view. A binding is created by inflate followed by bind.
 * bind looks up current_index, index_chart and v_mask in that order. It stops at the first one
 * that is absent and throws a NullPointerException carrying that ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.valroto.one.widget.PrinoFenChart;

public final class MarketIndexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currentIndex;

  @NonNull
  public final PrinoFenChart indexChart;

  @NonNull
  public final View maskView;

  private MarketIndexBinding(@NonNull FrameLayout rootView, @NonNull TextView currentIndex,
      @NonNull PrinoFenChart indexChart, @NonNull View maskView) {
    this.rootView = rootView;
    this.currentIndex = currentIndex;
    this.indexChart = indexChart;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take the parent's layout params while
    // still returning the inflated root itself. parent must be non-null when attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_market_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIndexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.current_index;
      TextView currentIndex = rootView.findViewById(R.id.current_index);
      if (currentIndex == null) {
        break missingId;
      }

      id = R.id.index_chart;
      // findViewById is generic, so a view with this ID that is not a PrinoFenChart fails here
      // with ClassCastException rather than yielding null.
      PrinoFenChart indexChart = rootView.findViewById(R.id.index_chart);
      if (indexChart == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View maskView = rootView.findViewById(R.id.v_mask);
      if (maskView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new MarketIndexBinding((FrameLayout) rootView, currentIndex, indexChart, maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
