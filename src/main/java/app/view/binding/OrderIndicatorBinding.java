/*
 * Binds the order indicator layout, a RelativeLayout root holding an indicator image and a name
 * text. inflate creates the root, optionally adds it to a parent, and hands it to bind, which
 * finds iv_indicator and then name and throws on the first missing ID.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;

/**
 * The indicator of the order: an indicator image and a name
 */
public final class OrderIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found through the ID iv_indicator rather than an ID matching the field name.
   */
  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView name;

  private OrderIndicatorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView indicator,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent without attaching, then added by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.order_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderIndicatorBinding bind(@NonNull View rootView) {
    // If name is missing, iv_indicator is found, id ends at name, and the exception reports that
    // resource name.
    int id;
    missingId: {
      id = R.id.iv_indicator;
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both lookups, so a root of another type throws
      // a ClassCastException here.
      return new OrderIndicatorBinding((RelativeLayout) rootView, indicator, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
