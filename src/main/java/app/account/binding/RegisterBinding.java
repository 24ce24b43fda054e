/*
 * Wraps the activity_register layout, rooted in a RelativeLayout, in a holder of twenty-one typed
 * views: five EditTexts, seven TextViews, three LinearLayouts, a CheckBox, a Space, a ScrollView,
 * a nested RelativeLayout, a plain View and a BackActionBar. inflate creates the tree and always
 * hands it to bind. bind walks the ids in a fixed order and builds the holder only after the last
 * one is found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

public final class RegisterBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which narrows the ViewBinding return
   * type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final CheckBox cbRegisterUserTerms;

  @NonNull
  public final EditText etInvitationCode;

  @NonNull
  public final EditText etRegisterPassword;

  @NonNull
  public final EditText etRegisterPhoneNumber;

  @NonNull
  public final EditText etRegisterYourname;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final LinearLayout llRegisterLocaleButton;

  @NonNull
  public final LinearLayout llRegisterLocationalPhoneNumber;

  @NonNull
  public final LinearLayout llRegisterUserTerms;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView sendCode;

  /**
   * A RelativeLayout inside the tree, found by its own id and separate from the private root of
   * the same class.
   */
  @NonNull
  public final RelativeLayout smsCodePanel;

  /**
   * Held as a Space, so the layout must use that class under id space; a plain View there would
   * fail the cast in bind.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvRegisterLocationalInfo;

  @NonNull
  public final TextView tvRegisterPrivacyPolicy;

  @NonNull
  public final TextView tvRegisterSignUp;

  @NonNull
  public final TextView tvRegisterTips;

  @NonNull
  public final TextView tvRegisterUserTerms;

  /**
   * Typed only as View, so any widget under this id binds.
   */
  @NonNull
  public final View vRegisterLocationalDivider;

  /**
   * Private, so a binding can only come from bind, which has already checked that every argument
   * is non-null before this runs.
   */
  private RegisterBinding(@NonNull RelativeLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull TextView bigTitle, @NonNull CheckBox cbRegisterUserTerms,
      @NonNull EditText etInvitationCode, @NonNull EditText etRegisterPassword,
      @NonNull EditText etRegisterPhoneNumber, @NonNull EditText etRegisterYourname,
      @NonNull EditText etVerificationCode, @NonNull LinearLayout llRegisterLocaleButton,
      @NonNull LinearLayout llRegisterLocationalPhoneNumber,
      @NonNull LinearLayout llRegisterUserTerms, @NonNull ScrollView scrollview,
      @NonNull TextView sendCode, @NonNull RelativeLayout smsCodePanel, @NonNull Space space,
      @NonNull TextView tvRegisterLocationalInfo, @NonNull TextView tvRegisterPrivacyPolicy,
      @NonNull TextView tvRegisterSignUp, @NonNull TextView tvRegisterTips,
      @NonNull TextView tvRegisterUserTerms, @NonNull View vRegisterLocationalDivider) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bigTitle = bigTitle;
    this.cbRegisterUserTerms = cbRegisterUserTerms;
    this.etInvitationCode = etInvitationCode;
    this.etRegisterPassword = etRegisterPassword;
    this.etRegisterPhoneNumber = etRegisterPhoneNumber;
    this.etRegisterYourname = etRegisterYourname;
    this.etVerificationCode = etVerificationCode;
    this.llRegisterLocaleButton = llRegisterLocaleButton;
    this.llRegisterLocationalPhoneNumber = llRegisterLocationalPhoneNumber;
    this.llRegisterUserTerms = llRegisterUserTerms;
    this.scrollview = scrollview;
    this.sendCode = sendCode;
    this.smsCodePanel = smsCodePanel;
    this.space = space;
    this.tvRegisterLocationalInfo = tvRegisterLocationalInfo;
    this.tvRegisterPrivacyPolicy = tvRegisterPrivacyPolicy;
    this.tvRegisterSignUp = tvRegisterSignUp;
    this.tvRegisterTips = tvRegisterTips;
    this.tvRegisterUserTerms = tvRegisterUserTerms;
    this.vRegisterLocationalDivider = vRegisterLocationalDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree. The null parent is never dereferenced because attachToParent
    // is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but a false attach flag gives the root parent-derived layout params
    // without adding it; addView then attaches it only on request.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on an existing tree as well as a fresh one. It only searches and casts, so calling
   * it twice on one root yields two holders sharing the same views.
   */
  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Every lookup sets id first, then breaks out on null, so the error below names the earliest
    // missing entry in this order; for example, with both space and tv_register_tips absent, space
    // is reported.
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bigTitle;
      TextView bigTitle = rootView.findViewById(id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.cb_register_user_terms;
      // A view under cb_register_user_terms that is not a CheckBox throws ClassCastException here,
      // not the missing-view error.
      CheckBox cbRegisterUserTerms = rootView.findViewById(id);
      if (cbRegisterUserTerms == null) {
        break missingId;
      }

      id = R.id.et_invitation_code;
      EditText etInvitationCode = rootView.findViewById(id);
      if (etInvitationCode == null) {
        break missingId;
      }

      id = R.id.et_register_password;
      EditText etRegisterPassword = rootView.findViewById(id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.et_register_phone_number;
      EditText etRegisterPhoneNumber = rootView.findViewById(id);
      if (etRegisterPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_register_yourname;
      EditText etRegisterYourname = rootView.findViewById(id);
      if (etRegisterYourname == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.ll_register_locale_button;
      LinearLayout llRegisterLocaleButton = rootView.findViewById(id);
      if (llRegisterLocaleButton == null) {
        break missingId;
      }

      id = R.id.ll_register_locational_phone_number;
      LinearLayout llRegisterLocationalPhoneNumber = rootView.findViewById(id);
      if (llRegisterLocationalPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_register_user_terms;
      LinearLayout llRegisterUserTerms = rootView.findViewById(id);
      if (llRegisterUserTerms == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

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

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_register_locational_info;
      TextView tvRegisterLocationalInfo = rootView.findViewById(id);
      if (tvRegisterLocationalInfo == null) {
        break missingId;
      }

      id = R.id.tv_register_privacy_policy;
      TextView tvRegisterPrivacyPolicy = rootView.findViewById(id);
      if (tvRegisterPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register_sign_up;
      TextView tvRegisterSignUp = rootView.findViewById(id);
      if (tvRegisterSignUp == null) {
        break missingId;
      }

      id = R.id.tv_register_tips;
      TextView tvRegisterTips = rootView.findViewById(id);
      if (tvRegisterTips == null) {
        break missingId;
      }

      id = R.id.tv_register_user_terms;
      TextView tvRegisterUserTerms = rootView.findViewById(id);
      if (tvRegisterUserTerms == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means all twenty-one views were found.
      id = R.id.v_register_locational_divider;
      View vRegisterLocationalDivider = rootView.findViewById(id);
      if (vRegisterLocationalDivider == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after every lookup. Argument order must
      // follow the constructor's parameter list, because many arguments are TextViews or EditTexts
      // and a swap between two of the same type would still compile.
      return new RegisterBinding((RelativeLayout) rootView, actionBar, bigTitle, cbRegisterUserTerms,
          etInvitationCode, etRegisterPassword, etRegisterPhoneNumber, etRegisterYourname,
          etVerificationCode, llRegisterLocaleButton, llRegisterLocationalPhoneNumber,
          llRegisterUserTerms, scrollview, sendCode, smsCodePanel, space, tvRegisterLocationalInfo,
          tvRegisterPrivacyPolicy, tvRegisterSignUp, tvRegisterTips, tvRegisterUserTerms,
          vRegisterLocationalDivider);
    }
    // Reached only through a break. getResourceName rebuilds the id's full name; for example, a
    // missing et_register_password yields a message ending in id/et_register_password.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException, whether the tree came from
    // inflate or from a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
