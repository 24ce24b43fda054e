/*
 * Binds the twelve views of the deposit layout to typed fields over a LinearLayout root. These
 * include the amount input, the pay button, the transfer texts and the wallet asset panel. Callers
 * either inflate the layout, which always ends in bind, or bind an existing root. bind checks each
 * id in field order and stops at the first missing view, throwing a NullPointerException with that
 * id's resource name, so a binding exists only when every view was found.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityDepositFromMixinBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final EditText amount;

  /**
   * Held as a RelativeLayout container; the two RoundedImageView fields come from separate
   * lookups.
   */
  @NonNull
  public final RelativeLayout assetWithChainIcon;

  @NonNull
  public final Button payButton;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView fields, so the view with this id must be
   * an instance of that class.
   */
  @NonNull
  public final AppCompatTextView transferAmount;

  @NonNull
  public final TextView transferLegal;

  @NonNull
  public final TextView transferSymbol;

  @NonNull
  public final RoundedImageView walletAssetIcon;

  @NonNull
  public final RelativeLayout walletAssetPanel;

  @NonNull
  public final TextView walletAssetSymbol;

  @NonNull
  public final TextView walletAssetTotal;

  @NonNull
  public final RoundedImageView walletChainIcon;

  /**
   * Private; the parameter order matches the field order and the order of checks in bind.
   */
  private ActivityDepositFromMixinBinding(@NonNull LinearLayout rootView,
      @NonNull BackActionBar actionBar, @NonNull EditText amount,
      @NonNull RelativeLayout assetWithChainIcon, @NonNull Button payButton,
      @NonNull AppCompatTextView transferAmount, @NonNull TextView transferLegal,
      @NonNull TextView transferSymbol, @NonNull RoundedImageView walletAssetIcon,
      @NonNull RelativeLayout walletAssetPanel, @NonNull TextView walletAssetSymbol,
      @NonNull TextView walletAssetTotal, @NonNull RoundedImageView walletChainIcon) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.amount = amount;
    this.assetWithChainIcon = assetWithChainIcon;
    this.payButton = payButton;
    this.transferAmount = transferAmount;
    this.transferLegal = transferLegal;
    this.transferSymbol = transferSymbol;
    this.walletAssetIcon = walletAssetIcon;
    this.walletAssetPanel = walletAssetPanel;
    this.walletAssetSymbol = walletAssetSymbol;
    this.walletAssetTotal = walletAssetTotal;
    this.walletChainIcon = walletChainIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityDepositFromMixinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositFromMixinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the layout root that bind needs; attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_deposit_from_mixin, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositFromMixinBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      // The layout id is actionbar, all lower case, while the field is actionBar; only the id has
      // to match the layout.
      id = R.id.actionbar;
      BackActionBar actionBar = (BackActionBar) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = (EditText) rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.assetWithChainIcon;
      RelativeLayout assetWithChainIcon = (RelativeLayout) rootView.findViewById(id);
      if (assetWithChainIcon == null) {
        break missingId;
      }

      id = R.id.payButton;
      Button payButton = (Button) rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.transferAmount;
      // If the view with this id is a plain TextView, the cast throws ClassCastException rather
      // than the NullPointerException used for missing views.
      AppCompatTextView transferAmount = (AppCompatTextView) rootView.findViewById(id);
      if (transferAmount == null) {
        break missingId;
      }

      id = R.id.transferLegal;
      TextView transferLegal = (TextView) rootView.findViewById(id);
      if (transferLegal == null) {
        break missingId;
      }

      id = R.id.transferSymbol;
      TextView transferSymbol = (TextView) rootView.findViewById(id);
      if (transferSymbol == null) {
        break missingId;
      }

      id = R.id.walletAssetIcon;
      RoundedImageView walletAssetIcon = (RoundedImageView) rootView.findViewById(id);
      if (walletAssetIcon == null) {
        break missingId;
      }

      id = R.id.walletAssetPanel;
      RelativeLayout walletAssetPanel = (RelativeLayout) rootView.findViewById(id);
      if (walletAssetPanel == null) {
        break missingId;
      }

      id = R.id.walletAssetSymbol;
      TextView walletAssetSymbol = (TextView) rootView.findViewById(id);
      if (walletAssetSymbol == null) {
        break missingId;
      }

      id = R.id.walletAssetTotal;
      TextView walletAssetTotal = (TextView) rootView.findViewById(id);
      if (walletAssetTotal == null) {
        break missingId;
      }

      id = R.id.walletChainIcon;
      RoundedImageView walletChainIcon = (RoundedImageView) rootView.findViewById(id);
      if (walletChainIcon == null) {
        break missingId;
      }

      // Reached only after all twelve views were found; the root must be a LinearLayout or the
      // cast throws.
      return new ActivityDepositFromMixinBinding((LinearLayout) rootView, actionBar, amount,
          assetWithChainIcon, payButton, transferAmount, transferLegal, transferSymbol,
          walletAssetIcon, walletAssetPanel, walletAssetSymbol, walletAssetTotal,
          walletChainIcon);
    }
    // Maps the failing id to its resource name, for example package:id/payButton when that button
    // is absent, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
