/*
 * Declares the abstract data-binding class for otc_price_item, which exposes five views as fields.
 * The static inflate and bind methods defer to ViewDataBinding with this layout id and cast the
 * result to this type. Overloads without a component argument forward the default component. The
 * constructor hands the component, root and observable field count to ViewDataBinding and then
 * stores the views.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.market.R;

public abstract class OtcPriceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyPrice;

  /**
   * The icon field uses the custom RoundedImageView type, so the view with that id in the layout
   * has to be one.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView sellPrice;

  @NonNull
  public final TextView symbol;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * OtcPriceItemBindingImpl passes 0.
   */
  public OtcPriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyPrice, RoundedImageView icon, TextView name, TextView sellPrice,
      TextView symbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyPrice = buyPrice;
    this.icon = icon;
    this.name = name;
    this.sellPrice = sellPrice;
    this.symbol = symbol;
  }

  @NonNull
  public static OtcPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The non-deprecated overloads forward DataBindingUtil.getDefaultComponent() as the component. The deprecated ones take the
    // component from the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtcPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.otc_price_item, null, false, component);
  }

  @NonNull
  public static OtcPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtcPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes here, attaching is left to inflateInternal through
    // attachToRoot rather than done with addView.
    return ViewDataBinding.inflateInternal(inflater, R.layout.otc_price_item, root, attachToRoot, component);
  }

  public static OtcPriceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtcPriceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast. A binding of any other class throws ClassCastException.
    return (OtcPriceItemBinding)ViewDataBinding.bind(component, view, R.layout.otc_price_item);
  }
}
