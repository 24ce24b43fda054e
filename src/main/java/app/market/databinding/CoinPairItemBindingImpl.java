/*
 * Data-binding implementation for a coin pair list item that has no bound variables. The
 * constructor maps the layout's views into an array once, passes six of them to the
 * ItemCoinPairFavUnfavBinding constructor and keeps the root itself. After that, only a dirty flag
 * is tracked. invalidateAll marks the binding as pending and requests a rebind, and
 * executeBindings only clears that flag again.
 */
package app.market.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.market.R;

public class CoinPairItemBindingImpl extends ItemCoinPairFavUnfavBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the array that mapBindings returns; slot 0 is taken by
        // the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_coin_pair_image, 1);
        sViewsWithIds.put(R.id.item_coin_pair_exchange, 2);
        sViewsWithIds.put(R.id.item_coin_pair_base, 3);
        sViewsWithIds.put(R.id.item_coin_pair_trader, 4);
        sViewsWithIds.put(R.id.tv_fav, 5);
        sViewsWithIds.put(R.id.tv_unfav, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CoinPairItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 plus the six IDs registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CoinPairItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not the index order.
        // item_coin_pair_base at index 3 goes first, then the exchange at 2, then the image at 1,
        // which must be a RoundedImageView for its cast to succeed.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then links this binding to root so it can be found
        // again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit of mDirtyFlags, and replaces that
        // value with the single pending bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under this lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags, so hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
