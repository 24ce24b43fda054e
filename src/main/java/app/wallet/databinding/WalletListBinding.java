/*
 * Declares the typed view fields and static factories for the fragment_wallet_list data-binding
 * layout; WalletListBindingImpl extends it and supplies the binding logic. Each factory without a
 * component argument uses DataBindingUtil.getDefaultComponent(). Each one delegates to
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with the fragment_wallet_list layout id
 * and casts the result to this type.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valroto.one.wallet.R;

public abstract class WalletListBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout noDataButton;
   @NonNull
   public final NestedScrollView noDataView;
   @NonNull
   public final RecyclerView recyclerView;

   /**
    * Views are passed positionally. WalletListBindingImpl passes 0 for localFieldCount, followed
    * by the button, the scroll view and the recycler view in that order.
    */
   public WalletListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout noDataButton, NestedScrollView noDataView, RecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.noDataButton = noDataButton;
      this.noDataView = noDataView;
      this.recyclerView = recyclerView;
   }

   /**
    * Uses the component from DataBindingUtil.getDefaultComponent(). Callers that need a specific component call bindWithComponent.
    */
   public static WalletListBinding bind(@NonNull View view) {
      return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static WalletListBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
      // The cast holds only if the binding that data binding creates for fragment_wallet_list is a
      // WalletListBinding.
      return (WalletListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_wallet_list);
   }

   @NonNull
   public static WalletListBinding inflate(@NonNull LayoutInflater inflater) {
      // This goes through the two-argument inflateWithComponent, which inflates with no parent and
      // without attaching.
      return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static WalletListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static WalletListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // parent and attachToParent go straight to inflateInternal, so here the library handles
      // attaching, whereas the ViewBinding classes attach manually.
      return (WalletListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wallet_list, parent, attachToParent, component);
   }

   @Deprecated
   @NonNull
   public static WalletListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // A null parent and false mean the root is neither given parent layout params nor attached.
      return (WalletListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wallet_list, null, false, component);
   }
}
