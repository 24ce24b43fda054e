/*
 * Binds a RelativeLayout-rooted layout to the view fields declared by
 * ActivityQuotationHorizontalBinding. The public constructor has mapBindings collect the views
 * into a 22-slot array, using sViewsWithIds to place each listed id at a fixed index. The private
 * constructor then casts those slots to the types the superclass constructor expects, with slot 0
 * as the root. No variables are bound: setVariable accepts any id without storing it, and
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.market.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.market.R;

public class TickerChartBinding extends ActivityQuotationHorizontalBinding  {

    /**
     * null because mapBindings is given no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is reserved for the root, so the ids use 1 to 21. Each index must match the
        // bindings[] slot read in the private constructor. For example, R.id.basePanel maps to 5,
        // and bindings[5] becomes the first view argument, cast to RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.mainTopPanel, 3);
        sViewsWithIds.put(R.id.pairTitle, 4);
        sViewsWithIds.put(R.id.basePanel, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.legal_price, 7);
        sViewsWithIds.put(R.id.change_1H, 8);
        sViewsWithIds.put(R.id.change_1H_percent, 9);
        sViewsWithIds.put(R.id.chartValuesPanel, 10);
        sViewsWithIds.put(R.id.ticker_open, 11);
        sViewsWithIds.put(R.id.ticker_close, 12);
        sViewsWithIds.put(R.id.ticker_high, 13);
        sViewsWithIds.put(R.id.ticker_low, 14);
        sViewsWithIds.put(R.id.ticker_vol, 15);
        sViewsWithIds.put(R.id.ticker_changes, 16);
        sViewsWithIds.put(R.id.kline_type, 17);
        sViewsWithIds.put(R.id.ticker_time, 18);
        sViewsWithIds.put(R.id.chartKline, 19);
        sViewsWithIds.put(R.id.chartVolume, 20);
        sViewsWithIds.put(R.id.chartMACD, 21);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mRoot;

    public TickerChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: the root at slot 0 plus the 21 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private TickerChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order. A wrong index here
        // casts the wrong view and fails with ClassCastException, or silently swaps two views of
        // the same type.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.valroto.one.widget.ChartComponent) bindings[19]
            , (com.valroto.one.widget.ChartComponent) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (com.valroto.one.widget.ChartComponent) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.valroto.one.widget.CoinPairView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            );
        // The root's tag is cleared and setRootTag then records this binding on root.
        // invalidateAll comes last so that the first binding pass is scheduled only after the
        // object is fully set up.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 marks the single dirty bit. Any non-zero value makes
                // hasPendingBindings report true until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId without storing the value, so no variable is ever
        // reported as rejected.
        return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }
    @Override
    public void executeBindings() {
        // Only resets the flags, as there are no bound expressions to evaluate and no view is
        // updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
