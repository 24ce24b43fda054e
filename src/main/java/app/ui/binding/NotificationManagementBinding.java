/*
 * Binds the activity_notification_management layout: a RelativeLayout root holding a
 * BackActionBar, a RecyclerView and a SmartRefreshLayout. inflate builds the tree and defers to
 * bind. bind looks up the three children by ID in a fixed order and throws, naming the first one
 * absent, so a returned binding always has all three fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.valroto.one.component.widget.BackActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NotificationManagementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private NotificationManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params but returns the
    // layout root, which bind expects. When attachToParent is true, parent must be non-null
    // because it then receives addView.
    View root = inflater.inflate(R.layout.activity_notification_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationManagementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(R.id.action_bar);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The field recyclerView is filled from the ID recyclerview. Lookups search the whole
      // subtree under rootView, so these views may be nested at any depth.
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type raises
      // ClassCastException.
      return new NotificationManagementBinding((RelativeLayout) rootView, actionBar, recyclerView,
          refreshLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, so a
    // missing refresh_layout is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
