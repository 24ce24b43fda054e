/*
 * Concrete binding for a RelativeLayout-rooted wallet layout with no bound variables. It maps the
 * root and eight id-tagged views into an array and passes them to WalletActivityBinding. As in
 * ContentBodyBinding, invalidateAll sets a dirty bit and requests a rebind, and executeBindings
 * only clears it. The flag therefore matters just for what hasPendingBindings reports.
 */
package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.wallet.R;

public class WalletFragmentBinding extends WalletActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final RelativeLayout root;

    /**
     * -1 until the constructor's invalidateAll sets it to 1; executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;

    static {
        // Each value is the slot that view occupies in the mapBindings array; slot 0 is reserved
        // for the root, which is why nine slots are requested.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.actionBar, 1);
        viewsWithIds.put(R.id.analyzeSwitch, 2);
        viewsWithIds.put(R.id.walletContent, 3);
        viewsWithIds.put(R.id.walletTopViewpager, 4);
        viewsWithIds.put(R.id.deposit, 5);
        viewsWithIds.put(R.id.withdraw, 6);
        viewsWithIds.put(R.id.walletBottomViewpager, 7);
        viewsWithIds.put(R.id.analyzeContent, 8);
    }

    public WalletFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));

    }

    private WalletFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The FrameLayout from
        // slot 8 goes second and the CoordinatorLayout from slot 3 sixth, so changing either the
        // map or the parameters means matching the other.
        super(bindingComponent, root, 0
                , (BackActionBar) bindings[1]
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[2]
                , (Button) bindings[5]
                , (ViewPager) bindings[7]
                , (CoordinatorLayout) bindings[3]
                , (ViewPager) bindings[4]
                , (Button) bindings[6]
        );

        this.root = (RelativeLayout) bindings[0];
        // The root's layout tag has served mapBindings and is cleared, and setRootTag then records
        // this binding on the root view.
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so running the pending rebind only marks the binding
            // clean.
            dirtyFlags = 0;
        }
    }
}
