package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.market.R;

/**
 * Holds the views of dialog_indicators_select, under a LinearLayout root.
 */
public final class IndicatorsSelectDialogBinding implements c_2 {
  @h0
  private final LinearLayout rootView;

  @h0
  public final TextView bollText;

  @h0
  public final TextView maText;

  private IndicatorsSelectDialogBinding(@h0 LinearLayout rootView, @h0 TextView bollText,
      @h0 TextView maText) {
    this.rootView = rootView;
    this.bollText = bollText;
    this.maText = maText;
  }

  @h0
  @Override
  public LinearLayout a() {
    return rootView;
  }

  @h0
  public static IndicatorsSelectDialogBinding inflate(@h0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h0
  public static IndicatorsSelectDialogBinding inflate(@h0 LayoutInflater inflater,
      @i0 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_indicators_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h0
  public static IndicatorsSelectDialogBinding bind(@h0 View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.boll;
      // Field names differ from the ids: bollText is found under R.id.boll and maText under
      // R.id.ma. The same boll id binds a RadioButton in ChartOptionsDialogBinding, but each
      // lookup searches only its own root.
      TextView bollText = rootView.findViewById(id);
      if (bollText == null) {
        break missingId;
      }

      id = R.id.ma;
      TextView maText = rootView.findViewById(id);
      if (maText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new IndicatorsSelectDialogBinding((LinearLayout) rootView, bollText, maText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
