package app.delegate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.delegate.R;

/**
 * Binds only the root of theme_preview; there are no child views to look up.
 */
public final class ThemePreviewBinding implements c_2 {
  @h0
  private final LinearLayout rootView;

  private ThemePreviewBinding(@h0 LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @h0
  public LinearLayout a() {
    return rootView;
  }

  @h0
  public static ThemePreviewBinding inflate(@h0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h0
  public static ThemePreviewBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.theme_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h0
  public static ThemePreviewBinding bind(@h0 View rootView) {
    // Without this check, the cast below would accept null and store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ThemePreviewBinding((LinearLayout) rootView);
  }
}
