/*
 * Inflates or wraps a tab item layout that consists of a single TextView root. bind only rejects a
 * null root and casts it to TextView, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

/**
 * A view binding class for the item layout file R.layout.item_text_tab.
 */
public final class TextTabItemBinding implements ViewBinding {
  /**
   * The whole layout is this TextView, which getRoot returns typed as TextView.
   */
  @NonNull
  private final TextView root;

  private TextTabItemBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TextTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the TextView itself rather than a passed parent.
    View root = inflater.inflate(R.layout.item_text_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextTabItemBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView". A root that is not a TextView throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextTabItemBinding((TextView) rootView);
  }
}
