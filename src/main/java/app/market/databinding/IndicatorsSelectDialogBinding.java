/*
 * Binds the dialog_indicators_select layout, a LinearLayout root with two TextViews, to fields.
 * inflate creates the tree and hands it to bind, which finds both views or throws naming the first
 * missing id.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;

public final class IndicatorsSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.boll. maText likewise comes from R.id.ma.
   */
  @NonNull
  public final TextView bollText;

  @NonNull
  public final TextView maText;

  private IndicatorsSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView bollText,
      @NonNull TextView maText) {
    this.rootView = rootView;
    this.bollText = bollText;
    this.maText = maText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorsSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorsSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_indicators_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorsSelectDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // R.id.boll is also looked up by the chart options binding. Lookups are resolved only within
      // this rootView's subtree, so the two layouts do not collide.
      id = R.id.boll;
      TextView bollText = rootView.findViewById(id);
      if (bollText == null) {
        break missingId;
      }

      id = R.id.ma;
      TextView maText = rootView.findViewById(id);
      if (maText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new IndicatorsSelectDialogBinding((LinearLayout) rootView, bollText, maText);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
