package app.web.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b.h0;
import b.b.i0;

import com.valroto.one.component.widget.LollipopFixedWebView;
import com.valroto.one.web.R;

/**
 * Binding for activity_web_app. It has seven required child views, resolved once in bind and
 * exposed as final fields.
 */
public final class ActivityWebAppBinding implements b.g0.c_2 {
  @h0
  private final RelativeLayout rootView;

  @h0
  public final RelativeLayout actionBarLayout;

  @h0
  public final ImageView closeButton;

  @h0
  public final ImageView loadingImage;

  @h0
  public final RelativeLayout loadingView;

  @h0
  public final ImageView menuButton;

  @h0
  public final TextView titleView;

  @h0
  public final LollipopFixedWebView webView;

  private ActivityWebAppBinding(@h0 RelativeLayout rootView, @h0 RelativeLayout actionBarLayout,
      @h0 ImageView closeButton, @h0 ImageView loadingImage, @h0 RelativeLayout loadingView,
      @h0 ImageView menuButton, @h0 TextView titleView, @h0 LollipopFixedWebView webView) {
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
  @h0
  public RelativeLayout a() {
    return rootView;
  }

  @h0
  public static ActivityWebAppBinding inflate(@h0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h0
  public static ActivityWebAppBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated layout itself. Attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h0
  public static ActivityWebAppBinding bind(@h0 View rootView) {
    int id;
    // Lookups run in field order. The first missing view breaks out with id still set to it, and
    // the rest are skipped.
    missingId: {
      // action_bar is read here as a RelativeLayout. A view of another type under this id fails
      // with a cast error.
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

      // The root must be a RelativeLayout, or this cast throws.
      return new ActivityWebAppBinding((RelativeLayout) rootView, actionBarLayout, closeButton,
          loadingImage, loadingView, menuButton, titleView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
