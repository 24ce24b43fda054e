/*
 * Implements the filter-dialog binding for a layout that declares no variables and no expressions,
 * so its binding cycle only tracks a dirty flag. The constructor maps the view tree into a
 * twelve-slot array and passes the slots to the superclass in its field order. It then keeps the
 * root LinearLayout and marks the binding dirty. executeBindings simply clears that flag.
 * mDirtyFlags is read and written only under the instance lock.
 */
package app.market.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.market.R;

public class DialogTradeOrderFiltersBindingImpl extends DialogTradeOrderFiltersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slot 0 belongs to the root, so
        // these indices run from 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.direction_all, 1);
        sViewsWithIds.put(R.id.buy, 2);
        sViewsWithIds.put(R.id.sell, 3);
        sViewsWithIds.put(R.id.strategy_label, 4);
        sViewsWithIds.put(R.id.strategies, 5);
        sViewsWithIds.put(R.id.strategy_all, 6);
        sViewsWithIds.put(R.id.limit, 7);
        sViewsWithIds.put(R.id.market, 8);
        sViewsWithIds.put(R.id.instant, 9);
        sViewsWithIds.put(R.id.multi_limit, 10);
        sViewsWithIds.put(R.id.best_price, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogTradeOrderFiltersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, the root plus the eleven mapped IDs. A newly mapped ID needs a
        // higher count, or its index falls outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogTradeOrderFiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, bestPrice
        // comes first and takes slot 11 because best_price is mapped to 11 above. The local field
        // count is 0 because no observable fields are bound.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[3]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view so
        // that later lookups for the view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing bindings only marks the state
            // clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
