/*
 * Binds the activity_wallet_management layout, exposing a BackActionBar and a RecyclerView under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which requires both ids to be
 * present and otherwise throws naming the first one missing.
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

public final class WalletManagementBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerview;

  private WalletManagementBinding(@NonNull LinearLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so a given parent only shapes the root's LayoutParams. addView
    // then attaches it, keeping the returned view the layout root.
    View root = inflater.inflate(R.layout.activity_wallet_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletManagementBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      // Reached only when action_bar was found. If recyclerview is missing, id now holds
      // R.id.recyclerview and the error names it.
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups pass, so a wrong root type shows
      // up as ClassCastException, not as the missing-view error.
      return new WalletManagementBinding((LinearLayout) rootView, actionBar, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
