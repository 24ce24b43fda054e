/*
 * Binds the item_wallet_coin_list layout, whose root is a LinearLayout, and exposes twelve of its
 * views as final fields, including a SwipeLayout and a RoundedProgressBar. inflate inflates the
 * layout and passes the root to bind. bind checks the ids one by one in a fixed order and builds
 * the binding only once all twelve are present. If one is missing, bind throws a
 * NullPointerException naming that id, and none of the later ids are checked.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.component.widget.RoundedProgressBar;
import com.valroto.one.wallet.R;

public final class WalletCoinItemBinding implements ViewBinding {

  /**
   * Typed as LinearLayout because bind casts the given root to that class, which fixes the
   * layout's top-level element type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHide;

  @NonNull
  public final RoundedImageView chainIcon;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final RoundedImageView coinIcon;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final TextView coinSymbol;

  @NonNull
  public final RelativeLayout coinWithChain;

  @NonNull
  public final SwipeLayout container;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RoundedProgressBar progressbar;

  @NonNull
  public final RelativeLayout topLayer;

  /**
   * Private so only bind, after its null checks, can create instances. Six parameters are
   * TextViews and several others share RoundedImageView or RelativeLayout, so the argument list in
   * bind must follow this exact order. A swap would compile but bind fields to the wrong views.
   */
  private WalletCoinItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnHide,
      @NonNull RoundedImageView chainIcon, @NonNull TextView coinCount,
      @NonNull RoundedImageView coinIcon, @NonNull TextView coinName, @NonNull TextView coinPrice,
      @NonNull TextView coinSymbol, @NonNull RelativeLayout coinWithChain,
      @NonNull SwipeLayout container, @NonNull TextView progressText,
      @NonNull RoundedProgressBar progressbar, @NonNull RelativeLayout topLayer) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.chainIcon = chainIcon;
    this.coinCount = coinCount;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.coinPrice = coinPrice;
    this.coinSymbol = coinSymbol;
    this.coinWithChain = coinWithChain;
    this.container = container;
    this.progressText = progressText;
    this.progressbar = progressbar;
    this.topLayer = topLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a non-null parent only shapes the root's LayoutParams. Inflating
    // with true would return the parent, and bind would then run its lookups and root cast against
    // the parent instead of the item.
    View root = inflater.inflate(R.layout.item_wallet_coin_list, parent, false);
    // parent is dereferenced when attachToParent is true, so a caller passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCoinItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Example: if coin_price is missing, the first five lookups succeed and id is set to
    // R.id.coin_price before the null check breaks out. The remaining six lookups never run, and
    // the message below names coin_price.
    missingId: {
      id = R.id.btn_hide;
      TextView btnHide = rootView.findViewById(id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.chainIcon;
      RoundedImageView chainIcon = rootView.findViewById(id);
      if (chainIcon == null) {
        break missingId;
      }

      id = R.id.coin_count;
      TextView coinCount = rootView.findViewById(id);
      if (coinCount == null) {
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

      id = R.id.coin_price;
      TextView coinPrice = rootView.findViewById(id);
      if (coinPrice == null) {
        break missingId;
      }

      id = R.id.coin_symbol;
      TextView coinSymbol = rootView.findViewById(id);
      if (coinSymbol == null) {
        break missingId;
      }

      id = R.id.coinWithChain;
      RelativeLayout coinWithChain = rootView.findViewById(id);
      if (coinWithChain == null) {
        break missingId;
      }

      id = R.id.container;
      // The view with this id must be a SwipeLayout or a subclass; otherwise this assignment
      // throws ClassCastException rather than the missing-view error.
      SwipeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Assigned to RoundedProgressBar, so the element with this id must be of that class for the
      // lookup to pass.
      RoundedProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.top_layer;
      RelativeLayout topLayer = rootView.findViewById(id);
      if (topLayer == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The root cast can still fail if
      // the layout's root is not a LinearLayout.
      return new WalletCoinItemBinding((LinearLayout) rootView, btnHide, chainIcon, coinCount,
          coinIcon, coinName, coinPrice, coinSymbol, coinWithChain, container, progressText,
          progressbar, topLayer);
    }
    // The stored int id is turned into its full resource name so the exception identifies the
    // exact missing view. An unresolvable id makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
