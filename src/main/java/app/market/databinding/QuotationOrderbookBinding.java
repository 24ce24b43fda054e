/*
 * Declares the data-binding type for R.layout.fragment_quotation_orderbook, which holds a progress
 * bar, twenty order book row views and twenty plain divider views, each in a public final field.
 * The constructor first hands the component, root and local field count to ViewDataBinding, then
 * only stores what its caller passes. The static bindView and inflateView methods resolve the
 * layout through ViewDataBinding.bind or ViewDataBinding.inflateInternal, using DataBindingUtil's
 * default component unless one is supplied, and cast the result to this abstract type.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.valroto.one.market.R;
import com.valroto.one.widget.OrderBookItem;

  public abstract class QuotationOrderbookBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    /**
     * orderBookItem1 through orderBookItem20 differ only by name. Nothing in this class ties a
     * number to a position in the book, so what each slot shows depends on the code that fills it.
     */
    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem1;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem2;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem3;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem4;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem5;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem6;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem7;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem8;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem9;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem10;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem11;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem12;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem13;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem14;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem15;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem16;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem17;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem18;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem19;

    @androidx.annotation.NonNull
    public final OrderBookItem orderBookItem20;

    /**
     * divider1 to divider20 are typed as plain View, so any view class under those ids fits. There
     * are twenty of them, the same count as the row items.
     */
    @androidx.annotation.NonNull
    public final View divider1;

    @androidx.annotation.NonNull
    public final View divider2;

    @androidx.annotation.NonNull
    public final View divider3;

    @androidx.annotation.NonNull
    public final View divider4;

    @androidx.annotation.NonNull
    public final View divider5;

    @androidx.annotation.NonNull
    public final View divider6;

    @androidx.annotation.NonNull
    public final View divider7;

    @androidx.annotation.NonNull
    public final View divider8;

    @androidx.annotation.NonNull
    public final View divider9;

    @androidx.annotation.NonNull
    public final View divider10;

    @androidx.annotation.NonNull
    public final View divider11;

    @androidx.annotation.NonNull
    public final View divider12;

    @androidx.annotation.NonNull
    public final View divider13;

    @androidx.annotation.NonNull
    public final View divider14;

    @androidx.annotation.NonNull
    public final View divider15;

    @androidx.annotation.NonNull
    public final View divider16;

    @androidx.annotation.NonNull
    public final View divider17;

    @androidx.annotation.NonNull
    public final View divider18;

    @androidx.annotation.NonNull
    public final View divider19;

    @androidx.annotation.NonNull
    public final View divider20;

    /**
     * Takes 41 views after the three superclass arguments: the progress bar, rows 1 to 20, then
     * dividers 1 to 20. All rows share one type and all dividers share View, so passing two in the
     * wrong order still compiles and silently swaps fields; callers must keep this exact sequence.
     */
    public QuotationOrderbookBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ProgressBar progressBar, OrderBookItem orderBookItem1,
                                        OrderBookItem orderBookItem2, OrderBookItem orderBookItem3,
                                        OrderBookItem orderBookItem4, OrderBookItem orderBookItem5,
                                        OrderBookItem orderBookItem6, OrderBookItem orderBookItem7,
                                        OrderBookItem orderBookItem8, OrderBookItem orderBookItem9,
                                        OrderBookItem orderBookItem10,
                                        OrderBookItem orderBookItem11,
                                        OrderBookItem orderBookItem12,
                                        OrderBookItem orderBookItem13,
                                        OrderBookItem orderBookItem14,
                                        OrderBookItem orderBookItem15,
                                        OrderBookItem orderBookItem16,
                                        OrderBookItem orderBookItem17,
                                        OrderBookItem orderBookItem18,
                                        OrderBookItem orderBookItem19,
                                        OrderBookItem orderBookItem20, View divider1,
                                        View divider2, View divider3, View divider4, View divider5,
                                        View divider6, View divider7, View divider8, View divider9,
                                        View divider10, View divider11, View divider12,
                                        View divider13, View divider14, View divider15,
                                        View divider16, View divider17, View divider18,
                                        View divider19, View divider20) {
      // Java requires the superclass call first; every field below is final and is set exactly
      // once after it.
      super(_bindingComponent, _root, _localFieldCount);
      // Each assignment stores a reference only; the views themselves stay in the layout hierarchy
      // under _root.
      this.progressBar = progressBar;
      this.orderBookItem1 = orderBookItem1;
      this.orderBookItem2 = orderBookItem2;
      this.orderBookItem3 = orderBookItem3;
      this.orderBookItem4 = orderBookItem4;
      this.orderBookItem5 = orderBookItem5;
      this.orderBookItem6 = orderBookItem6;
      this.orderBookItem7 = orderBookItem7;
      this.orderBookItem8 = orderBookItem8;
      this.orderBookItem9 = orderBookItem9;
      this.orderBookItem10 = orderBookItem10;
      this.orderBookItem11 = orderBookItem11;
      this.orderBookItem12 = orderBookItem12;
      this.orderBookItem13 = orderBookItem13;
      this.orderBookItem14 = orderBookItem14;
      this.orderBookItem15 = orderBookItem15;
      this.orderBookItem16 = orderBookItem16;
      this.orderBookItem17 = orderBookItem17;
      this.orderBookItem18 = orderBookItem18;
      this.orderBookItem19 = orderBookItem19;
      this.orderBookItem20 = orderBookItem20;
      // Dividers are stored after all rows, in parameter order. divider N goes into field dividerN
      // and has no link to orderBookItemN beyond the shared number.
      this.divider1 = divider1;
      this.divider2 = divider2;
      this.divider3 = divider3;
      this.divider4 = divider4;
      this.divider5 = divider5;
      this.divider6 = divider6;
      this.divider7 = divider7;
      this.divider8 = divider8;
      this.divider9 = divider9;
      this.divider10 = divider10;
      this.divider11 = divider11;
      this.divider12 = divider12;
      this.divider13 = divider13;
      this.divider14 = divider14;
      this.divider15 = divider15;
      this.divider16 = divider16;
      this.divider17 = divider17;
      this.divider18 = divider18;
      this.divider19 = divider19;
      this.divider20 = divider20;
    }

    /**
     * Same as bindViewWithComponent, with the component taken from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static QuotationOrderbookBinding bindView(@androidx.annotation.NonNull View view) {
      return bindViewWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Like the other component-taking overloads, this is deprecated; component may be null and is
     * passed to ViewDataBinding.bind unchanged.
     */
    @Deprecated
    public static QuotationOrderbookBinding bindViewWithComponent(@androidx.annotation.NonNull View view,
        @androidx.annotation.Nullable Object component) {
      // ViewDataBinding.bind returns the binding for the given layout id; the cast throws
      // ClassCastException if that binding is not a QuotationOrderbookBinding.
      return (QuotationOrderbookBinding)(ViewDataBinding.bind(component, view, R.layout.fragment_quotation_orderbook));
    }

    @androidx.annotation.NonNull
    public static QuotationOrderbookBinding inflateView(@androidx.annotation.NonNull LayoutInflater inflater) {
      // Routes through the two-argument component overload, which inflates with no parent and does
      // not attach.
      return inflateViewWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static QuotationOrderbookBinding inflateView(@androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
      // root and attachToRoot are passed through unchanged, together with the component from
      // androidx.databinding.DataBindingUtil.getDefaultComponent().
      return inflateViewWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static QuotationOrderbookBinding inflateViewWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
        @androidx.annotation.Nullable Object component) {
      // When root is non-null it supplies layout params for the new view, and it also receives the
      // view if attachToRoot is true. The result is then cast in the same way as in
      // bindViewWithComponent.
      return (QuotationOrderbookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quotation_orderbook, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static QuotationOrderbookBinding inflateViewWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable Object component) {
      // A fixed null root and false flag mean the returned binding's root view has no parent until
      // the caller adds it somewhere.
      return (QuotationOrderbookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quotation_orderbook, null, false, component);
    }
  }
