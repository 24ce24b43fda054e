/*
 * Gives typed access to the six required views of the splash layout, under a RelativeLayout root.
 * Both inflate overloads create the layout without attaching it and pass the result to bind. bind
 * looks up each id in turn and builds the binding only when all six are found. Otherwise it throws
 * with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView foxImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView networkSetting;

  @NonNull
  public final TextView introText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button signUpButton;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView foxImage,
      @NonNull ImageView logoImage, @NonNull TextView networkSetting, @NonNull TextView introText,
      @NonNull Button loginButton, @NonNull Button signUpButton) {
    this.rootView = rootView;
    this.foxImage = foxImage;
    this.logoImage = logoImage;
    this.networkSetting = networkSetting;
    this.introText = introText;
    this.loginButton = loginButton;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns an unattached root, and the root's layout_* attributes from
    // the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, even when asked to. parent is passed only to generate
    // layout params, and addView does the attaching, which throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so after a break it names the view that was missing.
    int id;
    // The labelled block is an early exit: any null lookup breaks to the throw below and skips the
    // constructor.
    missingId: {
      id = R.id.iv_splash_fox;
      ImageView ivSplashFox = (ImageView) rootView.findViewById(id);
      if (ivSplashFox == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = (ImageView) rootView.findViewById(id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.network_setting;
      TextView networkSetting = (TextView) rootView.findViewById(id);
      if (networkSetting == null) {
        break missingId;
      }

      id = R.id.tv_splash_intro;
      TextView tvSplashIntro = (TextView) rootView.findViewById(id);
      if (tvSplashIntro == null) {
        break missingId;
      }

      id = R.id.tv_splash_login;
      Button tvSplashLogin = (Button) rootView.findViewById(id);
      if (tvSplashLogin == null) {
        break missingId;
      }

      id = R.id.tv_splash_sign_up;
      Button tvSplashSignUp = (Button) rootView.findViewById(id);
      if (tvSplashSignUp == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException even when every
      // child was found.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivSplashFox, ivSplashLogo,
          networkSetting, tvSplashIntro, tvSplashLogin, tvSplashSignUp);
    }
    // getResourceName turns the id into its package:type/name form for the message. For example,
    // if network_setting is absent, the text ends in id/network_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
