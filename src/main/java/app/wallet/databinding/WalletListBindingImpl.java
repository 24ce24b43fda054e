package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import b.b.h0;
import b.b.i0;
import b.m.k_2;

import com.valroto.one.wallet.R;

/**
 * Has no variables and no observed fields. Its only state is the dirty flag, which is read and
 * written under the lock on this.
 */
public class WalletListBindingImpl extends WalletListBinding {
   @i0
   private static final ViewDataBinding.j_2 includes = null;
   @i0
   private static final SparseIntArray viewsWithIds;
   private long mDirtyFlags;
   @h0
   private final RelativeLayout rootLayout;

   // Maps each view id to its slot in the bindings array.
   static {
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(R.id.recyclerView, 1);
      viewsWithIds.put(R.id.no_data_view, 2);
      viewsWithIds.put(R.id.no_data_button, 3);
   }

   public WalletListBindingImpl(@i0 k_2 component, @h0 View view) {
      this(component, view, ViewDataBinding.I0(component, view, 4, includes, viewsWithIds));
   }

   private WalletListBindingImpl(k_2 component, View view, Object[] bindings) {
      // Indices must match the slots put into viewsWithIds: 3 no_data_button, 2 no_data_view, 1
      // recyclerView.
      super(component, view, 0, (LinearLayout)bindings[3], (NestedScrollView)bindings[2], (RecyclerView)bindings[1]);
      // Starts with every bit set. F0 then narrows it to 1L.
      this.mDirtyFlags = -1L;
      RelativeLayout root = (RelativeLayout)bindings[0];
      this.rootLayout = root;
      root.setTag(null);
      this.j1(view);
      this.F0();
   }

   @Override
   public boolean C1(int variableId, @i0 Object value) {
      // Returns true for every variableId, including ones this layout does not declare.
      return true;
   }

   @Override
   public boolean D0() {
      // True while any flag is set, meaning a pending bind has not yet been cleared by X.
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public void F0() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      // Called after the lock is released, so X0 never runs while holding the lock on this.
      this.X0();
   }

   @Override
   public boolean K0(int localFieldId, Object object, int fieldId) {
      // No field is observed here, so a change never reports anything.
      return false;
   }

   @Override
   public void X() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }
}
