/*
 * Binds the activity_login_sms layout to typed fields. inflate creates the tree and calls bind,
 * which fetches eleven child views, including the phone number and password fields, the send-code
 * text, the login button and a divider. bind gives them, with the root, to the private
 * constructor. The root must be a LinearLayout and every id must resolve, or bind throws naming
 * the first missing id in its lookup order. Several field names differ from their ids, so the id
 * used for each field is the one written in bind.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

public final class LoginSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  /**
   * Filled from the id et_login_sms_password.
   */
  @NonNull
  public final EditText smsPassword;

  @NonNull
  public final EditText smsPhoneNumber;

  @NonNull
  public final LinearLayout localeButtonLayout;

  /**
   * Filled from ll_login_sms_locational_phone_number, not from an id matching its field name.
   */
  @NonNull
  public final LinearLayout phoneNumberLayout;

  @NonNull
  public final RelativeLayout smsCodePanel;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView locationalInfo;

  @NonNull
  public final TextView loginWithPassword;

  @NonNull
  public final TextView sendCode;

  /**
   * Typed as plain View, so the lookup accepts any view type under v_login_sms_locational_divider.
   */
  @NonNull
  public final View locationalDivider;

  private LoginSmsBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull EditText smsPassword, @NonNull EditText smsPhoneNumber,
      @NonNull LinearLayout localeButtonLayout, @NonNull LinearLayout phoneNumberLayout,
      @NonNull RelativeLayout smsCodePanel, @NonNull Button loginButton,
      @NonNull TextView locationalInfo, @NonNull TextView loginWithPassword,
      @NonNull TextView sendCode, @NonNull View locationalDivider) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.smsPassword = smsPassword;
    this.smsPhoneNumber = smsPhoneNumber;
    this.localeButtonLayout = localeButtonLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.smsCodePanel = smsCodePanel;
    this.loginButton = loginButton;
    this.locationalInfo = locationalInfo;
    this.loginWithPassword = loginWithPassword;
    this.sendCode = sendCode;
    this.locationalDivider = locationalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach set to false keeps the inflater from adding the root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_login_sms, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSmsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.et_login_sms_password;
      EditText smsPassword = rootView.findViewById(id);
      if (smsPassword == null) {
        break missingId;
      }

      id = R.id.et_login_sms_phone_number;
      EditText smsPhoneNumber = rootView.findViewById(id);
      if (smsPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_login_sms_locale_button;
      LinearLayout localeButtonLayout = rootView.findViewById(id);
      if (localeButtonLayout == null) {
        break missingId;
      }

      id = R.id.ll_login_sms_locational_phone_number;
      LinearLayout phoneNumberLayout = rootView.findViewById(id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.sms_code_panel;
      RelativeLayout smsCodePanel = rootView.findViewById(id);
      if (smsCodePanel == null) {
        break missingId;
      }

      id = R.id.tv_login;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_login_sms_locational_info;
      TextView locationalInfo = rootView.findViewById(id);
      if (locationalInfo == null) {
        break missingId;
      }

      // The id keeps its capital L, tv_Login_with_password. Resource ids are case-sensitive, so
      // the layout must use this exact spelling.
      id = R.id.tv_Login_with_password;
      TextView loginWithPassword = rootView.findViewById(id);
      if (loginWithPassword == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView sendCode = rootView.findViewById(id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.v_login_sms_locational_divider;
      View locationalDivider = rootView.findViewById(id);
      if (locationalDivider == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all eleven lookups succeed.
      return new LoginSmsBinding((LinearLayout) rootView, actionBar, smsPassword, smsPhoneNumber,
          localeButtonLayout, phoneNumberLayout, smsCodePanel, loginButton, locationalInfo,
          loginWithPassword, sendCode, locationalDivider);
    }
    // Turns the id left by the break into its full resource name for the message. For example, a
    // missing tv_send_code yields a message ending in id/tv_send_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
