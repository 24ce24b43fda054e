/*
 * Binds the color_switch_button layout, a RelativeLayout holding a Space, two TextViews and a
 * SwitchCompat, to fields. inflate delegates to bind, which requires all four child ids and fails
 * naming the first one missing. Field names differ from the layout ids, so renaming an id in the
 * layout means updating the R.id constant in bind, not the field.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;

public final class ColorSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.center. The other fields likewise map to left_text_label, real_switch and
   * right_text_label.
   */
  @NonNull
  public final Space centerSpace;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView rightLabel;

  private ColorSwitchButtonBinding(@NonNull RelativeLayout rootView, @NonNull Space centerSpace,
      @NonNull TextView leftLabel, @NonNull SwitchCompat switchButton, @NonNull TextView rightLabel) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.leftLabel = leftLabel;
    this.switchButton = switchButton;
    this.rightLabel = rightLabel;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when attachToParent is true. In
    // that case the parent must not be null.
    View root = inflater.inflate(R.layout.color_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSwitchButtonBinding bind(@NonNull View rootView) {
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

      // The view with id real_switch has to be a SwitchCompat, because any other class throws
      // ClassCastException at this assignment.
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

      // Casting rootView to RelativeLayout means bind rejects a root of any other type, even when
      // all four children are found.
      return new ColorSwitchButtonBinding((RelativeLayout) rootView, centerSpace, leftLabel,
          switchButton, rightLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
