/*
 * Wraps the activity_migrate_pin layout in a typed holder. Either inflate overload builds the view
 * tree and passes it to bind, which finds the BackActionBar with id actionbar. A returned binding
 * therefore always holds that bar plus the root, and a missing bar ends in an exception instead.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

public final class MigratePinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionbar;

  private MigratePinBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionbar) {
    this.rootView = rootView;
    this.actionbar = actionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MigratePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MigratePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since the attach flag passed to the inflater is
    // false; attaching happens by hand just below, and with attachToParent true a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_migrate_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MigratePinBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.actionbar;
      BackActionBar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, and any other root class throws
      // ClassCastException.
      return new MigratePinBinding((LinearLayout) rootView, actionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
