/*
 * Binds the activity_locale layout, a LinearLayout root holding an action bar, a search field and
 * a RecyclerView. inflate creates the tree and passes it to bind. bind requires all three ids to
 * resolve, casts the root to LinearLayout and builds the object. A missing view makes bind throw
 * with that view's resource name.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

public final class LocaleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final EditText localeSearch;

  /**
   * The field name recyclerView maps to the all-lowercase id recyclerview.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LocaleActivityBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull EditText localeSearch, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.localeSearch = localeSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocaleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocaleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Parent only supplies layout params, and the explicit
    // addView below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocaleActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.et_locale_search;
      EditText localeSearch = rootView.findViewById(id);
      if (localeSearch == null) {
        break missingId;
      }

      // This is the last lookup, so it is reported missing only when action_bar and
      // et_locale_search both resolved.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LocaleActivityBinding((LinearLayout) rootView, actionBar, localeSearch,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
