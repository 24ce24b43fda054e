/*
 * Binds the activity_login layout to typed fields. inflate builds the tree and hands the root to
 * bind, which looks up nine child views, among them the username and password fields, the terms
 * checkbox and the login button. It then passes them with the root to the private constructor.
 * bind needs the root to be a LinearLayout and every id to resolve; otherwise it throws, naming
 * the first id in its lookup order that came back null. The fields are final and set only in the
 * constructor.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final CheckBox loginUserTermsBox;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final EditText loginUsername;

  @NonNull
  public final LinearLayout loginUserTermsLayout;

  @NonNull
  public final TextView forgotPasswordView;

  /**
   * A Button filled from the id tv_login. The typed lookup in bind throws ClassCastException if
   * that view is not a Button.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginUserTermsText;

  @NonNull
  public final TextView loginWithSms;

  /**
   * Private, so instances come only from bind; every argument is a view already found to be
   * non-null.
   */
  private LoginBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull CheckBox loginUserTermsBox, @NonNull EditText loginPassword,
      @NonNull EditText loginUsername, @NonNull LinearLayout loginUserTermsLayout,
      @NonNull TextView forgotPasswordView, @NonNull Button loginButton,
      @NonNull TextView loginUserTermsText, @NonNull TextView loginWithSms) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.loginUserTermsBox = loginUserTermsBox;
    this.loginPassword = loginPassword;
    this.loginUsername = loginUsername;
    this.loginUserTermsLayout = loginUserTermsLayout;
    this.forgotPasswordView = forgotPasswordView;
    this.loginButton = loginButton;
    this.loginUserTermsText = loginUserTermsText;
    this.loginWithSms = loginWithSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, parent, when given, only provides layout params; attaching is left
    // to the branch below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Example: if et_login_password is absent, action_bar and cb_login_user_terms resolve, then
      // id becomes R.id.et_login_password and the null check breaks out. The message then reads
      // "Missing required view with ID:" followed by that id's full resource name.
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.cb_login_user_terms;
      CheckBox loginUserTermsBox = rootView.findViewById(id);
      if (loginUserTermsBox == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      EditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.et_login_username;
      EditText loginUsername = rootView.findViewById(id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.ll_login_user_terms;
      LinearLayout loginUserTermsLayout = rootView.findViewById(id);
      if (loginUserTermsLayout == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView forgotPasswordView = rootView.findViewById(id);
      if (forgotPasswordView == null) {
        break missingId;
      }

      id = R.id.tv_login;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_login_user_terms;
      TextView loginUserTermsText = rootView.findViewById(id);
      if (loginUserTermsText == null) {
        break missingId;
      }

      id = R.id.tv_login_with_sms;
      TextView loginWithSms = rootView.findViewById(id);
      if (loginWithSms == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine lookups succeed, and throws if the root has
      // another type.
      return new LoginBinding((LinearLayout) rootView, actionBar, loginUserTermsBox, loginPassword,
          loginUsername, loginUserTermsLayout, forgotPasswordView, loginButton, loginUserTermsText,
          loginWithSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
