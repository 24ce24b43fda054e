/*
 * Wraps an inflated deposit-screen layout and holds typed references to its root and 36 of its
 * child views, so callers reach them as fields instead of repeated lookups. Callers enter through
 * either inflate overload, which inflates R.layout.activity_wallet_deposit and hands the root to
 * bind, or call bind directly on a view tree built elsewhere. bind resolves each id in a fixed
 * order and passes the results to the private constructor, so an instance exists only when every
 * listed view was found. A single missing view aborts the whole binding with an exception naming
 * that id.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.RatioLayout;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot. The
 * public fields are final and set once in the constructor, so they keep pointing at the views
 * found at bind time even if the tree is changed later.
 */
public final class DepositBinding implements ViewBinding {

  /**
   * Typed as RelativeLayout because bind casts the given root to that class. The layout's
   * top-level element must therefore be a RelativeLayout, or bind fails with ClassCastException
   * even after all child lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final LinearLayout depositButtons;

  @NonNull
  public final RoundedImageView depositChainIcon;

  @NonNull
  public final TextView depositCoinAddress;

  @NonNull
  public final RoundedImageView depositCoinImage;

  @NonNull
  public final TextView depositCoinName;

  @NonNull
  public final LinearLayout depositCoinSelect;

  @NonNull
  public final TextView depositCoinSymbol;

  @NonNull
  public final LinearLayout depositCopy;

  @NonNull
  public final TextView depositEosAddressCopyButton;

  @NonNull
  public final TextView depositEosMemoCopyButton;

  @NonNull
  public final TextView depositEosAddress;

  @NonNull
  public final TextView depositEosAddressLabel;

  @NonNull
  public final RoundedImageView depositEosAddressQr;

  @NonNull
  public final TextView depositEosMemo;

  @NonNull
  public final TextView depositEosMemoLabel;

  @NonNull
  public final RoundedImageView depositEosMemoQr;

  @NonNull
  public final TextView depositEosTips;

  @NonNull
  public final Button depositFromMixin;

  @NonNull
  public final LinearLayout depositSave;

  @NonNull
  public final LinearLayout depositShare;

  @NonNull
  public final TextView depositShareAddress;

  @NonNull
  public final RoundedImageView depositShareAvatar;

  @NonNull
  public final RoundedImageView depositShareCoinIcon;

  @NonNull
  public final RelativeLayout depositShareImage;

  @NonNull
  public final TextView depositShareName;

  @NonNull
  public final RoundedImageView depositShareQrCode;

  @NonNull
  public final TextView depositShareTips;

  @NonNull
  public final RatioLayout depositShareTopBg;

  @NonNull
  public final TextView depositTips;

  /**
   * Declared as plain View, so any element class carrying this id satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View eosAddressDivider;

  @NonNull
  public final RelativeLayout eosAddressGroup;

  @NonNull
  public final RelativeLayout eosMemoGroup;

  @NonNull
  public final RoundedImageView qrCode;

  @NonNull
  public final RatioLayout qrCodeImageFrame;

  @NonNull
  public final RoundedImageView qrIcon;

  /**
   * Private so instances come only from bind, which has already null-checked every argument. Many
   * parameters share a type (TextView, RoundedImageView, LinearLayout), so swapping two arguments
   * in bind would still compile but wire fields to the wrong views. The order here and in bind
   * must stay identical.
   */
  private DepositBinding(@NonNull RelativeLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull LinearLayout depositButtons, @NonNull RoundedImageView depositChainIcon,
      @NonNull TextView depositCoinAddress, @NonNull RoundedImageView depositCoinImage,
      @NonNull TextView depositCoinName, @NonNull LinearLayout depositCoinSelect,
      @NonNull TextView depositCoinSymbol, @NonNull LinearLayout depositCopy,
      @NonNull TextView depositEosAddressCopyButton, @NonNull TextView depositEosMemoCopyButton,
      @NonNull TextView depositEosAddress, @NonNull TextView depositEosAddressLabel,
      @NonNull RoundedImageView depositEosAddressQr, @NonNull TextView depositEosMemo,
      @NonNull TextView depositEosMemoLabel, @NonNull RoundedImageView depositEosMemoQr,
      @NonNull TextView depositEosTips, @NonNull Button depositFromMixin,
      @NonNull LinearLayout depositSave, @NonNull LinearLayout depositShare,
      @NonNull TextView depositShareAddress, @NonNull RoundedImageView depositShareAvatar,
      @NonNull RoundedImageView depositShareCoinIcon, @NonNull RelativeLayout depositShareImage,
      @NonNull TextView depositShareName, @NonNull RoundedImageView depositShareQrCode,
      @NonNull TextView depositShareTips, @NonNull RatioLayout depositShareTopBg,
      @NonNull TextView depositTips, @NonNull View eosAddressDivider,
      @NonNull RelativeLayout eosAddressGroup, @NonNull RelativeLayout eosMemoGroup,
      @NonNull RoundedImageView qrCode, @NonNull RatioLayout qrCodeImageFrame,
      @NonNull RoundedImageView qrIcon) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.depositButtons = depositButtons;
    this.depositChainIcon = depositChainIcon;
    this.depositCoinAddress = depositCoinAddress;
    this.depositCoinImage = depositCoinImage;
    this.depositCoinName = depositCoinName;
    this.depositCoinSelect = depositCoinSelect;
    this.depositCoinSymbol = depositCoinSymbol;
    this.depositCopy = depositCopy;
    this.depositEosAddressCopyButton = depositEosAddressCopyButton;
    this.depositEosMemoCopyButton = depositEosMemoCopyButton;
    this.depositEosAddress = depositEosAddress;
    this.depositEosAddressLabel = depositEosAddressLabel;
    this.depositEosAddressQr = depositEosAddressQr;
    this.depositEosMemo = depositEosMemo;
    this.depositEosMemoLabel = depositEosMemoLabel;
    this.depositEosMemoQr = depositEosMemoQr;
    this.depositEosTips = depositEosTips;
    this.depositFromMixin = depositFromMixin;
    this.depositSave = depositSave;
    this.depositShare = depositShare;
    this.depositShareAddress = depositShareAddress;
    this.depositShareAvatar = depositShareAvatar;
    this.depositShareCoinIcon = depositShareCoinIcon;
    this.depositShareImage = depositShareImage;
    this.depositShareName = depositShareName;
    this.depositShareQrCode = depositShareQrCode;
    this.depositShareTips = depositShareTips;
    this.depositShareTopBg = depositShareTopBg;
    this.depositTips = depositTips;
    this.eosAddressDivider = eosAddressDivider;
    this.eosAddressGroup = eosAddressGroup;
    this.eosMemoGroup = eosMemoGroup;
    this.qrCode = qrCode;
    this.qrCodeImageFrame = qrCodeImageFrame;
    this.qrIcon = qrIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that was passed to bind, narrowed to RelativeLayout through the
    // covariant return type.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams;
   * the caller attaches and sizes the view itself.
   */
  @NonNull
  public static DepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. A non-null parent is then used only to build LayoutParams
    // of its own type from the root's layout attributes. Attaching happens through the explicit
    // addView below, so the view handed to bind is always the inflated layout root. With attach
    // set to true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_wallet_deposit, parent, false);
    // parent is dereferenced when this flag is true, so a caller passing true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the root has already been added to parent, so a missing view throws while the
    // root remains attached.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. findViewById searches rootView and all of
   * its descendants, so each listed id may sit at any depth.
   */
  @NonNull
  public static DepositBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path below. id is assigned before every lookup, so on a break it still holds the id that was
    // not found.
    missingId: {
      id = R.id.action_bar;
      // findViewById is generic, so assigning its result to a narrower type such as BackActionBar
      // throws ClassCastException if the element with this id is of another class. The same holds
      // for every typed lookup below.
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.deposit_buttons;
      LinearLayout depositButtons = rootView.findViewById(id);
      if (depositButtons == null) {
        break missingId;
      }

      id = R.id.depositChainIcon;
      RoundedImageView depositChainIcon = rootView.findViewById(id);
      if (depositChainIcon == null) {
        break missingId;
      }

      id = R.id.deposit_coin_address;
      TextView depositCoinAddress = rootView.findViewById(id);
      if (depositCoinAddress == null) {
        break missingId;
      }

      id = R.id.deposit_coin_image;
      RoundedImageView depositCoinImage = rootView.findViewById(id);
      if (depositCoinImage == null) {
        break missingId;
      }

      id = R.id.deposit_coin_name;
      TextView depositCoinName = rootView.findViewById(id);
      if (depositCoinName == null) {
        break missingId;
      }

      id = R.id.deposit_coin_select;
      LinearLayout depositCoinSelect = rootView.findViewById(id);
      if (depositCoinSelect == null) {
        break missingId;
      }

      id = R.id.deposit_coin_symbol;
      TextView depositCoinSymbol = rootView.findViewById(id);
      if (depositCoinSymbol == null) {
        break missingId;
      }

      // Example: if the layout lacks deposit_copy, the eight lookups above succeed and id is set
      // to R.id.deposit_copy. The null check then breaks out, so the remaining 27 lookups and the
      // constructor call are skipped.
      id = R.id.deposit_copy;
      LinearLayout depositCopy = rootView.findViewById(id);
      if (depositCopy == null) {
        break missingId;
      }

      id = R.id.depositEOSAddressCopyButton;
      TextView depositEosAddressCopyButton = rootView.findViewById(id);
      if (depositEosAddressCopyButton == null) {
        break missingId;
      }

      id = R.id.depositEOSMemoCopyButton;
      TextView depositEosMemoCopyButton = rootView.findViewById(id);
      if (depositEosMemoCopyButton == null) {
        break missingId;
      }

      id = R.id.deposit_eos_address;
      TextView depositEosAddress = rootView.findViewById(id);
      if (depositEosAddress == null) {
        break missingId;
      }

      id = R.id.deposit_eos_address_label;
      TextView depositEosAddressLabel = rootView.findViewById(id);
      if (depositEosAddressLabel == null) {
        break missingId;
      }

      id = R.id.deposit_eos_address_qr;
      RoundedImageView depositEosAddressQr = rootView.findViewById(id);
      if (depositEosAddressQr == null) {
        break missingId;
      }

      id = R.id.deposit_eos_memo;
      TextView depositEosMemo = rootView.findViewById(id);
      if (depositEosMemo == null) {
        break missingId;
      }

      id = R.id.deposit_eos_memo_label;
      TextView depositEosMemoLabel = rootView.findViewById(id);
      if (depositEosMemoLabel == null) {
        break missingId;
      }

      id = R.id.deposit_eos_memo_qr;
      RoundedImageView depositEosMemoQr = rootView.findViewById(id);
      if (depositEosMemoQr == null) {
        break missingId;
      }

      id = R.id.deposit_eos_tips;
      TextView depositEosTips = rootView.findViewById(id);
      if (depositEosTips == null) {
        break missingId;
      }

      id = R.id.depositFromMixin;
      Button depositFromMixin = rootView.findViewById(id);
      if (depositFromMixin == null) {
        break missingId;
      }

      id = R.id.deposit_save;
      LinearLayout depositSave = rootView.findViewById(id);
      if (depositSave == null) {
        break missingId;
      }

      id = R.id.deposit_share;
      LinearLayout depositShare = rootView.findViewById(id);
      if (depositShare == null) {
        break missingId;
      }

      id = R.id.deposit_share_address;
      TextView depositShareAddress = rootView.findViewById(id);
      if (depositShareAddress == null) {
        break missingId;
      }

      id = R.id.deposit_share_avatar;
      RoundedImageView depositShareAvatar = rootView.findViewById(id);
      if (depositShareAvatar == null) {
        break missingId;
      }

      id = R.id.deposit_share_coin_icon;
      RoundedImageView depositShareCoinIcon = rootView.findViewById(id);
      if (depositShareCoinIcon == null) {
        break missingId;
      }

      id = R.id.deposit_share_image;
      RelativeLayout depositShareImage = rootView.findViewById(id);
      if (depositShareImage == null) {
        break missingId;
      }

      id = R.id.deposit_share_name;
      TextView depositShareName = rootView.findViewById(id);
      if (depositShareName == null) {
        break missingId;
      }

      id = R.id.deposit_share_qr_code;
      RoundedImageView depositShareQrCode = rootView.findViewById(id);
      if (depositShareQrCode == null) {
        break missingId;
      }

      id = R.id.deposit_share_tips;
      TextView depositShareTips = rootView.findViewById(id);
      if (depositShareTips == null) {
        break missingId;
      }

      id = R.id.deposit_share_top_bg;
      RatioLayout depositShareTopBg = rootView.findViewById(id);
      if (depositShareTopBg == null) {
        break missingId;
      }

      id = R.id.deposit_tips;
      TextView depositTips = rootView.findViewById(id);
      if (depositTips == null) {
        break missingId;
      }

      // Looked up as plain View, so this check cannot fail on class; it fails only when the id is
      // absent.
      id = R.id.eos_address_divider;
      View eosAddressDivider = rootView.findViewById(id);
      if (eosAddressDivider == null) {
        break missingId;
      }

      id = R.id.eos_address_group;
      RelativeLayout eosAddressGroup = rootView.findViewById(id);
      if (eosAddressGroup == null) {
        break missingId;
      }

      id = R.id.eos_memo_group;
      RelativeLayout eosMemoGroup = rootView.findViewById(id);
      if (eosMemoGroup == null) {
        break missingId;
      }

      id = R.id.qr_code;
      RoundedImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qr_code_image_frame;
      RatioLayout qrCodeImageFrame = rootView.findViewById(id);
      if (qrCodeImageFrame == null) {
        break missingId;
      }

      id = R.id.qr_icon;
      RoundedImageView qrIcon = rootView.findViewById(id);
      if (qrIcon == null) {
        break missingId;
      }

      // Passes the views in exactly the constructor's parameter order. The cast of the root
      // happens only here, after all 36 children were found.
      return new DepositBinding((RelativeLayout) rootView, actionBar, depositButtons,
          depositChainIcon, depositCoinAddress, depositCoinImage, depositCoinName,
          depositCoinSelect, depositCoinSymbol, depositCopy, depositEosAddressCopyButton,
          depositEosMemoCopyButton, depositEosAddress, depositEosAddressLabel, depositEosAddressQr,
          depositEosMemo, depositEosMemoLabel, depositEosMemoQr, depositEosTips, depositFromMixin,
          depositSave, depositShare, depositShareAddress, depositShareAvatar, depositShareCoinIcon,
          depositShareImage, depositShareName, depositShareQrCode, depositShareTips,
          depositShareTopBg, depositTips, eosAddressDivider, eosAddressGroup, eosMemoGroup, qrCode,
          qrCodeImageFrame, qrIcon);
    }
    // getResourceName turns the int id into its full package:type/entry name, for example one
    // ending in id/deposit_copy for the case traced above. It throws Resources.NotFoundException
    // if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, so callers never
    // receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
