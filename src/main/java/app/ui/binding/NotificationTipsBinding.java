/*
 * Binds activity_notification_tips_layout: its RelativeLayout root, two action TextViews, a tips
 * TextView and a top ImageView. bind resolves action_done, action_next, noti_tips and top in that
 * order. It returns a binding only when all four exist; otherwise it throws at the first gap,
 * naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

public final class NotificationTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionDone;

  @NonNull
  public final TextView actionNext;

  @NonNull
  public final TextView notiTips;

  @NonNull
  public final ImageView topImage;

  private NotificationTipsBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionDone,
      @NonNull TextView actionNext, @NonNull TextView notiTips, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.actionNext = actionNext;
    this.notiTips = notiTips;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the call returns the layout root rather than the parent, so bind
    // searches the right tree. If attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_notification_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.action_done;
      TextView actionDone = rootView.findViewById(R.id.action_done);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.action_next;
      TextView actionNext = rootView.findViewById(R.id.action_next);
      if (actionNext == null) {
        break missingId;
      }

      id = R.id.noti_tips;
      TextView notiTips = rootView.findViewById(R.id.noti_tips);
      if (notiTips == null) {
        break missingId;
      }

      // The topImage field is read from the ID top. It must be an ImageView, or the implicit cast
      // here throws ClassCastException.
      id = R.id.top;
      ImageView topImage = rootView.findViewById(R.id.top);
      if (topImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new NotificationTipsBinding((RelativeLayout) rootView, actionDone, actionNext,
          notiTips, topImage);
    }
    // For example, if noti_tips is absent, id still holds noti_tips here, and top has not been
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
