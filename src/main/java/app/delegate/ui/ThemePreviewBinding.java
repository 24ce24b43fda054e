/*
 * Wraps the theme_preview layout, keeping only its LinearLayout root; inflate builds the tree and
 * bind wraps it without any child lookups.
 */
package app.delegate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.delegate.R;

public final class ThemePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ThemePreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.theme_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemePreviewBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ThemePreviewBinding((LinearLayout) rootView);
  }
}
