/*
 * Exposes the back action bar, the retest text and the list of the switch-access-point layout,
 * whose root is a LinearLayout. bind must find all three ids under the root before it constructs
 * the binding. The first absent id stops the search, and its resource name goes into a
 * NullPointerException message. The inflate overloads only build the tree and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.valroto.one.component.widget.BackActionBar;

public final class ActivitySwitchAccessPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  /**
   * Filled from the view with id reTest, so the field name differs from the id.
   */
  @NonNull
  public final TextView retestButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySwitchAccessPointBinding(@NonNull LinearLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull TextView retestButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.retestButton = retestButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchAccessPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchAccessPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_switch_access_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchAccessPointBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the missing view, so the message after the block names
    // that view.
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = (BackActionBar) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.reTest;
      TextView reTest = (TextView) rootView.findViewById(id);
      if (reTest == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // If a view with this id has another class, the cast throws ClassCastException before the
      // null check is reached.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySwitchAccessPointBinding((LinearLayout) rootView, actionBar, reTest,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
