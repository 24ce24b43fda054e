/*
 * Binds the activity_forgot_password layout to typed fields. inflate builds the tree from that
 * layout and passes its root to bind, which fetches seventeen child views by id in a fixed order
 * and hands them, with the root, to the private constructor. The root must be a LinearLayout,
 * because bind casts it. Each of the seventeen ids must resolve to a view of the declared type, or
 * bind fails. Callers read the public final fields, and nothing here changes them after
 * construction.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final EditText editAccount;

  /**
   * Holds the EditText with id et_reset_confirm_new_password. The similarly named
   * resetConfirmNewPasswordLayout holds the RelativeLayout whose id is resetConfirmNewPassword, so
   * field names and ids do not line up one to one.
   */
  @NonNull
  public final EditText resetConfirmNewPassword;

  @NonNull
  public final EditText resetNewPassword;

  @NonNull
  public final EditText verificationCode;

  @NonNull
  public final LinearLayout forgotPasswordContent;

  @NonNull
  public final TextView forgotPasswordTitle;

  @NonNull
  public final LinearLayout llResetLocaleButton;

  @NonNull
  public final LinearLayout llResetLocationalAccount;

  @NonNull
  public final RelativeLayout resetConfirmNewPasswordLayout;

  @NonNull
  public final RelativeLayout resetNewPasswordLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final RelativeLayout smsCodePanel;

  /**
   * Typed as Button although its id is tv_confirm. The typed lookup in bind assigns the found view
   * to a Button variable, so the view in the layout must be a Button or a subclass, or a
   * ClassCastException follows.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView resetLocationalInfo;

  /**
   * Declared as plain View, so any view type in the layout under v_reset_locational_divider
   * satisfies the lookup.
   */
  @NonNull
  public final View resetLocationalDivider;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull EditText editAccount, @NonNull EditText resetConfirmNewPassword,
      @NonNull EditText resetNewPassword, @NonNull EditText verificationCode,
      @NonNull LinearLayout forgotPasswordContent, @NonNull TextView forgotPasswordTitle,
      @NonNull LinearLayout llResetLocaleButton, @NonNull LinearLayout llResetLocationalAccount,
      @NonNull RelativeLayout resetConfirmNewPasswordLayout,
      @NonNull RelativeLayout resetNewPasswordLayout, @NonNull ScrollView scrollView,
      @NonNull TextView sendCode, @NonNull RelativeLayout smsCodePanel,
      @NonNull Button confirmButton, @NonNull TextView resetLocationalInfo,
      @NonNull View resetLocationalDivider) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.editAccount = editAccount;
    this.resetConfirmNewPassword = resetConfirmNewPassword;
    this.resetNewPassword = resetNewPassword;
    this.verificationCode = verificationCode;
    this.forgotPasswordContent = forgotPasswordContent;
    this.forgotPasswordTitle = forgotPasswordTitle;
    this.llResetLocaleButton = llResetLocaleButton;
    this.llResetLocationalAccount = llResetLocationalAccount;
    this.resetConfirmNewPasswordLayout = resetConfirmNewPasswordLayout;
    this.resetNewPasswordLayout = resetNewPasswordLayout;
    this.scrollView = scrollView;
    this.sendCode = sendCode;
    this.smsCodePanel = smsCodePanel;
    this.confirmButton = confirmButton;
    this.resetLocationalInfo = resetLocationalInfo;
    this.resetLocationalDivider = resetLocationalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater only takes layout parameters from parent and does not attach the
    // view; attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a lookup fails, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The order of these lookups only decides which id is reported when several are absent; the
      // first missing one in this sequence is the one named.
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.edit_account;
      EditText editAccount = rootView.findViewById(id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.et_reset_confirm_new_password;
      EditText resetConfirmNewPassword = rootView.findViewById(id);
      if (resetConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.et_reset_new_password;
      EditText resetNewPassword = rootView.findViewById(id);
      if (resetNewPassword == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText verificationCode = rootView.findViewById(id);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.forgot_password_content;
      LinearLayout forgotPasswordContent = rootView.findViewById(id);
      if (forgotPasswordContent == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTitle;
      TextView forgotPasswordTitle = rootView.findViewById(id);
      if (forgotPasswordTitle == null) {
        break missingId;
      }

      id = R.id.ll_reset_locale_button;
      LinearLayout llResetLocaleButton = rootView.findViewById(id);
      if (llResetLocaleButton == null) {
        break missingId;
      }

      id = R.id.ll_reset_locational_account;
      LinearLayout llResetLocationalAccount = rootView.findViewById(id);
      if (llResetLocationalAccount == null) {
        break missingId;
      }

      id = R.id.resetConfirmNewPassword;
      RelativeLayout resetConfirmNewPasswordLayout = rootView.findViewById(id);
      if (resetConfirmNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.resetNewPassword;
      RelativeLayout resetNewPasswordLayout = rootView.findViewById(id);
      if (resetNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Ids in this layout mix snake_case, such as sms_code_panel, and camelCase, such as
      // sendCode, so each one must match the layout exactly as written.
      id = R.id.sendCode;
      TextView sendCode = rootView.findViewById(id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.sms_code_panel;
      RelativeLayout smsCodePanel = rootView.findViewById(id);
      if (smsCodePanel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_reset_locational_info;
      TextView resetLocationalInfo = rootView.findViewById(id);
      if (resetLocationalInfo == null) {
        break missingId;
      }

      id = R.id.v_reset_locational_divider;
      View resetLocationalDivider = rootView.findViewById(id);
      if (resetLocationalDivider == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ForgotPasswordBinding((LinearLayout) rootView, actionBar, editAccount,
          resetConfirmNewPassword, resetNewPassword, verificationCode, forgotPasswordContent,
          forgotPasswordTitle, llResetLocaleButton, llResetLocationalAccount,
          resetConfirmNewPasswordLayout, resetNewPasswordLayout, scrollView, sendCode,
          smsCodePanel, confirmButton, resetLocationalInfo, resetLocationalDivider);
    }
    // Resolves the id saved before the break into its full resource name. For example, a missing
    // sms_code_panel makes the message end in id/sms_code_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
