/*
 * Fills the WithdrawBinding fields from an inflated view tree, binding no data to them. The public
 * constructor lets mapBindings collect views into a 19-slot array keyed by the static id-to-slot
 * table. The private constructor then casts each slot to its field type and calls the superclass.
 * After that only the dirty flag changes: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package app.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.one.wallet.R;

public class WithdrawBindingImpl extends WithdrawBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 18, slot 0 being the root. For example, amount maps to
        // slot 13, which the constructor passes as amountInput, and balance maps to slot 15,
        // passed as balanceText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coinSelect, 1);
        sViewsWithIds.put(R.id.coinIcon, 2);
        sViewsWithIds.put(R.id.chainIcon, 3);
        sViewsWithIds.put(R.id.coinSymbol, 4);
        sViewsWithIds.put(R.id.coinName, 5);
        sViewsWithIds.put(R.id.address, 6);
        sViewsWithIds.put(R.id.qrScan, 7);
        sViewsWithIds.put(R.id.tagPanel, 8);
        sViewsWithIds.put(R.id.memo, 9);
        sViewsWithIds.put(R.id.memoScan, 10);
        sViewsWithIds.put(R.id.hasMemoTips, 11);
        sViewsWithIds.put(R.id.noMemoTips, 12);
        sViewsWithIds.put(R.id.amount, 13);
        sViewsWithIds.put(R.id.legalAmount, 14);
        sViewsWithIds.put(R.id.balance, 15);
        sViewsWithIds.put(R.id.feeTips, 16);
        sViewsWithIds.put(R.id.send, 17);
        sViewsWithIds.put(R.id.sendToMixin, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private WithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow WithdrawBinding's parameter order, not slot order. For example,
        // address is slot 6, the id address.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.valroto.one.component.widget.RoundedImageView) bindings[3]
            , (com.valroto.one.component.widget.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Slot 0 holds the root LinearLayout; its tag is cleared, and setRootTag then stores this
        // binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until the first executeBindings call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding pending; requestRebind then asks the
                // library to run executeBindings later.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flag, and true again after
            // each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed up, no field change ever leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, and no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
