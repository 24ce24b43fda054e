/*
 * Declares the data-binding type for R.layout.fragment_quotation_order_history, exposing only its
 * empty-state view. Every static entry point hands the layout id to ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal and casts the result back to this abstract type. The overloads
 * without a component argument use DataBindingUtil's default component. Instances come from a
 * subclass constructor that passes the empty view in.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.valroto.one.component.widget.PrinoFenEmptyView;
import com.valroto.one.market.R;

public abstract class QuotationOrderHistoryBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final PrinoFenEmptyView emptyView;

  public QuotationOrderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         PrinoFenEmptyView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }

  public static QuotationOrderHistoryBinding bindView(@androidx.annotation.NonNull View view) {
    // Same as bindViewWithComponent, with the component taken from androidx.databinding.DataBindingUtil.getDefaultComponent().
    return bindViewWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuotationOrderHistoryBinding bindViewWithComponent(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes the binding produced for this layout id is a QuotationOrderHistoryBinding;
    // any other type throws ClassCastException.
    return (QuotationOrderHistoryBinding)(ViewDataBinding.bind(component, view, R.layout.fragment_quotation_order_history));
  }

  @androidx.annotation.NonNull
  public static QuotationOrderHistoryBinding inflateView(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Goes through the two-argument component overload, so the result is never attached to a
    // parent.
    return inflateViewWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static QuotationOrderHistoryBinding inflateView(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static QuotationOrderHistoryBinding inflateViewWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // When root is non-null it supplies layout params for the new view, and it also receives the
    // view if attachToRoot is true. The result is then cast in the same way as in
    // bindViewWithComponent.
    return (QuotationOrderHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quotation_order_history, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static QuotationOrderHistoryBinding inflateViewWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A fixed null root and false flag mean the view comes back unattached and without parent
    // layout params.
    return (QuotationOrderHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quotation_order_history, null, false, component);
  }
}
