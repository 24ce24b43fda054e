/*
 * Inflates or wraps a market category list item and exposes its background, icon, title, price and
 * two amount views. inflate creates the item tree, unattached by default, and passes it to bind.
 * bind resolves six children in a fixed order, keeps the last-tried id in one variable and throws
 * a NullPointerException naming that id at the first lookup that returns null. Only when all six
 * are found does it cast the root to RelativeLayout and build the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

/**
 * A view binding class for the item layout file R.layout.item_market_category.
 */
public final class MarketCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed only as View, so bind accepts any view class under that id.
   */
  @NonNull
  public final View categoryBg;

  @NonNull
  public final TextView categoryChangeAmount;

  @NonNull
  public final TextView categoryCoinsAmount;

  @NonNull
  public final ImageView categoryIcon;

  /**
   * Held as AppCompatTextView, unlike the plain TextView fields, so the view under category_price
   * must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView categoryPrice;

  @NonNull
  public final TextView categoryTitle;

  private MarketCategoryItemBinding(@NonNull RelativeLayout root, @NonNull View categoryBg,
                                    @NonNull TextView categoryChangeAmount,
                                    @NonNull TextView categoryCoinsAmount,
                                    @NonNull ImageView categoryIcon,
                                    @NonNull AppCompatTextView categoryPrice,
                                    @NonNull TextView categoryTitle) {
    this.root = root;
    this.categoryBg = categoryBg;
    this.categoryChangeAmount = categoryChangeAmount;
    this.categoryCoinsAmount = categoryCoinsAmount;
    this.categoryIcon = categoryIcon;
    this.categoryPrice = categoryPrice;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarketCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent requires false here. The parent still
    // supplies layout params when given.
    View root = inflater.inflate(R.layout.item_market_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketCategoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in the order background, change amount, coins amount, icon, price, title. For
    // example, a layout lacking only category_icon fails on the fourth lookup and the message
    // names category_icon.
    missingId: {
      id = R.id.category_bg;
      View categoryBg = rootView.findViewById(id);
      if (categoryBg == null) {
        break missingId;
      }

      id = R.id.category_change_amount;
      TextView categoryChangeAmount = rootView.findViewById(id);
      if (categoryChangeAmount == null) {
        break missingId;
      }

      id = R.id.category_coins_amount;
      TextView categoryCoinsAmount = rootView.findViewById(id);
      if (categoryCoinsAmount == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = rootView.findViewById(id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_price;
      AppCompatTextView categoryPrice = rootView.findViewById(id);
      if (categoryPrice == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      return new MarketCategoryItemBinding((RelativeLayout) rootView, categoryBg,
          categoryChangeAmount, categoryCoinsAmount, categoryIcon, categoryPrice, categoryTitle);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
