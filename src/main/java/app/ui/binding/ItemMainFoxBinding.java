/*
 * Binds the fox item layout, a LinearLayout root with thirteen required children. They are a Space
 * anchor, a SwipeLayout container with remove and topping buttons, a drag handle, a coin image,
 * five AppCompatTextViews, and plain View divider and right-frame views. inflate builds the tree
 * detached, and bind fetches each id in order, calling the private constructor only when all are
 * present. Ids such as btn_remove or item_fox_coin_image become fields such as removeButton and
 * coinImage, so a field name is not its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.valroto.one.R;
import com.valroto.one.component.widget.RoundedImageView;

public final class ItemMainFoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an android.widget.Space, or the cast in bind fails.
   */
  @NonNull
  public final Space anchor;

  /**
   * Typed as plain View, so bind casts nothing and accepts any view class at this id.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView removeButton;

  @NonNull
  public final TextView toppingButton;

  /**
   * From the com.daimajia.swipe library. The view at id container must be a SwipeLayout or a
   * subclass.
   */
  @NonNull
  public final SwipeLayout swipeContainer;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final AppCompatTextView changeAmount;

  @NonNull
  public final AppCompatTextView currency;

  @NonNull
  public final AppCompatTextView foreignCurrencyName;

  @NonNull
  public final RoundedImageView coinImage;

  @NonNull
  public final AppCompatTextView legalCurrency;

  @NonNull
  public final AppCompatTextView localeCurrencyName;

  /**
   * Like bottomDivider, it is stored as a plain View with no cast.
   */
  @NonNull
  public final View rightFrame;

  /**
   * Parameter order must match the call in bind. Five parameters share AppCompatTextView, so
   * swapping two of them compiles and silently mislabels the fields.
   */
  private ItemMainFoxBinding(@NonNull LinearLayout rootView, @NonNull Space anchor,
      @NonNull View bottomDivider, @NonNull TextView removeButton, @NonNull TextView toppingButton,
      @NonNull SwipeLayout swipeContainer, @NonNull RelativeLayout dragHandle,
      @NonNull AppCompatTextView changeAmount, @NonNull AppCompatTextView currency,
      @NonNull AppCompatTextView foreignCurrencyName, @NonNull RoundedImageView coinImage,
      @NonNull AppCompatTextView legalCurrency, @NonNull AppCompatTextView localeCurrencyName,
      @NonNull View rightFrame) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.bottomDivider = bottomDivider;
    this.removeButton = removeButton;
    this.toppingButton = toppingButton;
    this.swipeContainer = swipeContainer;
    this.dragHandle = dragHandle;
    this.changeAmount = changeAmount;
    this.currency = currency;
    this.foreignCurrencyName = foreignCurrencyName;
    this.coinImage = coinImage;
    this.legalCurrency = legalCurrency;
    this.localeCurrencyName = localeCurrencyName;
    this.rightFrame = rightFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainFoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the row is returned detached, without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainFoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, and addView below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_fox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainFoxBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still naming that view, so the message after the block
    // names it.
    missingId: {
      id = R.id.anchor;
      Space anchor = (Space) rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      // No cast is needed because the target type is View.
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      TextView btnRemove = (TextView) rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_topping;
      TextView btnTopping = (TextView) rootView.findViewById(id);
      if (btnTopping == null) {
        break missingId;
      }

      // The generic id container becomes the field swipeContainer.
      id = R.id.container;
      SwipeLayout container = (SwipeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      RelativeLayout dragHandle = (RelativeLayout) rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      // The item_fox_coin_ prefix of these ids is dropped in the field names, so
      // itemFoxCoinChangeAmount becomes changeAmount.
      id = R.id.item_fox_coin_change_amount;
      AppCompatTextView itemFoxCoinChangeAmount = (AppCompatTextView) rootView.findViewById(id);
      if (itemFoxCoinChangeAmount == null) {
        break missingId;
      }

      id = R.id.item_fox_coin_currency;
      AppCompatTextView itemFoxCoinCurrency = (AppCompatTextView) rootView.findViewById(id);
      if (itemFoxCoinCurrency == null) {
        break missingId;
      }

      id = R.id.item_fox_coin_foreign_currency_name;
      AppCompatTextView itemFoxCoinForeignCurrencyName = (AppCompatTextView) rootView.findViewById(id);
      if (itemFoxCoinForeignCurrencyName == null) {
        break missingId;
      }

      id = R.id.item_fox_coin_image;
      RoundedImageView itemFoxCoinImage = (RoundedImageView) rootView.findViewById(id);
      if (itemFoxCoinImage == null) {
        break missingId;
      }

      id = R.id.item_fox_coin_legal_currency;
      AppCompatTextView itemFoxCoinLegalCurrency = (AppCompatTextView) rootView.findViewById(id);
      if (itemFoxCoinLegalCurrency == null) {
        break missingId;
      }

      id = R.id.item_fox_coin_locale_currency_name;
      AppCompatTextView itemFoxCoinLocaleCurrencyName = (AppCompatTextView) rootView.findViewById(id);
      if (itemFoxCoinLocaleCurrencyName == null) {
        break missingId;
      }

      // Last lookup, and its result is stored as a plain View like bottomDivider.
      id = R.id.rightFrame;
      View rightFrame = rootView.findViewById(id);
      if (rightFrame == null) {
        break missingId;
      }

      // Views are passed by position in constructor order, and the root must be a LinearLayout or
      // this cast fails.
      return new ItemMainFoxBinding((LinearLayout) rootView, anchor, bottomDivider, btnRemove,
          btnTopping, container, dragHandle, itemFoxCoinChangeAmount, itemFoxCoinCurrency,
          itemFoxCoinForeignCurrencyName, itemFoxCoinImage, itemFoxCoinLegalCurrency,
          itemFoxCoinLocaleCurrencyName, rightFrame);
    }
    // Only the first missing id in the lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
