/*
 * Concrete binding for the order detail layout: at construction the data binding runtime walks the
 * inflated tree and collects the root plus nine id-tagged widgets into an array, which is then
 * unpacked into the parent's fields. The layout declares no variables, so the dirty-flag cycle
 * only marks the binding pending after invalidateAll and clears it in executeBindings without
 * touching any view.
 */
package app.market.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.SimpleInfoItem;
import com.valroto.one.market.R;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding counts as pending even before the constructor's invalidateAll;
     * any nonzero value means a rebind is outstanding.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Maps each widget id to its slot in the bindings array; slot 0 is kept for the root
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.symbol, 2);
        sViewsWithIds.put(R.id.orderId, 3);
        sViewsWithIds.put(R.id.side, 4);
        sViewsWithIds.put(R.id.strategy, 5);
        sViewsWithIds.put(R.id.amount, 6);
        sViewsWithIds.put(R.id.avgPrice, 7);
        sViewsWithIds.put(R.id.fee, 8);
        sViewsWithIds.put(R.id.time, 9);
    }

    public ActivityOrderDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                          @NonNull final View root) {
        // Array size 10 covers the root in slot 0 and the nine mapped slots 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, ActivityOrderDetailBindingImpl.sIncludes, ActivityOrderDetailBindingImpl.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the lock and the rebind is requested only after the lock
            // is released.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is written to views; clearing the flags is what makes hasPendingBindings
            // report false afterwards.
            this.mDirtyFlags = 0L;
        }

    }


    private ActivityOrderDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not slot order: amount
        // sits in slot 6 but goes second, symbol sits in slot 2 but goes eighth.
        super(bindingComponent, root, 0, (BackActionBar) bindings[1], (SimpleInfoItem) bindings[6], (SimpleInfoItem) bindings[7], (SimpleInfoItem) bindings[8], (SimpleInfoItem) bindings[3], (SimpleInfoItem) bindings[4], (SimpleInfoItem) bindings[5], (SimpleInfoItem) bindings[2], (SimpleInfoItem) bindings[9]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag the runtime used to find the root, then tags the root with this
        // binding so it can be looked up from the view.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // No variables exist, so any id is accepted and the value ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
