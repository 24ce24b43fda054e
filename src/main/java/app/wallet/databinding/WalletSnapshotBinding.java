/*
 * Binds the wallet snapshot screen, R.layout.activity_wallet_snapshot, to eighteen typed views
 * under a RelativeLayout root. These are thirteen text views, three LinearLayout groups and two
 * images. The inflate overloads build the tree and hand the root to bind, which resolves the views
 * in a fixed order and only then constructs the holder. Any absent ID stops the lookup and throws
 * NullPointerException naming that ID, so a partially bound instance never exists.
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
import androidx.viewbinding.ViewBinding;

import com.valroto.one.wallet.R;

/**
 * The root is private and typed as RelativeLayout. getRoot returns it with that narrower type in
 * place of the View the interface declares.
 */
public final class WalletSnapshotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionAddress;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final TextView amountInfo;

  @NonNull
  public final TextView amountLegal;

  @NonNull
  public final TextView amountSymbol;

  @NonNull
  public final LinearLayout hashGroup;

  @NonNull
  public final TextView labelTransactionHash;

  @NonNull
  public final TextView labelTransactionMemo;

  @NonNull
  public final LinearLayout memoGroup;

  @NonNull
  public final TextView senderAddress;

  @NonNull
  public final LinearLayout senderGroup;

  @NonNull
  public final TextView senderLabel;

  @NonNull
  public final ImageView snapshotIcon;

  @NonNull
  public final ImageView transactionClose;

  @NonNull
  public final TextView transactionHash;

  @NonNull
  public final TextView transactionId;

  @NonNull
  public final TextView transactionMemo;

  @NonNull
  public final TextView transactionTime;

  /**
   * The eighteen parameters follow bind's lookup order. A new view must be added in the same
   * position to the fields, this list, the lookups and the final constructor call. Many neighbours
   * share the TextView type, so a swapped pair would still compile.
   */
  private WalletSnapshotBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionAddress,
      @NonNull TextView actionLabel, @NonNull TextView amountInfo, @NonNull TextView amountLegal,
      @NonNull TextView amountSymbol, @NonNull LinearLayout hashGroup,
      @NonNull TextView labelTransactionHash, @NonNull TextView labelTransactionMemo,
      @NonNull LinearLayout memoGroup, @NonNull TextView senderAddress,
      @NonNull LinearLayout senderGroup, @NonNull TextView senderLabel,
      @NonNull ImageView snapshotIcon, @NonNull ImageView transactionClose,
      @NonNull TextView transactionHash, @NonNull TextView transactionId,
      @NonNull TextView transactionMemo, @NonNull TextView transactionTime) {
    this.rootView = rootView;
    this.actionAddress = actionAddress;
    this.actionLabel = actionLabel;
    this.amountInfo = amountInfo;
    this.amountLegal = amountLegal;
    this.amountSymbol = amountSymbol;
    this.hashGroup = hashGroup;
    this.labelTransactionHash = labelTransactionHash;
    this.labelTransactionMemo = labelTransactionMemo;
    this.memoGroup = memoGroup;
    this.senderAddress = senderAddress;
    this.senderGroup = senderGroup;
    this.senderLabel = senderLabel;
    this.snapshotIcon = snapshotIcon;
    this.transactionClose = transactionClose;
    this.transactionHash = transactionHash;
    this.transactionId = transactionId;
    this.transactionMemo = transactionMemo;
    this.transactionTime = transactionTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so addView below is the only way the tree gets attached.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_wallet_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletSnapshotBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action_address;
      // Each assignment casts the found view to the local's declared type. A view at
      // action_address that is not a TextView throws ClassCastException here instead of breaking
      // out.
      TextView actionAddress = rootView.findViewById(id);
      if (actionAddress == null) {
        break missingId;
      }

      id = R.id.action_label;
      TextView actionLabel = rootView.findViewById(id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.amount_info;
      TextView amountInfo = rootView.findViewById(id);
      if (amountInfo == null) {
        break missingId;
      }

      id = R.id.amount_legal;
      TextView amountLegal = rootView.findViewById(id);
      if (amountLegal == null) {
        break missingId;
      }

      id = R.id.amount_symbol;
      TextView amountSymbol = rootView.findViewById(id);
      if (amountSymbol == null) {
        break missingId;
      }

      // hashGroup, memoGroup and senderGroup are typed LinearLayout. Changing any of those
      // containers to another layout class breaks bind at runtime, not at compile time.
      id = R.id.hash_group;
      LinearLayout hashGroup = rootView.findViewById(id);
      if (hashGroup == null) {
        break missingId;
      }

      id = R.id.label_transaction_hash;
      TextView labelTransactionHash = rootView.findViewById(id);
      if (labelTransactionHash == null) {
        break missingId;
      }

      id = R.id.label_transaction_memo;
      TextView labelTransactionMemo = rootView.findViewById(id);
      if (labelTransactionMemo == null) {
        break missingId;
      }

      // memoGroup and senderGroup use camel-case IDs among snake-case ones, so the constant must
      // match the layout spelling exactly.
      id = R.id.memoGroup;
      LinearLayout memoGroup = rootView.findViewById(id);
      if (memoGroup == null) {
        break missingId;
      }

      id = R.id.sender_address;
      TextView senderAddress = rootView.findViewById(id);
      if (senderAddress == null) {
        break missingId;
      }

      id = R.id.senderGroup;
      LinearLayout senderGroup = rootView.findViewById(id);
      if (senderGroup == null) {
        break missingId;
      }

      id = R.id.sender_label;
      TextView senderLabel = rootView.findViewById(id);
      if (senderLabel == null) {
        break missingId;
      }

      id = R.id.snapshot_icon;
      ImageView snapshotIcon = rootView.findViewById(id);
      if (snapshotIcon == null) {
        break missingId;
      }

      id = R.id.transaction_close;
      ImageView transactionClose = rootView.findViewById(id);
      if (transactionClose == null) {
        break missingId;
      }

      id = R.id.transaction_hash;
      TextView transactionHash = rootView.findViewById(id);
      if (transactionHash == null) {
        break missingId;
      }

      id = R.id.transaction_id;
      TextView transactionId = rootView.findViewById(id);
      if (transactionId == null) {
        break missingId;
      }

      id = R.id.transaction_memo;
      TextView transactionMemo = rootView.findViewById(id);
      if (transactionMemo == null) {
        break missingId;
      }

      id = R.id.transaction_time;
      TextView transactionTime = rootView.findViewById(id);
      if (transactionTime == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eighteen lookups succeed, so a wrong root
      // class is reported as ClassCastException instead of a missing view.
      return new WalletSnapshotBinding((RelativeLayout) rootView, actionAddress, actionLabel,
          amountInfo, amountLegal, amountSymbol, hashGroup, labelTransactionHash,
          labelTransactionMemo, memoGroup, senderAddress, senderGroup, senderLabel, snapshotIcon,
          transactionClose, transactionHash, transactionId, transactionMemo, transactionTime);
    }
    // Example: if sender_address and transaction_time are both absent, the block is left at
    // sender_address. That is the name reported, and the message ends with
    // package:id/sender_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
