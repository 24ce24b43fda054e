/*
 * Concrete binding for the order history layout, with no variables and no observed fields. The
 * constructor maps the layout's views into a two-slot array and takes slot 0 as the root
 * LinearLayout and slot 1 as the empty view. It then marks itself dirty. The dirty flag is the
 * only state: invalidateAll sets it and executeBindings clears it, both under this object's
 * monitor.
 */
package app.market.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valroto.one.market.R;

public class QuotationOrderHistoryBindingImpl extends QuotationOrderHistoryBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Registers emptyView at index 1, the slot later cast to the empty-view type and passed to
        // the superclass.
        sViewsWithIds.put(R.id.emptyView, 1);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout mboundView0;

    public QuotationOrderHistoryBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 2 is the size of the array that mapBindings fills: index 0 for the root and index 1 for
        // emptyView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private QuotationOrderHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.valroto.one.component.widget.PrinoFenEmptyView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the fields are set, so the first rebind request sees a fully built
        // binding.
        invalidateAll();
    }

    /**
     * The lock keeps this read consistent with invalidateAll and executeBindings, which write mDirtyFlags under the same
     * monitor.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit 0x1 under the lock, before requestRebind runs outside it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id: this binding observes nothing, which matches the local
        // field count of 0 passed to super.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variableId is accepted and reported as set, and the value itself is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every dirty bit, so hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
