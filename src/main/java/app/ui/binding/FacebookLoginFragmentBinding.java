/*
 * Inflates or wraps the login fragment layout and exposes its single progress bar. inflate builds
 * the view tree and passes it to bind. bind finds the progress bar by id and throws a
 * NullPointerException naming that id when it is absent. The root must be a RelativeLayout, as
 * bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

/**
 * A view binding class for the layout file R.layout.com_facebook_login_fragment.
 */
public final class FacebookLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ProgressBar progressBar;

  private FacebookLoginFragmentBinding(@NonNull RelativeLayout root,
                                       @NonNull ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FacebookLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.com_facebook_login_fragment, parent, false);
    // Only reached with attachToParent true, in which case parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookLoginFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // With one required child, any failure here reports the progress bar's id.
    missingId: {
      id = R.id.com_facebook_login_activity_progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing progress bar is reported before a wrong
      // root type would raise a ClassCastException.
      return new FacebookLoginFragmentBinding((RelativeLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
