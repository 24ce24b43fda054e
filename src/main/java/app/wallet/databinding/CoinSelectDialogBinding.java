/*
 * Binds the coin-selection dialog layout, R.layout.dialog_bottom_coin_select, to typed fields.
 * Either inflate overload builds the tree and passes its root to bind. bind finds the list and the
 * search field and wraps them with the root. bind can also be called on an existing tree, and it
 * throws NullPointerException naming the first absent view.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.wallet.R;

public final class CoinSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final EditText searchAssets;

  private CoinSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull EditText searchAssets) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.searchAssets = searchAssets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies LayoutParams and the attaching
    // happens through addView below. Passing attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_bottom_coin_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinSelectDialogBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.searchAssets;
      EditText searchAssets = rootView.findViewById(id);
      if (searchAssets == null) {
        break missingId;
      }

      return new CoinSelectDialogBinding((LinearLayout) rootView, recyclerview, searchAssets);
    }
    // If only searchAssets is absent, id still holds R.id.searchAssets, so the message ends with
    // its name in package:id/searchAssets form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
