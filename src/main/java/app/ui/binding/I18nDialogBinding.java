/*
 * Inflates or wraps the language dialog layout and exposes three text views, one per listed
 * language. inflate creates the tree and passes it to bind. bind finds the children in the order
 * chinese, english, indonesia and builds the binding only if all three exist. A missing child
 * stops the lookups and raises a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

/**
 * A view binding class for the layout file R.layout.dialog_i18n.
 */
public final class I18nDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView chinese;

  @NonNull
  public final TextView english;

  @NonNull
  public final TextView indonesia;

  private I18nDialogBinding(@NonNull LinearLayout root, @NonNull TextView chinese,
                            @NonNull TextView english, @NonNull TextView indonesia) {
    this.root = root;
    this.chinese = chinese;
    this.english = english;
    this.indonesia = indonesia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static I18nDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static I18nDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the inflater returns the dialog's own root, which bind then inspects.
    // Attaching to a given parent is done separately below.
    View root = inflater.inflate(R.layout.dialog_i18n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static I18nDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Example: if chinese and english are found but indonesia is not, id is R.id.indonesia at the
    // break and the message names that resource.
    missingId: {
      id = R.id.chinese;
      TextView chinese = rootView.findViewById(id);
      if (chinese == null) {
        break missingId;
      }

      id = R.id.english;
      TextView english = rootView.findViewById(id);
      if (english == null) {
        break missingId;
      }

      id = R.id.indonesia;
      TextView indonesia = rootView.findViewById(id);
      if (indonesia == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new I18nDialogBinding((LinearLayout) rootView, chinese, english, indonesia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
