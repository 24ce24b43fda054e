/*
 * Gives typed access to the activity_notification_setting layout. Its LinearLayout root holds a
 * back action bar, a permission panel, a group container, six switches and eight TextViews.
 * inflate builds the tree and calls bind, which checks seventeen IDs one after another in a fixed
 * order and constructs the binding only when every one is found. A missing view ends the lookups
 * at once and raises a NullPointerException naming that ID, so later IDs are never checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.valroto.one.component.widget.BackActionBar;

public final class NotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final TextView notificationEnable;

  @NonNull
  public final LinearLayout notificationGroup;

  @NonNull
  public final RelativeLayout permissionPanel;

  @NonNull
  public final TextView notificationTips;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final TextView receiptTitle;

  @NonNull
  public final TextView rewardTitle;

  /**
   * The six Switch fields come from IDs prefixed s_notification_; for example, permissionSwitch
   * comes from s_notification_permission.
   */
  @NonNull
  public final Switch permissionSwitch;

  @NonNull
  public final Switch receiptSwitch;

  @NonNull
  public final Switch rewardSwitch;

  @NonNull
  public final Switch systemSwitch;

  @NonNull
  public final Switch tickerSwitch;

  @NonNull
  public final Switch transactionSwitch;

  @NonNull
  public final TextView systemTitle;

  @NonNull
  public final TextView transactionTitle;

  /**
   * Parameters follow the same order as the lookups in bind, which is how the final constructor
   * call lines up. Adding a view means adding it at matching positions in both places.
   */
  private NotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull TextView commentTitle,
      @NonNull TextView notificationEnable, @NonNull LinearLayout notificationGroup,
      @NonNull RelativeLayout permissionPanel, @NonNull TextView notificationTips,
      @NonNull TextView permissionTitle, @NonNull TextView receiptTitle,
      @NonNull TextView rewardTitle, @NonNull Switch permissionSwitch,
      @NonNull Switch receiptSwitch, @NonNull Switch rewardSwitch, @NonNull Switch systemSwitch,
      @NonNull Switch tickerSwitch, @NonNull Switch transactionSwitch,
      @NonNull TextView systemTitle, @NonNull TextView transactionTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.commentTitle = commentTitle;
    this.notificationEnable = notificationEnable;
    this.notificationGroup = notificationGroup;
    this.permissionPanel = permissionPanel;
    this.notificationTips = notificationTips;
    this.permissionTitle = permissionTitle;
    this.receiptTitle = receiptTitle;
    this.rewardTitle = rewardTitle;
    this.permissionSwitch = permissionSwitch;
    this.receiptSwitch = receiptSwitch;
    this.rewardSwitch = rewardSwitch;
    this.systemSwitch = systemSwitch;
    this.tickerSwitch = tickerSwitch;
    this.transactionSwitch = transactionSwitch;
    this.systemTitle = systemTitle;
    this.transactionTitle = transactionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attach stays false, so the call returns the
    // LinearLayout root that bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, from action_bar to transaction_title, which
      // is also the constructor's parameter order.
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(R.id.action_bar);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = rootView.findViewById(R.id.comment_title);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.notification_enable;
      TextView notificationEnable = rootView.findViewById(R.id.notification_enable);
      if (notificationEnable == null) {
        break missingId;
      }

      id = R.id.notification_group;
      LinearLayout notificationGroup = rootView.findViewById(R.id.notification_group);
      if (notificationGroup == null) {
        break missingId;
      }

      // The permissionPanel field comes from notification_permission_panel. Field and ID names
      // differ here and for the switches below, so match them by this lookup rather than by name.
      id = R.id.notification_permission_panel;
      RelativeLayout permissionPanel = rootView.findViewById(R.id.notification_permission_panel);
      if (permissionPanel == null) {
        break missingId;
      }

      id = R.id.notification_tips;
      TextView notificationTips = rootView.findViewById(R.id.notification_tips);
      if (notificationTips == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = rootView.findViewById(R.id.permission_title);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.receipt_title;
      TextView receiptTitle = rootView.findViewById(R.id.receipt_title);
      if (receiptTitle == null) {
        break missingId;
      }

      id = R.id.reward_title;
      TextView rewardTitle = rootView.findViewById(R.id.reward_title);
      if (rewardTitle == null) {
        break missingId;
      }

      // From here, the six switch IDs are checked before the last two titles, following the
      // alphabetical order of their s_notification_ names.
      id = R.id.s_notification_permission;
      Switch permissionSwitch = rootView.findViewById(R.id.s_notification_permission);
      if (permissionSwitch == null) {
        break missingId;
      }

      id = R.id.s_notification_receipt;
      Switch receiptSwitch = rootView.findViewById(R.id.s_notification_receipt);
      if (receiptSwitch == null) {
        break missingId;
      }

      id = R.id.s_notification_reward;
      Switch rewardSwitch = rootView.findViewById(R.id.s_notification_reward);
      if (rewardSwitch == null) {
        break missingId;
      }

      id = R.id.s_notification_system;
      Switch systemSwitch = rootView.findViewById(R.id.s_notification_system);
      if (systemSwitch == null) {
        break missingId;
      }

      id = R.id.s_notification_ticker;
      Switch tickerSwitch = rootView.findViewById(R.id.s_notification_ticker);
      if (tickerSwitch == null) {
        break missingId;
      }

      id = R.id.s_notification_transaction;
      Switch transactionSwitch = rootView.findViewById(R.id.s_notification_transaction);
      if (transactionSwitch == null) {
        break missingId;
      }

      // Suppose only system_title is missing. All fifteen earlier lookups succeed, id holds
      // system_title when the block is left, and transaction_title is never searched.
      id = R.id.system_title;
      TextView systemTitle = rootView.findViewById(R.id.system_title);
      if (systemTitle == null) {
        break missingId;
      }

      id = R.id.transaction_title;
      TextView transactionTitle = rootView.findViewById(R.id.transaction_title);
      if (transactionTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; another root type raises ClassCastException
      // even when all seventeen views exist.
      return new NotificationSettingBinding((LinearLayout) rootView, actionBar, commentTitle,
          notificationEnable, notificationGroup, permissionPanel, notificationTips, permissionTitle,
          receiptTitle, rewardTitle, permissionSwitch, receiptSwitch, rewardSwitch, systemSwitch,
          tickerSwitch, transactionSwitch, systemTitle, transactionTitle);
    }
    // The message carries the resource name of whichever ID was current when the block was left,
    // so only the first gap is reported even if several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
