/*
 * Gives typed access to the views of the activity_transfer layout, so callers never look them up
 * by id themselves. Both inflate overloads build the layout and pass its root to bind. bind
 * searches the tree for twenty required children in a fixed order and only then calls the private
 * constructor. A binding is thus either complete or never created: the first child not found ends
 * bind with a NullPointerException naming that view's resource. Every field is final and set once,
 * so a binding stays tied to the one view tree it came from.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

/**
 * getRoot is the one ViewBinding method here, and each public field holds a view from the root's
 * subtree, found by bind.
 */
public final class ActivityTransferBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final EditText amount;

  @NonNull
  public final TextView amountSymbol;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RoundedImageView chainIcon;

  @NonNull
  public final TextView coinBalance;

  @NonNull
  public final RoundedImageView coinIcon;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final RelativeLayout coinSelect;

  @NonNull
  public final TextView coinSymbol;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RelativeLayout iconWithChain;

  @NonNull
  public final EditText memo;

  @NonNull
  public final TextView noCoin;

  @NonNull
  public final AppCompatTextView transferTotalAmount;

  @NonNull
  public final TextView transferTotalLegal;

  @NonNull
  public final TextView transferTotalSymbol;

  @NonNull
  public final TextView transferUserId;

  @NonNull
  public final TextView transferUserName;

  /**
   * Private so that bind is the only entry point; bind calls it only after every lookup found a
   * view, which is what keeps each field non-null.
   */
  private ActivityTransferBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull EditText amount, @NonNull TextView amountSymbol, @NonNull ImageView arrow,
      @NonNull RoundedImageView avatar, @NonNull RoundedImageView chainIcon,
      @NonNull TextView coinBalance, @NonNull RoundedImageView coinIcon, @NonNull TextView coinName,
      @NonNull RelativeLayout coinSelect, @NonNull TextView coinSymbol,
      @NonNull TextView confirmButton, @NonNull RelativeLayout iconWithChain,
      @NonNull EditText memo, @NonNull TextView noCoin,
      @NonNull AppCompatTextView transferTotalAmount, @NonNull TextView transferTotalLegal,
      @NonNull TextView transferTotalSymbol, @NonNull TextView transferUserId,
      @NonNull TextView transferUserName) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.amount = amount;
    this.amountSymbol = amountSymbol;
    this.arrow = arrow;
    this.avatar = avatar;
    this.chainIcon = chainIcon;
    this.coinBalance = coinBalance;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.coinSelect = coinSelect;
    this.coinSymbol = coinSymbol;
    this.confirmButton = confirmButton;
    this.iconWithChain = iconWithChain;
    this.memo = memo;
    this.noCoin = noCoin;
    this.transferTotalAmount = transferTotalAmount;
    this.transferTotalLegal = transferTotalLegal;
    this.transferTotalSymbol = transferTotalSymbol;
    this.transferUserId = transferUserId;
    this.transferUserName = transferUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container, and the
    // new view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent instead of the new root, and bind would then search and cast the parent.
    // Passing the parent still lets the root's layout attributes become LayoutParams that fit it.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // When several views are missing, the error names whichever comes first in this order; for
      // example, a tree lacking both action_bar and memo reports action_bar.
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_symbol;
      TextView amountSymbol = rootView.findViewById(id);
      if (amountSymbol == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chainIcon;
      RoundedImageView chainIcon = rootView.findViewById(id);
      if (chainIcon == null) {
        break missingId;
      }

      id = R.id.coin_balance;
      TextView coinBalance = rootView.findViewById(id);
      if (coinBalance == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      RoundedImageView coinIcon = rootView.findViewById(id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_name;
      TextView coinName = rootView.findViewById(id);
      if (coinName == null) {
        break missingId;
      }

      id = R.id.coin_select;
      RelativeLayout coinSelect = rootView.findViewById(id);
      if (coinSelect == null) {
        break missingId;
      }

      id = R.id.coin_symbol;
      TextView coinSymbol = rootView.findViewById(id);
      if (coinSymbol == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iconWithChain;
      RelativeLayout iconWithChain = rootView.findViewById(id);
      if (iconWithChain == null) {
        break missingId;
      }

      id = R.id.memo;
      EditText memo = rootView.findViewById(id);
      if (memo == null) {
        break missingId;
      }

      id = R.id.no_coin;
      TextView noCoin = rootView.findViewById(id);
      if (noCoin == null) {
        break missingId;
      }

      id = R.id.transferTotalAmount;
      // The local's declared type acts as a cast on the found view, so a view of another class
      // under this id throws ClassCastException rather than breaking to the error below.
      AppCompatTextView transferTotalAmount = rootView.findViewById(id);
      if (transferTotalAmount == null) {
        break missingId;
      }

      id = R.id.transferTotalLegal;
      TextView transferTotalLegal = rootView.findViewById(id);
      if (transferTotalLegal == null) {
        break missingId;
      }

      id = R.id.transferTotalSymbol;
      TextView transferTotalSymbol = rootView.findViewById(id);
      if (transferTotalSymbol == null) {
        break missingId;
      }

      id = R.id.transferUserId;
      TextView transferUserId = rootView.findViewById(id);
      if (transferUserId == null) {
        break missingId;
      }

      id = R.id.transferUserName;
      TextView transferUserName = rootView.findViewById(id);
      if (transferUserName == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed, and the cast then also requires rootView
      // itself to be a LinearLayout.
      return new ActivityTransferBinding((LinearLayout) rootView, actionBar, amount, amountSymbol,
          arrow, avatar, chainIcon, coinBalance, coinIcon, coinName, coinSelect, coinSymbol,
          confirmButton, iconWithChain, memo, noCoin, transferTotalAmount, transferTotalLegal,
          transferTotalSymbol, transferUserId, transferUserName);
    }
    // getResourceName yields the full package:type/entry name, so a failed memo lookup reports a
    // name ending in id/memo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
