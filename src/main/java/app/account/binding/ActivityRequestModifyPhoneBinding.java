/*
 * Binds the request-modify-phone layout. inflate builds R.layout.activity_request_modify_phone,
 * and bind checks eight required views in order before the private constructor stores them with
 * the RelativeLayout root. An instance exists only after every lookup succeeds, so no public field
 * is null. The first absent id makes bind throw a NullPointerException that names it.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

public final class ActivityRequestModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final EditText etVerificationCode;

  /**
   * Bound from the id scrollview, whose spelling differs from the field name, so a rename on
   * either side must be matched in bind.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sendCode;

  /**
   * An android.widget.Space, which takes up room without drawing anything; it is still required,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPhoneTips;

  private ActivityRequestModifyPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull TextView bigTitle,
      @NonNull EditText etVerificationCode, @NonNull ScrollView scrollView,
      @NonNull TextView sendCode, @NonNull Space space, @NonNull TextView tvNext,
      @NonNull TextView tvPhoneTips) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bigTitle = bigTitle;
    this.etVerificationCode = etVerificationCode;
    this.scrollView = scrollView;
    this.sendCode = sendCode;
    this.space = space;
    this.tvNext = tvNext;
    this.tvPhoneTips = tvPhoneTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root is returned and given to bind;
    // attaching, when requested, happens through addView.
    View root = inflater.inflate(R.layout.activity_request_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is action_bar, bigTitle, et_verification_code, scrollview, sendCode, space,
   * tv_next, tv_phone_tips. For example, a layout missing both sendCode and tv_next reports only
   * sendCode, because bind stops at the first absent id.
   */
  @NonNull
  public static ActivityRequestModifyPhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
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

      id = R.id.et_verification_code;
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendCode;
      TextView sendCode = rootView.findViewById(id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = rootView.findViewById(id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ActivityRequestModifyPhoneBinding((RelativeLayout) rootView, actionBar, bigTitle,
          etVerificationCode, scrollView, sendCode, space, tvNext, tvPhoneTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
