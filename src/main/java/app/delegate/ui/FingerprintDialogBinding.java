package app.delegate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.delegate.R;

/**
 * Holds the four child views of dialog_fingerprint. Each is looked up once in bind and then fixed.
 */
public final class FingerprintDialogBinding implements c_2 {
  @h0
  private final LinearLayout rootView;

  @h0
  public final ImageView fingerprintBack;

  @h0
  public final TextView fingerprintContent;

  @h0
  public final ImageView fingerprintIcon;

  @h0
  public final Button unlock;

  private FingerprintDialogBinding(@h0 LinearLayout rootView, @h0 ImageView fingerprintBack,
      @h0 TextView fingerprintContent, @h0 ImageView fingerprintIcon, @h0 Button unlock) {
    this.rootView = rootView;
    this.fingerprintBack = fingerprintBack;
    this.fingerprintContent = fingerprintContent;
    this.fingerprintIcon = fingerprintIcon;
    this.unlock = unlock;
  }

  @Override
  @h0
  public LinearLayout a() {
    return rootView;
  }

  @h0
  public static FingerprintDialogBinding inflate(@h0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h0
  public static FingerprintDialogBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view, so bind can cast it.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h0
  public static FingerprintDialogBinding bind(@h0 View rootView) {
    int id;
    // id always holds the last id looked up, so a failed lookup reports exactly that view.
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

      // A root that is not a LinearLayout throws a cast error here, even after all views are
      // found.
      return new FingerprintDialogBinding((LinearLayout) rootView, fingerprintBack,
          fingerprintContent, fingerprintIcon, unlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
