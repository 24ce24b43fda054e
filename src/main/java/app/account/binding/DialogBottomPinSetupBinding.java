/*
 * Gives typed access to five views inside the dialog_bottom_pin_setup layout through public final
 * fields. inflate builds the tree and hands its root to bind. bind looks up container,
 * number_keyboard and the three pin_setup views in that order and throws on the first one it
 * cannot find. Only a full set reaches the private constructor.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.NumberKeyboardView;
import com.valroto.one.component.widget.NumberView;

public final class DialogBottomPinSetupBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NumberKeyboardView numberKeyboard;

  @NonNull
  public final NumberView pinSetupNumber;

  /**
   * Because this is typed as AppCompatTextView, the view with id pin_setup_tips must be that class
   * or a subclass. findViewById has a generic return type, so a mismatch fails in bind as
   * ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatTextView pinSetupTips;

  @NonNull
  public final TextView pinSetupTitle;

  private DialogBottomPinSetupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull NumberKeyboardView numberKeyboard,
      @NonNull NumberView pinSetupNumber, @NonNull AppCompatTextView pinSetupTips,
      @NonNull TextView pinSetupTitle) {
    this.rootView = rootView;
    this.container = container;
    this.numberKeyboard = numberKeyboard;
    this.pinSetupNumber = pinSetupNumber;
    this.pinSetupTips = pinSetupTips;
    this.pinSetupTitle = pinSetupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the LinearLayout at the top of the layout. Descendants are found through
   * findViewById, and the cast to LinearLayout happens only after all five lookups pass.
   */
  @NonNull
  public static DialogBottomPinSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.number_keyboard;
      NumberKeyboardView numberKeyboard = rootView.findViewById(id);
      if (numberKeyboard == null) {
        break missingId;
      }

      id = R.id.pin_setup_number;
      NumberView pinSetupNumber = rootView.findViewById(id);
      if (pinSetupNumber == null) {
        break missingId;
      }

      id = R.id.pin_setup_tips;
      AppCompatTextView pinSetupTips = rootView.findViewById(id);
      if (pinSetupTips == null) {
        break missingId;
      }

      id = R.id.pin_setup_title;
      TextView pinSetupTitle = rootView.findViewById(id);
      if (pinSetupTitle == null) {
        break missingId;
      }

      return new DialogBottomPinSetupBinding((LinearLayout) rootView, container, numberKeyboard,
          pinSetupNumber, pinSetupTips, pinSetupTitle);
    }
    // Here id is the id of the first missing view. For example, it is pin_setup_tips even if the
    // title is also absent, because the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogBottomPinSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPinSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to parent only when attachToParent
    // is set; parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_bottom_pin_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
