/*
 * Concrete data binding for the layout typed by ActivityEditAddressBookBinding. The constructor
 * collects 14 views into slots through mapBindings, hands slots 1 to 13 to the superclass
 * constructor, and keeps slot 0 as the root LinearLayout. No variables or observable fields are
 * bound, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valroto.one.wallet.R;

public class WalletAddressBinding extends ActivityEditAddressBookBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Slot numbers index the bindings array. Slot 0 is kept for the root, so 13 IDs need an
        // array of 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.chainIcon, 3);
        sViewsWithIds.put(R.id.labelInput, 4);
        sViewsWithIds.put(R.id.labelTips, 5);
        sViewsWithIds.put(R.id.addressInput, 6);
        sViewsWithIds.put(R.id.addressScan, 7);
        sViewsWithIds.put(R.id.tagPanel, 8);
        sViewsWithIds.put(R.id.memoInput, 9);
        sViewsWithIds.put(R.id.memoScan, 10);
        sViewsWithIds.put(R.id.noTagTips, 11);
        sViewsWithIds.put(R.id.hasTagTips, 12);
        // E.g. R.id.save fills slot 13, which the constructor passes on as the Button argument.
        sViewsWithIds.put(R.id.save, 13);
    }
    /**
     * Starts with all bits set, so the binding reads as pending until executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout2;

    public WalletAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so the array is complete when the super
        // call reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, sViewsWithIds));
    }
    private WalletAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order in this argument list must match the superclass constructor's parameter
        // order. A mismatch shows up as a ClassCastException or as a view in the wrong field. The
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.valroto.one.component.widget.BackActionBar) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.valroto.one.component.widget.RoundedImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (com.valroto.one.component.widget.RoundedImageView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then ties the root view to this binding.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to react to, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so executing only marks the binding clean.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for -1 at start and 1 after invalidateAll; false only once executeBindings has stored 0.
            if ( dirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set under this object's lock, and requestRebind is called after the lock is
            // released.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
