/*
 * Inflates or wraps the news language selector dialog and exposes three options, default, Chinese
 * and English, each as a row layout, a check image and a text label. inflate builds the tree and
 * passes it to bind. bind looks up nine children, three per option, and stops at the first one
 * missing with a NullPointerException that names its resource. Field names drop the leading
 * underscore used by the resource ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

/**
 * A view binding class for the layout file R.layout.dialog_news_language_selector.
 */
public final class NewsLanguageSelectorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Row container for the Chinese option, found under the id _chinese rather than chinese.
   */
  @NonNull
  public final RelativeLayout chineseLayout;

  @NonNull
  public final ImageView chineseCheck;

  @NonNull
  public final TextView chineseTxt;

  /**
   * Row container for the default option, found under _default.
   */
  @NonNull
  public final RelativeLayout defaultLayout;

  @NonNull
  public final ImageView defaultCheck;

  @NonNull
  public final TextView defaultTxt;

  /**
   * Row container for the English option, found under _english.
   */
  @NonNull
  public final RelativeLayout englishLayout;

  @NonNull
  public final ImageView englishCheck;

  @NonNull
  public final TextView englishTxt;

  private NewsLanguageSelectorDialogBinding(@NonNull LinearLayout root,
                                            @NonNull RelativeLayout chineseLayout,
                                            @NonNull ImageView chineseCheck,
                                            @NonNull TextView chineseTxt,
                                            @NonNull RelativeLayout defaultLayout,
                                            @NonNull ImageView defaultCheck,
                                            @NonNull TextView defaultTxt,
                                            @NonNull RelativeLayout englishLayout,
                                            @NonNull ImageView englishCheck,
                                            @NonNull TextView englishTxt) {
    this.root = root;
    this.chineseLayout = chineseLayout;
    this.chineseCheck = chineseCheck;
    this.chineseTxt = chineseTxt;
    this.defaultLayout = defaultLayout;
    this.defaultCheck = defaultCheck;
    this.defaultTxt = defaultTxt;
    this.englishLayout = englishLayout;
    this.englishCheck = englishCheck;
    this.englishTxt = englishTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewsLanguageSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLanguageSelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the dialog root for bind. A parent, if passed, only supplies
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.dialog_news_language_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLanguageSelectorDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each option contributes three lookups in the order layout, check, text, so ids are tried as
    // the Chinese group, then default, then English.
    missingId: {
      id = R.id._chinese;
      RelativeLayout chineseLayout = rootView.findViewById(id);
      if (chineseLayout == null) {
        break missingId;
      }

      id = R.id._chinese_check;
      ImageView chineseCheck = rootView.findViewById(id);
      if (chineseCheck == null) {
        break missingId;
      }

      id = R.id._chinese_txt;
      TextView chineseTxt = rootView.findViewById(id);
      if (chineseTxt == null) {
        break missingId;
      }

      // If any Chinese view is missing, the lookups stop before this point and none of the default
      // or English views are checked.
      id = R.id._default;
      RelativeLayout defaultLayout = rootView.findViewById(id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id._default_check;
      ImageView defaultCheck = rootView.findViewById(id);
      if (defaultCheck == null) {
        break missingId;
      }

      id = R.id._default_txt;
      TextView defaultTxt = rootView.findViewById(id);
      if (defaultTxt == null) {
        break missingId;
      }

      id = R.id._english;
      RelativeLayout englishLayout = rootView.findViewById(id);
      if (englishLayout == null) {
        break missingId;
      }

      id = R.id._english_check;
      ImageView englishCheck = rootView.findViewById(id);
      if (englishCheck == null) {
        break missingId;
      }

      id = R.id._english_txt;
      TextView englishTxt = rootView.findViewById(id);
      if (englishTxt == null) {
        break missingId;
      }

      // Arguments follow the constructor order: root, then the Chinese, default and English
      // groups, each as layout, check, text.
      return new NewsLanguageSelectorDialogBinding((LinearLayout) rootView, chineseLayout,
          chineseCheck, chineseTxt, defaultLayout, defaultCheck, defaultTxt, englishLayout,
          englishCheck, englishTxt);
    }
    // Example: with all Chinese and default views present but _english_check absent, id is
    // R.id._english_check here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
