/*
 * Binds the views of the debug layout to typed fields so callers reach each control without
 * repeated lookups. A caller can inflate the layout, and every inflate path ends in bind, or it
 * can pass an existing root straight to bind. bind looks up eleven views by id in a fixed order
 * and throws a NullPointerException naming the first one that is missing. Otherwise it builds the
 * binding over the root, which must be a LinearLayout. The fields are final and set once, so a
 * binding keeps references into the tree it was built from.
 */
package app.debug.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.debug.R;

public final class ActivityDebugBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the narrower LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBrowser;

  @NonNull
  public final Button btnInvalidToken;

  @NonNull
  public final Button btnReLogin;

  @NonNull
  public final Button btnWeblog;

  @NonNull
  public final Spinner envSelector;

  @NonNull
  public final Button oauthMixin;

  @NonNull
  public final Button openWithMiniApp;

  @NonNull
  public final Switch proxySwitch;

  @NonNull
  public final Button recaptchaBtn;

  @NonNull
  public final TextView token;

  @NonNull
  public final EditText webUrl;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull Button btnBrowser,
      @NonNull Button btnInvalidToken, @NonNull Button btnReLogin, @NonNull Button btnWeblog,
      @NonNull Spinner envSelector, @NonNull Button oauthMixin, @NonNull Button openWithMiniApp,
      @NonNull Switch proxySwitch, @NonNull Button recaptchaBtn, @NonNull TextView token,
      @NonNull EditText webUrl) {
    this.rootView = rootView;
    this.btnBrowser = btnBrowser;
    this.btnInvalidToken = btnInvalidToken;
    this.btnReLogin = btnReLogin;
    this.btnWeblog = btnWeblog;
    this.envSelector = envSelector;
    this.oauthMixin = oauthMixin;
    this.openWithMiniApp = openWithMiniApp;
    this.proxySwitch = proxySwitch;
    this.recaptchaBtn = recaptchaBtn;
    this.token = token;
    this.webUrl = webUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params suit that container, but always inflates detached:
    // with attachToRoot true LayoutInflater returns the parent rather than the layout root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    // Attaching is done by hand here and requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found; findViewById also searches descendants, so the views may sit at any depth.
      id = R.id.btn_browser;
      Button btnBrowser = (Button) rootView.findViewById(id);
      if (btnBrowser == null) {
        break missingId;
      }

      id = R.id.btn_invalid_token;
      Button btnInvalidToken = (Button) rootView.findViewById(id);
      if (btnInvalidToken == null) {
        break missingId;
      }

      id = R.id.btn_re_login;
      Button btnReLogin = (Button) rootView.findViewById(id);
      if (btnReLogin == null) {
        break missingId;
      }

      id = R.id.btn_weblog;
      Button btnWeblog = (Button) rootView.findViewById(id);
      if (btnWeblog == null) {
        break missingId;
      }

      id = R.id.env_selector;
      Spinner envSelector = (Spinner) rootView.findViewById(id);
      if (envSelector == null) {
        break missingId;
      }

      id = R.id.oauth_mixin;
      Button oauthMixin = (Button) rootView.findViewById(id);
      if (oauthMixin == null) {
        break missingId;
      }

      id = R.id.openWithMiniApp;
      Button openWithMiniApp = (Button) rootView.findViewById(id);
      if (openWithMiniApp == null) {
        break missingId;
      }

      id = R.id.proxy_switch;
      Switch proxySwitch = (Switch) rootView.findViewById(id);
      if (proxySwitch == null) {
        break missingId;
      }

      id = R.id.recaptcha_btn;
      Button recaptchaBtn = (Button) rootView.findViewById(id);
      if (recaptchaBtn == null) {
        break missingId;
      }

      id = R.id.token;
      TextView token = (TextView) rootView.findViewById(id);
      if (token == null) {
        break missingId;
      }

      id = R.id.webUrl;
      EditText webUrl = (EditText) rootView.findViewById(id);
      if (webUrl == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityDebugBinding((LinearLayout) rootView, btnBrowser, btnInvalidToken,
          btnReLogin, btnWeblog, envSelector, oauthMixin, openWithMiniApp, proxySwitch,
          recaptchaBtn, token, webUrl);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so a missing
    // btn_weblog, for example, is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
