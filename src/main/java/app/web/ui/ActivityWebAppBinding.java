/*
 * Binds the activity_web_app layout: a RelativeLayout root holding an action bar layout with close
 * and menu buttons and a title, a loading view with its image, and a LollipopFixedWebView. inflate
 * builds the tree and passes its root to bind, which checks all seven children in a fixed order
 * before construction, so a returned binding never holds a null field. A missing child throws a
 * NullPointerException naming that child's resource.
 */
package app.web.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.one.component.widget.LollipopFixedWebView;
import com.valroto.one.web.R;

public final class ActivityWebAppBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBarLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Private; its only caller is bind, after every lookup has succeeded.
   */
  private ActivityWebAppBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionBarLayout,
      @NonNull ImageView closeButton, @NonNull ImageView loadingImage, @NonNull RelativeLayout loadingView,
      @NonNull ImageView menuButton, @NonNull TextView titleView, @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.closeButton = closeButton;
    this.loadingImage = loadingImage;
    this.loadingView = loadingView;
    this.menuButton = menuButton;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag lets parent supply layout parameters without attaching; attachment follows
    // only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebAppBinding bind(@NonNull View rootView) {
    int id;
    // Some field names differ from their IDs: actionBarLayout comes from action_bar, closeButton
    // from close, menuButton from menu and titleView from title, so renaming an ID in the layout
    // means changing the matching lookup here.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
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

      id = R.id.menu;
      ImageView menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webView;
      LollipopFixedWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebAppBinding((RelativeLayout) rootView, actionBarLayout, closeButton,
          loadingImage, loadingView, menuButton, titleView, webView);
    }
    // id still holds the last ID tried, which is the missing one; getResourceName turns it into a
    // "package:id/name" string for the message, for example naming loadingView when action_bar,
    // close and loadingImage were all found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
