/*
 * Binds the user-info layout. inflate builds R.layout.activity_user_info, and bind resolves
 * fifteen required views: the action bar, contactInfo, the avatar, and for each of email, full
 * name and telephone a RelativeLayout, a value TextView, a label TextView and an ImageView mark.
 * The private constructor then stores them with the LinearLayout root. An instance exists only
 * after every lookup succeeds, so each public field is non-null; otherwise bind throws a
 * NullPointerException naming the first absent id.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.RoundedImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final TextView contactInfo;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * llModifyEmail, llModifyFullName and llModifyTel are typed RelativeLayout although their ids
   * start with ll_; the layout elements must be RelativeLayout or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llModifyEmail;

  @NonNull
  public final RelativeLayout llModifyFullName;

  @NonNull
  public final RelativeLayout llModifyTel;

  /**
   * tvEmail, tvFullName and tvTel come from tv_email, tv_full_name and tv_tel and are separate
   * from the user_info_*_label views, so each group holds two distinct TextViews.
   */
  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView userInfoEmailLabel;

  /**
   * The three mark fields are ImageViews from the user_info_*_mark ids; like every other field,
   * they must be present in the layout for bind to succeed.
   */
  @NonNull
  public final ImageView userInfoEmailMark;

  @NonNull
  public final TextView userInfoNameLabel;

  @NonNull
  public final ImageView userInfoNameMark;

  @NonNull
  public final TextView userInfoTelLabel;

  @NonNull
  public final ImageView userInfoTelMark;

  /**
   * Takes the root followed by the fifteen views in the order bind looks them up. Many parameters
   * share a type, so swapping two of them would still compile and would bind fields to the wrong
   * views.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull TextView contactInfo,
      @NonNull RoundedImageView ivAvatar, @NonNull RelativeLayout llModifyEmail,
      @NonNull RelativeLayout llModifyFullName, @NonNull RelativeLayout llModifyTel,
      @NonNull TextView tvEmail, @NonNull TextView tvFullName, @NonNull TextView tvTel,
      @NonNull TextView userInfoEmailLabel, @NonNull ImageView userInfoEmailMark,
      @NonNull TextView userInfoNameLabel, @NonNull ImageView userInfoNameMark,
      @NonNull TextView userInfoTelLabel, @NonNull ImageView userInfoTelMark) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.contactInfo = contactInfo;
    this.ivAvatar = ivAvatar;
    this.llModifyEmail = llModifyEmail;
    this.llModifyFullName = llModifyFullName;
    this.llModifyTel = llModifyTel;
    this.tvEmail = tvEmail;
    this.tvFullName = tvFullName;
    this.tvTel = tvTel;
    this.userInfoEmailLabel = userInfoEmailLabel;
    this.userInfoEmailMark = userInfoEmailMark;
    this.userInfoNameLabel = userInfoNameLabel;
    this.userInfoNameMark = userInfoNameMark;
    this.userInfoTelLabel = userInfoTelLabel;
    this.userInfoTelMark = userInfoTelMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; when attaching is requested,
    // addView does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if user_info_name_mark is absent, the twelve lookups before it succeed, the message
   * names user_info_name_mark, and the two telephone lookups after it never run.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.contactInfo;
      TextView contactInfo = rootView.findViewById(id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_modify_email;
      RelativeLayout llModifyEmail = rootView.findViewById(id);
      if (llModifyEmail == null) {
        break missingId;
      }

      id = R.id.ll_modify_full_name;
      RelativeLayout llModifyFullName = rootView.findViewById(id);
      if (llModifyFullName == null) {
        break missingId;
      }

      id = R.id.ll_modify_tel;
      RelativeLayout llModifyTel = rootView.findViewById(id);
      if (llModifyTel == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = rootView.findViewById(id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.user_info_email_label;
      TextView userInfoEmailLabel = rootView.findViewById(id);
      if (userInfoEmailLabel == null) {
        break missingId;
      }

      id = R.id.user_info_email_mark;
      ImageView userInfoEmailMark = rootView.findViewById(id);
      if (userInfoEmailMark == null) {
        break missingId;
      }

      id = R.id.user_info_name_label;
      TextView userInfoNameLabel = rootView.findViewById(id);
      if (userInfoNameLabel == null) {
        break missingId;
      }

      id = R.id.user_info_name_mark;
      ImageView userInfoNameMark = rootView.findViewById(id);
      if (userInfoNameMark == null) {
        break missingId;
      }

      id = R.id.user_info_tel_label;
      TextView userInfoTelLabel = rootView.findViewById(id);
      if (userInfoTelLabel == null) {
        break missingId;
      }

      id = R.id.user_info_tel_mark;
      ImageView userInfoTelMark = rootView.findViewById(id);
      if (userInfoTelMark == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, actionBar, contactInfo, ivAvatar,
          llModifyEmail, llModifyFullName, llModifyTel, tvEmail, tvFullName, tvTel, userInfoEmailLabel,
          userInfoEmailMark, userInfoNameLabel, userInfoNameMark, userInfoTelLabel, userInfoTelMark);
    }
    // Looks up the name of the id left by the failed lookup, so the message shows the id's name
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
