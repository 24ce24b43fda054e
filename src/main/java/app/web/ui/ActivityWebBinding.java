/*
 * Binds the activity_web layout: a RelativeLayout root with a BackActionBar, a loading view and
 * its image, a progress bar and a LollipopFixedWebView. inflate creates the tree, and bind
 * resolves the five children in order, constructing the binding only once all are present and
 * otherwise throwing with the missing ID's name.
 */
package app.web.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.LollipopFixedWebView;
import com.valroto.one.web.R;

public final class ActivityWebBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Reachable only through bind, so every field stored here is non-null.
   */
  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull ImageView loadingImage, @NonNull RelativeLayout loadingView, @NonNull ProgressBar progressBar,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.loadingImage = loadingImage;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects views in order; a break skips construction and falls through to
    // the error path with id set to the failed lookup, for example progressbar when the first
    // three views exist. Note the progressBar field reads the ID progressbar.
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.loadingImage;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      LollipopFixedWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown.
      return new ActivityWebBinding((RelativeLayout) rootView, actionBar, loadingImage,
          loadingView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
