/*
 * Binds the register-validate layout. The inflate methods build the tree from
 * R.layout.activity_register_validate and pass its root to bind, which looks up fifteen required
 * views by id and hands them to the private constructor. An instance is created only after every
 * lookup succeeds, so each public field holds a non-null view for the life of the binding. If an
 * id is absent, bind throws before any instance exists and names the first absent id; if the root
 * is not a ConstraintLayout, the cast at construction fails instead.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

public final class ActivityRegisterValidateBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout, and it is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final RelativeLayout activePane;

  @NonNull
  public final LinearLayout codeNumbersView;

  @NonNull
  public final FrameLayout codeView;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText trickEditText;

  @NonNull
  public final TextView registerCheckMessage;

  @NonNull
  public final TextView registerResendMessage;

  @NonNull
  public final Button registerValidateConfirm;

  /**
   * validateNumber1 through validateNumber6 are six separate fields for ids validate_number_1 to
   * validate_number_6, and no array groups them, so code that touches all six must name each one.
   */
  @NonNull
  public final TextView validateNumber1;

  @NonNull
  public final TextView validateNumber2;

  @NonNull
  public final TextView validateNumber3;

  @NonNull
  public final TextView validateNumber4;

  @NonNull
  public final TextView validateNumber5;

  @NonNull
  public final TextView validateNumber6;

  /**
   * Because the constructor is private, bind is the only way to create an instance, and these
   * assignments add no checks of their own.
   */
  private ActivityRegisterValidateBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull RelativeLayout activePane,
      @NonNull LinearLayout codeNumbersView, @NonNull FrameLayout codeView,
      @NonNull TextView title, @NonNull EditText trickEditText,
      @NonNull TextView registerCheckMessage, @NonNull TextView registerResendMessage,
      @NonNull Button registerValidateConfirm, @NonNull TextView validateNumber1,
      @NonNull TextView validateNumber2, @NonNull TextView validateNumber3,
      @NonNull TextView validateNumber4, @NonNull TextView validateNumber5,
      @NonNull TextView validateNumber6) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.activePane = activePane;
    this.codeNumbersView = codeNumbersView;
    this.codeView = codeView;
    this.title = title;
    this.trickEditText = trickEditText;
    this.registerCheckMessage = registerCheckMessage;
    this.registerResendMessage = registerResendMessage;
    this.registerValidateConfirm = registerValidateConfirm;
    this.validateNumber1 = validateNumber1;
    this.validateNumber2 = validateNumber2;
    this.validateNumber3 = validateNumber3;
    this.validateNumber4 = validateNumber4;
    this.validateNumber5 = validateNumber5;
    this.validateNumber6 = validateNumber6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterValidateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a container and
    // is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the layout's own root rather than the
    // parent; a given parent only supplies layout parameters, and attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.activity_register_validate, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException, so
    // parent may be omitted only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are looked up in a fixed order, and each findViewById result is cast to its local's type
   * on assignment, so a view of the wrong class throws ClassCastException instead of the
   * missing-view message. Example: if validate_number_3 is absent, the eleven lookups before it
   * succeed, the last three are never run, and the message names only validate_number_3.
   */
  @NonNull
  public static ActivityRegisterValidateBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.activePane;
      RelativeLayout activePane = rootView.findViewById(id);
      if (activePane == null) {
        break missingId;
      }

      id = R.id.code_numbers_view;
      LinearLayout codeNumbersView = rootView.findViewById(id);
      if (codeNumbersView == null) {
        break missingId;
      }

      id = R.id.code_view;
      FrameLayout codeView = rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trick_edit_text;
      EditText trickEditText = rootView.findViewById(id);
      if (trickEditText == null) {
        break missingId;
      }

      id = R.id.tv_register_check_message;
      TextView registerCheckMessage = rootView.findViewById(id);
      if (registerCheckMessage == null) {
        break missingId;
      }

      id = R.id.tv_register_resend_message;
      TextView registerResendMessage = rootView.findViewById(id);
      if (registerResendMessage == null) {
        break missingId;
      }

      id = R.id.tv_register_validate_confirm;
      Button registerValidateConfirm = rootView.findViewById(id);
      if (registerValidateConfirm == null) {
        break missingId;
      }

      id = R.id.validate_number_1;
      TextView validateNumber1 = rootView.findViewById(id);
      if (validateNumber1 == null) {
        break missingId;
      }

      id = R.id.validate_number_2;
      TextView validateNumber2 = rootView.findViewById(id);
      if (validateNumber2 == null) {
        break missingId;
      }

      id = R.id.validate_number_3;
      TextView validateNumber3 = rootView.findViewById(id);
      if (validateNumber3 == null) {
        break missingId;
      }

      id = R.id.validate_number_4;
      TextView validateNumber4 = rootView.findViewById(id);
      if (validateNumber4 == null) {
        break missingId;
      }

      id = R.id.validate_number_5;
      TextView validateNumber5 = rootView.findViewById(id);
      if (validateNumber5 == null) {
        break missingId;
      }

      id = R.id.validate_number_6;
      TextView validateNumber6 = rootView.findViewById(id);
      if (validateNumber6 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new ActivityRegisterValidateBinding((ConstraintLayout) rootView, actionBar,
          activePane, codeNumbersView, codeView, title, trickEditText, registerCheckMessage,
          registerResendMessage, registerValidateConfirm, validateNumber1, validateNumber2,
          validateNumber3, validateNumber4, validateNumber5, validateNumber6);
    }
    // Converts the integer id left by the failed lookup into its resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
