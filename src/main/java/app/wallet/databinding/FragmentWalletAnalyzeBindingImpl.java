/*
 * Concrete binding for the wallet analyze layout, whose views have ids but no bound expressions.
 * The public constructor maps the view tree into an array indexed by the table built in the static
 * block. It then passes the entries to the parent constructor in that constructor's parameter
 * order and marks the binding dirty. Because nothing is bound, executeBindings only clears the
 * dirty flags.
 */
package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.wallet.R;

public class FragmentWalletAnalyzeBindingImpl extends FragmentWalletAnalyzeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so
        // there are nine slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amountValue, 1);
        sViewsWithIds.put(R.id.assetSymbol, 2);
        sViewsWithIds.put(R.id.legalValue, 3);
        sViewsWithIds.put(R.id.chartTypeButton, 4);
        sViewsWithIds.put(R.id.chartType, 5);
        sViewsWithIds.put(R.id.date, 6);
        sViewsWithIds.put(R.id.chart, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWalletAnalyzeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id chart lands in bindings[7], which the private constructor
        // passes as the third argument, chart.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentWalletAnalyzeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.valroto.one.widget.PrinoFenChart) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones start value of
        // mDirtyFlags with 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock that invalidateAll and executeBindings use when
        // writing it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since zero was passed as the local field count, so no
        // field change triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Starts with every bit set; any non-zero value counts as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // The layout has no bound expressions, so only the dirty flags are reset.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
}
