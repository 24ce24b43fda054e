package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import b.b.h0;
import b.b.i0;
import b.m.l;

import com.valroto.one.wallet.R;

/**
 * Abstract holder for fragment_wallet_list. Building the concrete instance is left to
 * ViewDataBinding.
 */
public abstract class WalletListBinding extends ViewDataBinding {
   @h0
   public final LinearLayout noDataButton;
   @h0
   public final NestedScrollView noDataView;
   @h0
   public final RecyclerView recyclerView;

   public WalletListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout noDataButton, NestedScrollView noDataView, RecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.noDataButton = noDataButton;
      this.noDataView = noDataView;
      this.recyclerView = recyclerView;
   }

   /**
    * Uses the component from l.i(). Callers that need a specific component call bindWithComponent.
    */
   public static WalletListBinding bind(@h0 View view) {
      return bindWithComponent(view, l.i());
   }

   @Deprecated
   public static WalletListBinding bindWithComponent(@h0 View view, @i0 Object component) {
      // The cast throws ClassCastException if the object returned for this layout is not a
      // WalletListBinding.
      return (WalletListBinding)ViewDataBinding.U(component, view, R.layout.fragment_wallet_list);
   }

   @h0
   public static WalletListBinding inflate(@h0 LayoutInflater inflater) {
      return inflateWithComponent(inflater, l.i());
   }

   @h0
   public static WalletListBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent, boolean attachToParent) {
      return inflateWithComponent(inflater, parent, attachToParent, l.i());
   }

   @Deprecated
   @h0
   public static WalletListBinding inflateWithComponent(@h0 LayoutInflater inflater, @i0 ViewGroup parent, boolean attachToParent, @i0 Object component) {
      return (WalletListBinding)ViewDataBinding.E0(inflater, R.layout.fragment_wallet_list, parent, attachToParent, component);
   }

   @Deprecated
   @h0
   public static WalletListBinding inflateWithComponent(@h0 LayoutInflater inflater, @i0 Object component) {
      return (WalletListBinding)ViewDataBinding.E0(inflater, R.layout.fragment_wallet_list, null, false, component);
   }
}
