/*
 * Wraps a layout whose root is a FrameLayout and exposes that root under two names. bind needs no
 * child lookups: it checks for null, casts the root and stores it as both root and frameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

/**
 * A view binding class for the layout file R.layout.com_facebook_activity_layout.
 */
public final class FacebookActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Same object as root, because bind stores the one cast root view in both fields.
   */
  @NonNull
  public final FrameLayout frameLayout;

  private FacebookActivityBinding(@NonNull FrameLayout root, @NonNull FrameLayout frameLayout) {
    this.root = root;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FacebookActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.com_facebook_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookActivityBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here with the message "rootView" before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frameLayout = (FrameLayout) rootView;

    return new FacebookActivityBinding((FrameLayout) rootView, frameLayout);
  }
}
