/*
 * Wraps the activity_recaptcha layout, rooted in a RelativeLayout, and exposes its WebView and
 * reload Button. inflate produces the tree and hands it to bind. bind resolves both ids in order
 * and returns the holder only if both exist; otherwise it throws an exception naming the absent
 * one.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;

public final class RecaptchaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView recaptchaWebview;

  @NonNull
  public final Button reload;

  private RecaptchaBinding(@NonNull RelativeLayout rootView, @NonNull WebView recaptchaWebview,
      @NonNull Button reload) {
    this.rootView = rootView;
    this.recaptchaWebview = recaptchaWebview;
    this.reload = reload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params without attaching. With attachToParent true, the
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recaptcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecaptchaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.recaptcha_webview;
      WebView recaptchaWebview = rootView.findViewById(id);
      if (recaptchaWebview == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = rootView.findViewById(id);
      if (reload == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, and the cast requires the layout root to be a
      // RelativeLayout.
      return new RecaptchaBinding((RelativeLayout) rootView, recaptchaWebview, reload);
    }
    // If recaptcha_webview is missing, reload is never looked up and the message names
    // recaptcha_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
