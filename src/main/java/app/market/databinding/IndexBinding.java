/*
 * Binds the fragment_index layout, whose LinearLayout root must contain a LineChart with the
 * index_line_chart ID. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and then call bind. bind throws a NullPointerException with the resource name if the
 * chart is absent.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;
import com.github.mikephil.charting.charts.LineChart;

public final class IndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lineChart;

  private IndexBinding(
      @NonNull LinearLayout rootView,
      @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, because attaching is done through addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing ID is reported.
    int id;
    missingId: {
      // This is the only required child, so a failure here always reports index_line_chart.
      id = R.id.index_line_chart;
      LineChart lineChart = (LineChart) rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with a ClassCastException if the layout root has
      // another type.
      return new IndexBinding((LinearLayout) rootView, lineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
