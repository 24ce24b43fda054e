package app.market.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valroto.one.market.R;

public class QuotationOrderHistoryBindingImpl extends QuotationOrderHistoryBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.j_2 sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 1 must match the bindings[1] read in the constructor. Index 0 is cast to the root
        // LinearLayout.
        sViewsWithIds.put(R.id.emptyView, 1);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout mboundView0;

    public QuotationOrderHistoryBindingImpl(@androidx.annotation.Nullable b.m.k_2 bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.I0(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private QuotationOrderHistoryBindingImpl(b.m.k_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.valroto.one.component.widget.PrinoFenEmptyView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        j1(root);
        F0();
    }

    /**
     * The lock keeps this read consistent with F0 and X, which write mDirtyFlags under the same
     * monitor.
     */
    @Override
    public boolean D0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void F0() {
        synchronized(this) {
                // Sets the single dirty bit 0x1 under the lock, before X0 runs outside it.
                mDirtyFlags = 0x1L;
        }
        X0();
    }

    @Override
    public boolean K0(int localFieldId, Object object, int fieldId) {
        // Always false: no local field change is handled here.
        return false;
    }

    @Override
    public boolean C1(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void X() {
        synchronized(this) {
            // Clears every dirty bit, so D0 reports false until F0 runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
