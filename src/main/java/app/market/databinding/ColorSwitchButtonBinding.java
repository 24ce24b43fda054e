package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.market.R;

/**
 * Holds the views of color_switch_button. bind looks up centerSpace, leftLabel, switchButton and
 * rightLabel in that order, and names only the first one missing.
 */
public final class ColorSwitchButtonBinding implements c_2 {
  @h0
  private final RelativeLayout rootView;

  @h0
  public final Space centerSpace;

  @h0
  public final TextView leftLabel;

  @h0
  public final SwitchCompat switchButton;

  @h0
  public final TextView rightLabel;

  private ColorSwitchButtonBinding(@h0 RelativeLayout rootView, @h0 Space centerSpace,
      @h0 TextView leftLabel, @h0 SwitchCompat switchButton, @h0 TextView rightLabel) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.leftLabel = leftLabel;
    this.switchButton = switchButton;
    this.rightLabel = rightLabel;
  }

  @h0
  @Override
  public RelativeLayout a() {
    return rootView;
  }

  @h0
  public static ColorSwitchButtonBinding inflate(@h0 LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @h0
  public static ColorSwitchButtonBinding inflate(@h0 LayoutInflater inflater,
      @i0 ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so bind always gets the bare inflated root. addView
    // below attaches it only when asked.
    View root = inflater.inflate(R.layout.color_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h0
  public static ColorSwitchButtonBinding bind(@h0 View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.center;
      Space centerSpace = rootView.findViewById(id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.left_text_label;
      TextView leftLabel = rootView.findViewById(id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.real_switch;
      SwitchCompat switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.right_text_label;
      TextView rightLabel = rootView.findViewById(id);
      if (rightLabel == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ColorSwitchButtonBinding((RelativeLayout) rootView, centerSpace, leftLabel,
          switchButton, rightLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
