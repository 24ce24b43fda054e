/*
 * Binds the three text views of the wallet dialog layout, quickHide, settle and transaction, to
 * typed fields over a LinearLayout root. Every inflate path ends in bind, which throws a
 * NullPointerException naming the first missing id.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.wallet.R;

public final class DialogWalletLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quickHide;

  @NonNull
  public final TextView settle;

  @NonNull
  public final TextView transaction;

  /**
   * Private: only bind creates an instance, after all three lookups succeed.
   */
  private DialogWalletLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView quickHide,
      @NonNull TextView settle, @NonNull TextView transaction) {
    this.rootView = rootView;
    this.quickHide = quickHide;
    this.settle = settle;
    this.transaction = transaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.dialog_wallet_layout, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      // Ids are checked in field order, so if both settle and transaction were missing, only
      // settle would be reported.
      id = R.id.quick_hide;
      TextView quickHide = (TextView) rootView.findViewById(id);
      if (quickHide == null) {
        break missingId;
      }

      id = R.id.settle;
      TextView settle = (TextView) rootView.findViewById(id);
      if (settle == null) {
        break missingId;
      }

      id = R.id.transaction;
      TextView transaction = (TextView) rootView.findViewById(id);
      if (transaction == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root throws ClassCastException here.
      return new DialogWalletLayoutBinding((LinearLayout) rootView, quickHide, settle, transaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
