/*
 * Declares the data-binding type for the dialog_trade_order_filters layout. It exposes the
 * direction radio buttons, the strategy radio buttons, their FlexboxLayout container and the
 * strategy label as final fields, each set once by the constructor. Unlike the view-binding
 * classes beside it, inflation and binding go through ViewDataBinding, which creates the concrete
 * subclass registered for this layout and passes the views into this constructor. The overloads
 * without a component argument use DataBindingUtil's default component.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.market.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class DialogTradeOrderFiltersBinding extends ViewDataBinding {

  @NonNull
  public final RadioButton bestPrice;

  @NonNull
  public final RadioButton buy;

  @NonNull
  public final RadioButton directionAll;

  @NonNull
  public final RadioButton instant;

  @NonNull
  public final RadioButton limit;

  @NonNull
  public final RadioButton market;

  @NonNull
  public final RadioButton multiLimit;

  @NonNull
  public final RadioButton sell;

  @NonNull
  public final FlexboxLayout strategies;

  @NonNull
  public final RadioButton strategyAll;

  @NonNull
  public final TextView strategyLabel;

  /**
   * The parameters are stored in declaration order, so a subclass must pass the views in exactly
   * this order. _localFieldCount is passed to ViewDataBinding unchanged.
   */
  public DialogTradeOrderFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton bestPrice, RadioButton buy, RadioButton directionAll, RadioButton instant,
      RadioButton limit, RadioButton market, RadioButton multiLimit, RadioButton sell,
      FlexboxLayout strategies, RadioButton strategyAll, TextView strategyLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestPrice = bestPrice;
    this.buy = buy;
    this.directionAll = directionAll;
    this.instant = instant;
    this.limit = limit;
    this.market = market;
    this.multiLimit = multiLimit;
    this.sell = sell;
    this.strategies = strategies;
    this.strategyAll = strategyAll;
    this.strategyLabel = strategyLabel;
  }

  @NonNull
  public static DialogTradeOrderFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTradeOrderFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTradeOrderFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed to this
    // class through the generic return. When attachToRoot is true, root receives the inflated
    // view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_trade_order_filters, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogTradeOrderFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachment give a detached view; layout parameters are then not taken
    // from any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_trade_order_filters, null, false, component);
  }

  public static DialogTradeOrderFiltersBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTradeOrderFiltersBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for this layout ID on the given view.
    // The cast holds only if that binding is a DialogTradeOrderFiltersBinding.
    return (DialogTradeOrderFiltersBinding)bind(component, view, R.layout.dialog_trade_order_filters);
  }
}
