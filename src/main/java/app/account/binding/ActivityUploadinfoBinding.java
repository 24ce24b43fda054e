/*
 * Binds the upload-info layout. inflate builds R.layout.activity_uploadinfo, and bind finds five
 * required views, among them a RoundedImageView from the component widget package, before the
 * private constructor stores them with the LinearLayout root. No instance is made unless all five
 * exist, and the first absent id stops bind with a NullPointerException that names it.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.RoundedImageView;

public final class ActivityUploadinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  /**
   * The field names drop the et_uploadinfo_, iv_uploadinfo_ and tv_uploadinfo_ prefixes of their
   * ids, so searching for a layout id will not find a field of the same name.
   */
  @NonNull
  public final EditText username;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * Although its id begins with iv_, this view is looked up as a TextView, so the layout element
   * must be a TextView or a subclass.
   */
  @NonNull
  public final TextView avatarHint;

  @NonNull
  public final Button startButton;

  private ActivityUploadinfoBinding(@NonNull LinearLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull EditText username,
      @NonNull RoundedImageView avatar, @NonNull TextView avatarHint,
      @NonNull Button startButton) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.username = username;
    this.avatar = avatar;
    this.avatarHint = avatarHint;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no layout parameters and is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view at the layout root so that bind gets it;
    // attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_uploadinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is action_bar, et_uploadinfo_username, iv_uploadinfo_avatar,
   * iv_uploadinfo_avatar_hint, tv_uploadinfo_start, so a failure at the avatar leaves the hint and
   * the start button unchecked.
   */
  @NonNull
  public static ActivityUploadinfoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.et_uploadinfo_username;
      EditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.iv_uploadinfo_avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_uploadinfo_avatar_hint;
      TextView avatarHint = rootView.findViewById(id);
      if (avatarHint == null) {
        break missingId;
      }

      id = R.id.tv_uploadinfo_start;
      Button startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ActivityUploadinfoBinding((LinearLayout) rootView, actionBar, username, avatar,
          avatarHint, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
