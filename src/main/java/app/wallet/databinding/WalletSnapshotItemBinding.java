/*
 * Binds one snapshot list row, R.layout.item_wallet_snapshot, to an image, a LinearLayout, two
 * TextViews and an AppCompatTextView under a RelativeLayout root. inflate builds the row and
 * delegates to bind. bind returns a holder only when all five IDs resolve, and otherwise throws
 * NullPointerException naming the first absent one.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.wallet.R;

public final class WalletSnapshotItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final TextView snapshotAddress;

  @NonNull
  public final TextView snapshotDate;

  /**
   * Typed as AppCompatTextView rather than TextView, so the runtime view at snapshot_detail must
   * be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView snapshotDetail;

  private WalletSnapshotItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout middle, @NonNull TextView snapshotAddress,
      @NonNull TextView snapshotDate, @NonNull AppCompatTextView snapshotDetail) {
    this.rootView = rootView;
    this.icon = icon;
    this.middle = middle;
    this.snapshotAddress = snapshotAddress;
    this.snapshotDate = snapshotDate;
    this.snapshotDetail = snapshotDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletSnapshotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletSnapshotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies LayoutParams. attachToParent
    // true attaches via addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletSnapshotItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.middle;
      LinearLayout middle = rootView.findViewById(id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.snapshot_address;
      TextView snapshotAddress = rootView.findViewById(id);
      if (snapshotAddress == null) {
        break missingId;
      }

      id = R.id.snapshot_date;
      TextView snapshotDate = rootView.findViewById(id);
      if (snapshotDate == null) {
        break missingId;
      }

      id = R.id.snapshot_detail;
      // A plain TextView found at snapshot_detail throws ClassCastException on this assignment
      // instead of breaking out as a missing view.
      AppCompatTextView snapshotDetail = rootView.findViewById(id);
      if (snapshotDetail == null) {
        break missingId;
      }

      // Reached only with all five views present. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new WalletSnapshotItemBinding((RelativeLayout) rootView, icon, middle,
          snapshotAddress, snapshotDate, snapshotDetail);
    }
    // Example: if middle is absent, id holds R.id.middle and the message ends with
    // package:id/middle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
