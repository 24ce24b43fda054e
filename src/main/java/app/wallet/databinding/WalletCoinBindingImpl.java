package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valroto.one.wallet.R;

/**
 * Concrete binding for fragment_wallet_coin with no variables; views are resolved once through
 * mapBindings and never rebound from data.
 */
public class WalletCoinBindingImpl extends WalletCoinBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Maps view IDs to slots in the bindings array; slot 0 is the root, so 10 slots cover the
        // root plus these 9 IDs. E.g. R.id.recyclerview lands in slot 9, which becomes
        // recyclerview.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconWithChain, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.chainIcon, 3);
        sViewsWithIds.put(R.id.amount, 4);
        sViewsWithIds.put(R.id.total_price, 5);
        sViewsWithIds.put(R.id.wallet_deposit, 6);
        sViewsWithIds.put(R.id.wallet_withdraw, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.recyclerview, 9);
    }
    /**
     * All bits set at start, so hasPendingBindings reports pending until executeBindings stores 0.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public WalletCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }
    private WalletCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.valroto.one.component.widget.RoundedImageView) bindings[3]
            , (com.valroto.one.component.widget.RoundedImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the layout root and must be a LinearLayout for this cast.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so field changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, whether -1 from construction or 1 from invalidateAll.
            if ( dirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Set under this object's lock; requestRebind runs after the lock is released.
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
