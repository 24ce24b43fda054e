package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valroto.one.wallet.R;

/**
 * Has no variables and no observed fields. Its only state is the dirty flag, which is read and
 * written under the lock on this.
 */
public class WalletListBindingImpl extends WalletListBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts includes = null;
   @Nullable
   private static final SparseIntArray viewsWithIds;
   private long mDirtyFlags;
   @NonNull
   private final RelativeLayout rootLayout;

   // Maps each view id to its slot in the bindings array.
   static {
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(R.id.recyclerView, 1);
      viewsWithIds.put(R.id.no_data_view, 2);
      viewsWithIds.put(R.id.no_data_button, 3);
   }

   public WalletListBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewsWithIds));
   }

   private WalletListBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // Indices must match the slots put into viewsWithIds: 3 no_data_button, 2 no_data_view, 1
      // recyclerView.
      super(component, view, 0, (LinearLayout)bindings[3], (NestedScrollView)bindings[2], (RecyclerView)bindings[1]);
      // Starts with every bit set. invalidateAll then narrows it to 1L.
      this.mDirtyFlags = -1L;
      RelativeLayout root = (RelativeLayout)bindings[0];
      this.rootLayout = root;
      root.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      // Returns true for every variableId, including ones this layout does not declare.
      return true;
   }

   @Override
   public boolean hasPendingBindings() {
      // True while any flag is set, meaning a pending bind has not yet been cleared by executeBindings.
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      // Called after the lock is released, so requestRebind never runs while holding the lock on this.
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No field is observed here, so a change never reports anything.
      return false;
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }
}
