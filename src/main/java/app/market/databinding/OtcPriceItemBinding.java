package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import b.b.h0;
import b.b.i0;
import b.m.l;

import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.market.R;

/**
 * Abstract. OtcPriceItemBindingImpl supplies the root and the five views through this constructor.
 */
public abstract class OtcPriceItemBinding extends ViewDataBinding {
  @h0
  public final TextView buyPrice;

  @h0
  public final RoundedImageView icon;

  @h0
  public final TextView name;

  @h0
  public final TextView sellPrice;

  @h0
  public final TextView symbol;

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

  @h0
  public static OtcPriceItemBinding inflate(@h0 LayoutInflater inflater) {
    // The non-deprecated overloads forward l.i() as the component. The deprecated ones take the
    // component from the caller.
    return inflate(inflater, l.i());
  }

  @h0
  @Deprecated
  public static OtcPriceItemBinding inflate(@h0 LayoutInflater inflater,
      @i0 Object component) {
    // The parent is null and attach is false, so the view is never attached here.
    return ViewDataBinding.E0(inflater, R.layout.otc_price_item, null, false, component);
  }

  @h0
  public static OtcPriceItemBinding inflate(@h0 LayoutInflater inflater,
      @i0 ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, l.i());
  }

  @h0
  @Deprecated
  public static OtcPriceItemBinding inflate(@h0 LayoutInflater inflater,
      @i0 ViewGroup root, boolean attachToRoot, @i0 Object component) {
    return ViewDataBinding.E0(inflater, R.layout.otc_price_item, root, attachToRoot, component);
  }

  public static OtcPriceItemBinding bind(@h0 View view) {
    return bind(view, l.i());
  }

  @Deprecated
  public static OtcPriceItemBinding bind(@h0 View view, @i0 Object component) {
    // The result of U is cast. A binding of any other class throws ClassCastException.
    return (OtcPriceItemBinding)ViewDataBinding.U(component, view, R.layout.otc_price_item);
  }
}
