/*
 * Wraps the activity_referrals layout, rooted in a RelativeLayout, in a holder of fifteen typed
 * views, among them an EditText, a RecyclerView, two RatioLayouts, a ShareButtonGroup and a
 * CommonLinearItem. Both inflate overloads end in bind, which resolves the ids one after another
 * in a fixed order and constructs the holder only when all fifteen are present. The first absent
 * id stops the scan and is reported through a NullPointerException, so every public field of a
 * returned binding is non-null.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.CommonLinearItem;
import com.valroto.one.component.widget.RatioLayout;
import com.valroto.one.component.widget.ShareButtonGroup;

public final class ReferralsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as RelativeLayout rather than
   * as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final Button connectInviterButton;

  @NonNull
  public final LinearLayout connectWithInviter;

  @NonNull
  public final RatioLayout heightPosition;

  @NonNull
  public final EditText inputReferralCode;

  @NonNull
  public final RecyclerView myInvitees;

  @NonNull
  public final LinearLayout myInviter;

  @NonNull
  public final CommonLinearItem myInviterInfo;

  @NonNull
  public final RatioLayout qrcodePosition;

  @NonNull
  public final ImageView qrcodeShare;

  /**
   * Typed as AppCompatTextView, so a plain TextView under referralCode fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView referralCode;

  @NonNull
  public final ShareButtonGroup shareButtons;

  @NonNull
  public final RelativeLayout shareImage;

  @NonNull
  public final ImageView shareImageBg;

  @NonNull
  public final TextView shareReferralCodes;

  private ReferralsBinding(@NonNull RelativeLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull Button connectInviterButton, @NonNull LinearLayout connectWithInviter,
      @NonNull RatioLayout heightPosition, @NonNull EditText inputReferralCode,
      @NonNull RecyclerView myInvitees, @NonNull LinearLayout myInviter,
      @NonNull CommonLinearItem myInviterInfo, @NonNull RatioLayout qrcodePosition,
      @NonNull ImageView qrcodeShare, @NonNull AppCompatTextView referralCode,
      @NonNull ShareButtonGroup shareButtons, @NonNull RelativeLayout shareImage,
      @NonNull ImageView shareImageBg, @NonNull TextView shareReferralCodes) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.connectInviterButton = connectInviterButton;
    this.connectWithInviter = connectWithInviter;
    this.heightPosition = heightPosition;
    this.inputReferralCode = inputReferralCode;
    this.myInvitees = myInvitees;
    this.myInviter = myInviter;
    this.myInviterInfo = myInviterInfo;
    this.qrcodePosition = qrcodePosition;
    this.qrcodeShare = qrcodeShare;
    this.referralCode = referralCode;
    this.shareButtons = shareButtons;
    this.shareImage = shareImage;
    this.shareImageBg = shareImageBg;
    this.shareReferralCodes = shareReferralCodes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is detached and lacks parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root. When attachToParent is set,
    // addView below attaches it with the params built from parent.
    View root = inflater.inflate(R.layout.activity_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can also wrap a tree inflated elsewhere, because it inflates nothing and only looks up
   * and casts.
   */
  @NonNull
  public static ReferralsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Each step assigns id before its lookup, so a break leaves the failing id in place. A missing
    // share_referral_codes, the last step, is reported only after all fourteen earlier lookups
    // have run.
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.connectInviterButton;
      Button connectInviterButton = rootView.findViewById(id);
      if (connectInviterButton == null) {
        break missingId;
      }

      id = R.id.connectWithInviter;
      LinearLayout connectWithInviter = rootView.findViewById(id);
      if (connectWithInviter == null) {
        break missingId;
      }

      id = R.id.height_position;
      RatioLayout heightPosition = rootView.findViewById(id);
      if (heightPosition == null) {
        break missingId;
      }

      id = R.id.inputReferralCode;
      EditText inputReferralCode = rootView.findViewById(id);
      if (inputReferralCode == null) {
        break missingId;
      }

      id = R.id.myInvitees;
      // Only found and checked for presence here; this class sets no adapter or layout manager on
      // it.
      RecyclerView myInvitees = rootView.findViewById(id);
      if (myInvitees == null) {
        break missingId;
      }

      id = R.id.myInviter;
      LinearLayout myInviter = rootView.findViewById(id);
      if (myInviter == null) {
        break missingId;
      }

      id = R.id.myInviterInfo;
      // The lookup checks only presence and class, and any setup of the CommonLinearItem happens
      // outside this holder.
      CommonLinearItem myInviterInfo = rootView.findViewById(id);
      if (myInviterInfo == null) {
        break missingId;
      }

      id = R.id.qrcode_position;
      RatioLayout qrcodePosition = rootView.findViewById(id);
      if (qrcodePosition == null) {
        break missingId;
      }

      id = R.id.qrcode_share;
      ImageView qrcodeShare = rootView.findViewById(id);
      if (qrcodeShare == null) {
        break missingId;
      }

      id = R.id.referralCode;
      // A view of the wrong class under this id throws ClassCastException here, before the null
      // check runs.
      AppCompatTextView referralCode = rootView.findViewById(id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.share_buttons;
      ShareButtonGroup shareButtons = rootView.findViewById(id);
      if (shareButtons == null) {
        break missingId;
      }

      id = R.id.share_image;
      RelativeLayout shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.share_image_bg;
      ImageView shareImageBg = rootView.findViewById(id);
      if (shareImageBg == null) {
        break missingId;
      }

      id = R.id.share_referral_codes;
      TextView shareReferralCodes = rootView.findViewById(id);
      if (shareReferralCodes == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup succeeds. A layout with both a
      // wrong root class and a missing child therefore reports the missing child first.
      return new ReferralsBinding((RelativeLayout) rootView, actionBar, connectInviterButton,
          connectWithInviter, heightPosition, inputReferralCode, myInvitees, myInviter,
          myInviterInfo, qrcodePosition, qrcodeShare, referralCode, shareButtons, shareImage,
          shareImageBg, shareReferralCodes);
    }
    // getResourceName turns the integer id back into its full package:type/entry name; for
    // example, a missing myInviter gives a message ending in id/myInviter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
