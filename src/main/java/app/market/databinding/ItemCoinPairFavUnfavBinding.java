/*
 * Declares the data-binding class for the item_coin_pair_fav_unfav layout. It exposes six views:
 * title, subtitle, priceText, changeText, favoriteText and coinIcon, a RoundedImageView. The
 * inflate and bind overloads all go through ViewDataBinding. Those without a component argument
 * substitute DataBindingUtil.getDefaultComponent(), and the bind result is cast to this type. The
 * constructor only stores the views it is handed, and the abstract class is instantiated through
 * these factories.
 */
package app.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.market.R;

public abstract class ItemCoinPairFavUnfavBinding extends ViewDataBinding {
    
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final com.valroto.one.component.widget.RoundedImageView coinIcon;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView changeText;
    @NonNull
    public final android.widget.TextView favoriteText;



    /**
     * Parameters must stay in the order title, subtitle, coinIcon, priceText, changeText,
     * favoriteText to match how a subclass passes its views. Five of the six are TextView, so a
     * reordering would still compile but fill the wrong fields.
     */
    public ItemCoinPairFavUnfavBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView title
        , android.widget.TextView subtitle
        , com.valroto.one.component.widget.RoundedImageView coinIcon
        , android.widget.TextView priceText
        , android.widget.TextView changeText
        , android.widget.TextView favoriteText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.coinIcon = coinIcon;
        this.priceText = priceText;
        this.changeText = changeText;
        this.favoriteText = favoriteText;
    }
    @NonNull
    public static ItemCoinPairFavUnfavBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCoinPairFavUnfavBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so inflating with any of these overloads always produces
        // the item_coin_pair_fav_unfav tree.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_coin_pair_fav_unfav, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemCoinPairFavUnfavBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, so the root gets no parent LayoutParams
        // and must be added by the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_coin_pair_fav_unfav, null, false, component);
    }
    @NonNull
    public static ItemCoinPairFavUnfavBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from this layout, for example a recycled list item's root.
     */
    public static ItemCoinPairFavUnfavBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCoinPairFavUnfavBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemCoinPairFavUnfavBinding) ViewDataBinding.bind(component, view, R.layout.item_coin_pair_fav_unfav);
    }


}
