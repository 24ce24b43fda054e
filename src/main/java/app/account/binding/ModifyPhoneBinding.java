/*
 * Wraps the activity_modify_phone layout, rooted in a LinearLayout, in a holder of eleven typed
 * views, including two EditTexts, a Button, a ScrollView and plain Views. Both inflate overloads
 * end in bind, which checks each id in turn and builds the holder only once every one is found.
 * The first absent id aborts with a NullPointerException naming it, so no field of a returned
 * binding is null.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

public final class ModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final EditText editNewPhoneNumber;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final LinearLayout llLocaleButton;

  @NonNull
  public final LinearLayout phoneNumberPanel;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView sendCode;

  /**
   * The lookup for tv_confirm assigns to Button, so the view under that id must be a Button or a
   * subclass of it, whatever its name suggests.
   */
  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvLocationalInfo;

  /**
   * Held only as a plain View, so any view class under v_divider_2 satisfies the binding.
   */
  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vRegisterLocationalDivider;

  private ModifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull EditText editNewPhoneNumber, @NonNull EditText etVerificationCode,
      @NonNull LinearLayout llLocaleButton, @NonNull LinearLayout phoneNumberPanel,
      @NonNull ScrollView scrollview, @NonNull TextView sendCode, @NonNull Button tvConfirm,
      @NonNull TextView tvLocationalInfo, @NonNull View vDivider2,
      @NonNull View vRegisterLocationalDivider) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.editNewPhoneNumber = editNewPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.llLocaleButton = llLocaleButton;
    this.phoneNumberPanel = phoneNumberPanel;
    this.scrollview = scrollview;
    this.sendCode = sendCode;
    this.tvConfirm = tvConfirm;
    this.tvLocationalInfo = tvLocationalInfo;
    this.vDivider2 = vDivider2;
    this.vRegisterLocationalDivider = vRegisterLocationalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    // Only this branch touches parent, so passing true with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPhoneBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // The labelled block works as a jump. Each break skips the constructor call and falls through
    // to the error with id left at the failing lookup, so no null ever reaches a field.
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.edit_new_phone_number;
      EditText editNewPhoneNumber = rootView.findViewById(id);
      if (editNewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.ll_locale_button;
      LinearLayout llLocaleButton = rootView.findViewById(id);
      if (llLocaleButton == null) {
        break missingId;
      }

      id = R.id.phone_number_panel;
      LinearLayout phoneNumberPanel = rootView.findViewById(id);
      if (phoneNumberPanel == null) {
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

      id = R.id.tv_confirm;
      // If tv_confirm exists but is not a Button, this assignment throws ClassCastException rather
      // than taking the missing-id path.
      Button tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_locational_info;
      TextView tvLocationalInfo = rootView.findViewById(id);
      if (tvLocationalInfo == null) {
        break missingId;
      }

      id = R.id.v_divider_2;
      View vDivider2 = rootView.findViewById(id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.v_register_locational_divider;
      View vRegisterLocationalDivider = rootView.findViewById(id);
      if (vRegisterLocationalDivider == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several arguments share a
      // type, so a swap would still compile.
      return new ModifyPhoneBinding((LinearLayout) rootView, actionBar, editNewPhoneNumber,
          etVerificationCode, llLocaleButton, phoneNumberPanel, scrollview, sendCode, tvConfirm,
          tvLocationalInfo, vDivider2, vRegisterLocationalDivider);
    }
    // Example: with only sendCode absent, the six lookups before it succeed and the message ends
    // with the full resource name of sendCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
