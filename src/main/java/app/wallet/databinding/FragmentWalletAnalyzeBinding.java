/*
 * Declares the typed view fields of the wallet analyze fragment layout as an abstract
 * ViewDataBinding and leaves the concrete binding to a subclass. Its static inflate and bind
 * methods supply the default binding component when none is given. They then pass the
 * fragment_wallet_analyze layout id to ViewDataBinding, which builds the matching concrete
 * binding. The constructor receives views that have already been looked up and stores them
 * unchanged.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valroto.one.wallet.R;
import com.valroto.one.widget.PrinoFenChart;

public abstract class FragmentWalletAnalyzeBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountValue;

  @NonNull
  public final TextView assetSymbol;

  @NonNull
  public final PrinoFenChart chart;

  @NonNull
  public final TextView chartType;

  @NonNull
  public final LinearLayout chartTypeButton;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView legalValue;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters are in alphabetical order by field name and must match the order in which the
   * subclass passes its looked-up views; several are TextViews, so a swap still compiles.
   */
  public FragmentWalletAnalyzeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountValue, TextView assetSymbol, PrinoFenChart chart, TextView chartType,
      LinearLayout chartTypeButton, TextView date, TextView legalValue,
      RecyclerView recyclerView) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass in
    // FragmentWalletAnalyzeBindingImpl passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountValue = amountValue;
    this.assetSymbol = assetSymbol;
    this.chart = chart;
    this.chartType = chartType;
    this.chartTypeButton = chartTypeButton;
    this.date = date;
    this.legalValue = legalValue;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentWalletAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic inflateInternal returns whichever binding class is registered for this layout,
    // typed here by inference.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wallet_analyze, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalletAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root has no container layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wallet_analyze, null, false, component);
  }

  public static FragmentWalletAnalyzeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalletAnalyzeBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of ViewDataBinding.bind to this type; view must be the root of this
    // layout.
    return (FragmentWalletAnalyzeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_wallet_analyze);
  }
}
