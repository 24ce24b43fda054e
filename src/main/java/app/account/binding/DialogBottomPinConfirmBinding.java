/*
 * Wraps the view tree of the dialog_bottom_pin_confirm layout in one object whose public final
 * fields point at ten views inside it. Either inflate overload builds the tree and passes its root
 * to bind. bind finds each view by id in a fixed order and builds the object only when all ten are
 * present; otherwise it throws and names the first id it could not find. The constructor is
 * private, so every instance comes from bind and no field is null once an instance exists.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.NumberKeyboardView;
import com.valroto.one.component.widget.NumberView;

public final class DialogBottomPinConfirmBinding implements ViewBinding {

  /**
   * The view that bind received, stored under its LinearLayout type and returned by getRoot; the
   * other fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NumberKeyboardView numberKeyboard;

  @NonNull
  public final EditText pinConfirmAdvance;

  @NonNull
  public final TextView pinConfirmButton;

  @NonNull
  public final TextView pinConfirmDesc;

  @NonNull
  public final View pinConfirmDivider;

  @NonNull
  public final LinearLayout pinConfirmHighArea;

  @NonNull
  public final NumberView pinConfirmNumber;

  @NonNull
  public final LinearLayout pinConfirmNumberArea;

  @NonNull
  public final TextView pinConfirmTitle;

  private DialogBottomPinConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull NumberKeyboardView numberKeyboard,
      @NonNull EditText pinConfirmAdvance, @NonNull TextView pinConfirmButton,
      @NonNull TextView pinConfirmDesc, @NonNull View pinConfirmDivider,
      @NonNull LinearLayout pinConfirmHighArea, @NonNull NumberView pinConfirmNumber,
      @NonNull LinearLayout pinConfirmNumberArea, @NonNull TextView pinConfirmTitle) {
    this.rootView = rootView;
    this.container = container;
    this.numberKeyboard = numberKeyboard;
    this.pinConfirmAdvance = pinConfirmAdvance;
    this.pinConfirmButton = pinConfirmButton;
    this.pinConfirmDesc = pinConfirmDesc;
    this.pinConfirmDivider = pinConfirmDivider;
    this.pinConfirmHighArea = pinConfirmHighArea;
    this.pinConfirmNumber = pinConfirmNumber;
    this.pinConfirmNumberArea = pinConfirmNumberArea;
    this.pinConfirmTitle = pinConfirmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches rootView and all its descendants, so rootView must be the top of the
   * layout. The search order is container, number_keyboard, then the pin_confirm views. If both
   * number_keyboard and pin_confirm_title were missing, the message would name only
   * number_keyboard.
   */
  @NonNull
  public static DialogBottomPinConfirmBinding bind(@NonNull View rootView) {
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

      id = R.id.pin_confirm_advance;
      EditText pinConfirmAdvance = rootView.findViewById(id);
      if (pinConfirmAdvance == null) {
        break missingId;
      }

      id = R.id.pin_confirm_button;
      TextView pinConfirmButton = rootView.findViewById(id);
      if (pinConfirmButton == null) {
        break missingId;
      }

      id = R.id.pin_confirm_desc;
      TextView pinConfirmDesc = rootView.findViewById(id);
      if (pinConfirmDesc == null) {
        break missingId;
      }

      id = R.id.pin_confirm_divider;
      View pinConfirmDivider = rootView.findViewById(id);
      if (pinConfirmDivider == null) {
        break missingId;
      }

      id = R.id.pin_confirm_high_area;
      LinearLayout pinConfirmHighArea = rootView.findViewById(id);
      if (pinConfirmHighArea == null) {
        break missingId;
      }

      id = R.id.pin_confirm_number;
      NumberView pinConfirmNumber = rootView.findViewById(id);
      if (pinConfirmNumber == null) {
        break missingId;
      }

      id = R.id.pin_confirm_number_area;
      LinearLayout pinConfirmNumberArea = rootView.findViewById(id);
      if (pinConfirmNumberArea == null) {
        break missingId;
      }

      id = R.id.pin_confirm_title;
      TextView pinConfirmTitle = rootView.findViewById(id);
      if (pinConfirmTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout, even though every child view was found.
      return new DialogBottomPinConfirmBinding((LinearLayout) rootView, container, numberKeyboard,
          pinConfirmAdvance, pinConfirmButton, pinConfirmDesc, pinConfirmDivider, pinConfirmHighArea,
          pinConfirmNumber, pinConfirmNumberArea, pinConfirmTitle);
    }
    // id still holds the value set just before the failing lookup, so getResourceName turns it
    // into the package:type/name form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogBottomPinConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPinConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets LayoutInflater build the root's layout params
    // for that parent type, and the attach is then done by hand. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_pin_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
