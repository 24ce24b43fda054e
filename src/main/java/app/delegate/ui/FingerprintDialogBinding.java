/*
 * Binds the dialog_fingerprint layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by ID and only then constructs the
 * holder. The LinearLayout root is reached through getRoot, while the four children are public
 * final fields fixed at construction. A missing child stops binding with an exception naming its
 * resource.
 */
package app.delegate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.delegate.R;

public final class FingerprintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fingerprintBack;

  @NonNull
  public final TextView fingerprintContent;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final Button unlock;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FingerprintDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView fingerprintBack,
      @NonNull TextView fingerprintContent, @NonNull ImageView fingerprintIcon, @NonNull Button unlock) {
    this.rootView = rootView;
    this.fingerprintBack = fingerprintBack;
    this.fingerprintContent = fingerprintContent;
    this.fingerprintIcon = fingerprintIcon;
    this.unlock = unlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply only layout parameters; attaching happens separately below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves id naming the first missing
    // view; for example, if fingerprint_back is found but fingerprint_content is not, the message
    // names fingerprint_content and the later lookups never run.
    missingId: {
      id = R.id.fingerprint_back;
      ImageView fingerprintBack = rootView.findViewById(id);
      if (fingerprintBack == null) {
        break missingId;
      }

      id = R.id.fingerprint_content;
      TextView fingerprintContent = rootView.findViewById(id);
      if (fingerprintContent == null) {
        break missingId;
      }

      id = R.id.fingerprint_icon;
      ImageView fingerprintIcon = rootView.findViewById(id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.unlock;
      Button unlock = rootView.findViewById(id);
      if (unlock == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FingerprintDialogBinding((LinearLayout) rootView, fingerprintBack,
          fingerprintContent, fingerprintIcon, unlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
