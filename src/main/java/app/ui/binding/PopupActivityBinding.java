/*
 * Inflates or wraps the popup activity layout, whose LinearLayout root is its only exposed view.
 * bind checks the root for null and casts it. No child views are looked up, so any LinearLayout
 * root binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

/**
 * A view binding class for the layout file R.layout.popup_activity_layout.
 */
public final class PopupActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private PopupActivityBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root. Attaching, when asked, is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupActivityBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A root of another type fails at the cast
    // below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupActivityBinding((LinearLayout) rootView);
  }
}
