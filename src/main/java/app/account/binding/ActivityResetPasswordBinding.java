/*
 * Binds the reset-password layout. inflate builds R.layout.activity_reset_password, and bind
 * resolves seven required views, three password EditTexts among them, before the private
 * constructor stores them with the LinearLayout root. Only bind creates instances, and only once
 * every lookup returns non-null; otherwise it throws a NullPointerException naming the first
 * absent id. This class only holds the views and reads no text from them.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  /**
   * The three EditText fields map to et_reset_confirm_new_password, et_reset_new_password and
   * et_reset_old_password; bind resolves them in that order.
   */
  @NonNull
  public final EditText etResetConfirmNewPassword;

  @NonNull
  public final EditText etResetNewPassword;

  @NonNull
  public final EditText etResetOldPassword;

  /**
   * Bound from the id tv_confirm, so despite the tv_ prefix the layout element must be a Button or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button confirmButton;

  /**
   * divider2 and divider3 come from v_divider_2 and v_divider_3 and are typed as plain View, so
   * any view class satisfies them.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull EditText etResetConfirmNewPassword,
      @NonNull EditText etResetNewPassword, @NonNull EditText etResetOldPassword,
      @NonNull Button confirmButton, @NonNull View divider2, @NonNull View divider3) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.etResetConfirmNewPassword = etResetConfirmNewPassword;
    this.etResetNewPassword = etResetNewPassword;
    this.etResetOldPassword = etResetOldPassword;
    this.confirmButton = confirmButton;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is detached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tv_confirm is a plain TextView rather than a Button, the first four lookups pass
   * and the fifth throws ClassCastException, not the missing-view NullPointerException.
   */
  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.et_reset_confirm_new_password;
      EditText etResetConfirmNewPassword = rootView.findViewById(id);
      if (etResetConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.et_reset_new_password;
      EditText etResetNewPassword = rootView.findViewById(id);
      if (etResetNewPassword == null) {
        break missingId;
      }

      id = R.id.et_reset_old_password;
      EditText etResetOldPassword = rootView.findViewById(id);
      if (etResetOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.v_divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.v_divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      // The top element of the layout must be a LinearLayout, or this cast throws.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, actionBar,
          etResetConfirmNewPassword, etResetNewPassword, etResetOldPassword, confirmButton, divider2,
          divider3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
