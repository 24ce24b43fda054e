/*
 * Binds the all_snapshots layout's action bar, RecyclerView and refresh layout to typed fields
 * over a LinearLayout root. Every inflate path ends in bind, which throws a NullPointerException
 * naming the first of the three ids it cannot find.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.wallet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAllSnapshotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private: only bind constructs it, after checking that all three views exist.
   */
  private ActivityAllSnapshotsBinding(@NonNull LinearLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllSnapshotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllSnapshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root, not the parent; the parent
    // is used only for layout params.
    View root = inflater.inflate(R.layout.activity_all_snapshots, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllSnapshotsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      // The lookup uses the layout id action_bar; the field name actionBar plays no part in
      // finding the view.
      id = R.id.action_bar;
      BackActionBar actionBar = (BackActionBar) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only if all three lookups found a view; the root must be a LinearLayout or the
      // cast throws.
      return new ActivityAllSnapshotsBinding((LinearLayout) rootView, actionBar, recyclerview,
          refreshLayout);
    }
    // Resolves the id to a name such as package:id/refresh_layout for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
