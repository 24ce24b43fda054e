/*
 * Gives typed references to the thirteen required views of the talk-to-us layout under a
 * RelativeLayout root. These are the action bar, three rounded avatars, three content views, four
 * row layouts and two text views. inflate builds the tree without attaching it and hands it to
 * bind. bind checks the ids one by one in alphabetical order of id name, and only a complete set
 * reaches the private constructor. The first missing id ends the search and is reported by
 * resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.RoundedImageView;

public final class ActivityTalkToUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final RoundedImageView avatar1;

  @NonNull
  public final RoundedImageView avatar2;

  @NonNull
  public final RoundedImageView avatar3;

  @NonNull
  public final LinearLayout content1;

  @NonNull
  public final LinearLayout content2;

  /**
   * Unlike content1 and content2, which are LinearLayouts, this one is a TextView, so code that
   * handles the three together cannot share one type.
   */
  @NonNull
  public final TextView content3;

  /**
   * Stored from id facebook. Only the four row fields add the Layout suffix to their id names.
   */
  @NonNull
  public final LinearLayout facebookLayout;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView readCookbook;

  @NonNull
  public final LinearLayout telegramLayout;

  @NonNull
  public final LinearLayout twitterLayout;

  @NonNull
  public final LinearLayout wechatLayout;

  /**
   * Argument order must match the call in bind. The row layouts and text views alternate
   * (facebook, feedback, readCookbook, telegram), so swapping two arguments of the same type would
   * compile but assign the wrong views.
   */
  private ActivityTalkToUsBinding(@NonNull RelativeLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull RoundedImageView avatar1,
      @NonNull RoundedImageView avatar2, @NonNull RoundedImageView avatar3,
      @NonNull LinearLayout content1, @NonNull LinearLayout content2, @NonNull TextView content3,
      @NonNull LinearLayout facebookLayout, @NonNull TextView feedback,
      @NonNull TextView readCookbook, @NonNull LinearLayout telegramLayout,
      @NonNull LinearLayout twitterLayout, @NonNull LinearLayout wechatLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.facebookLayout = facebookLayout;
    this.feedback = feedback;
    this.readCookbook = readCookbook;
    this.telegramLayout = telegramLayout;
    this.twitterLayout = twitterLayout;
    this.wechatLayout = wechatLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalkToUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalkToUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_talk_to_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalkToUsBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in sequence. If content_1 and feedback are both missing, id is
    // R.id.content_1 at the break, and only that name reaches the message.
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = (BackActionBar) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.avatar_1;
      RoundedImageView avatar1 = (RoundedImageView) rootView.findViewById(id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      RoundedImageView avatar2 = (RoundedImageView) rootView.findViewById(id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      RoundedImageView avatar3 = (RoundedImageView) rootView.findViewById(id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.content_1;
      LinearLayout content1 = (LinearLayout) rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content_2;
      LinearLayout content2 = (LinearLayout) rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content_3;
      // Cast to TextView, not to LinearLayout like the two content views before it.
      TextView content3 = (TextView) rootView.findViewById(id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.facebook;
      LinearLayout facebook = (LinearLayout) rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = (TextView) rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.read_cookbook;
      TextView readCookbook = (TextView) rootView.findViewById(id);
      if (readCookbook == null) {
        break missingId;
      }

      id = R.id.telegram;
      LinearLayout telegram = (LinearLayout) rootView.findViewById(id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.twitter;
      LinearLayout twitter = (LinearLayout) rootView.findViewById(id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.wechat;
      LinearLayout wechat = (LinearLayout) rootView.findViewById(id);
      if (wechat == null) {
        break missingId;
      }

      // The local names facebook, telegram, twitter and wechat land in the ...Layout fields by
      // position.
      return new ActivityTalkToUsBinding((RelativeLayout) rootView, actionBar, avatar1, avatar2,
          avatar3, content1, content2, content3, facebook, feedback, readCookbook, telegram, twitter,
          wechat);
    }
    // Reached only after a break, since the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
