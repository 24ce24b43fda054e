/*
 * Binds the views of the weblog layout to typed fields over a RelativeLayout root, using the same
 * flow as the other view bindings. Every inflate path ends in bind. bind looks up seven views by
 * id in order and throws a NullPointerException naming the first missing one. btnCopy is held as a
 * TextView, not a Button, so only TextView methods are available on it.
 */
package app.debug.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.debug.R;

public final class ActivityWeblogBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button btnConsole;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final Button btnError;

  @NonNull
  public final Button btnHttp;

  @NonNull
  public final TextView content;

  /**
   * Private constructor: instances come only from bind, after each lookup has returned a view.
   */
  private ActivityWeblogBinding(@NonNull RelativeLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull LinearLayout bottomBar,
      @NonNull Button btnConsole, @NonNull TextView btnCopy, @NonNull Button btnError,
      @NonNull Button btnHttp, @NonNull TextView content) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomBar = bottomBar;
    this.btnConsole = btnConsole;
    this.btnCopy = btnCopy;
    this.btnError = btnError;
    this.btnHttp = btnHttp;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeblogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeblogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the returned view is the layout root that
    // bind expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_weblog, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeblogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      // Each id is stored before its lookup so the exception below can name exactly the view that
      // was absent.
      id = R.id.actionBar;
      BackActionBar actionBar = (BackActionBar) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = (LinearLayout) rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnConsole;
      Button btnConsole = (Button) rootView.findViewById(id);
      if (btnConsole == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView btnCopy = (TextView) rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnError;
      Button btnError = (Button) rootView.findViewById(id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.btnHttp;
      Button btnHttp = (Button) rootView.findViewById(id);
      if (btnHttp == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityWeblogBinding((RelativeLayout) rootView, actionBar, bottomBar, btnConsole,
          btnCopy, btnError, btnHttp, content);
    }
    // getResourceName yields package:id/entry, so a missing bottomBar is reported with its entry
    // name bottomBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
