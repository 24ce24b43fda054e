/*
 * Concrete binding for the order book layout, which holds a progress bar, twenty order book rows
 * and twenty dividers. At construction the data binding runtime fills a 42-slot array from the
 * inflated tree: slot 0 the root, slot 1 the progress bar, rows at even slots 2 to 40 and dividers
 * at odd slots 3 to 41; the array is then unpacked into the parent's constructor. With no
 * variables, the dirty flags only track whether a rebind is pending.
 */
package app.market.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.market.R;
import com.valroto.one.widget.OrderBookItem;

public class OrderBookBinding extends QuotationOrderbookBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means pending; -1 holds until the constructor's invalidateAll sets 1, and only
     * executeBindings brings it back to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Row n takes slot 2n and its divider slot 2n+1, e.g. order_book_7 at 14 and
        // orderBookDivider7 at 15.
        sViewsWithIds.put(R.id.bidAskProgress, 1);
        sViewsWithIds.put(R.id.order_book_1, 2);
        sViewsWithIds.put(R.id.orderBookDivider1, 3);
        sViewsWithIds.put(R.id.order_book_2, 4);
        sViewsWithIds.put(R.id.orderBookDivider2, 5);
        sViewsWithIds.put(R.id.order_book_3, 6);
        sViewsWithIds.put(R.id.orderBookDivider3, 7);
        sViewsWithIds.put(R.id.order_book_4, 8);
        sViewsWithIds.put(R.id.orderBookDivider4, 9);
        sViewsWithIds.put(R.id.order_book_5, 10);
        sViewsWithIds.put(R.id.orderBookDivider5, 11);
        sViewsWithIds.put(R.id.order_book_6, 12);
        sViewsWithIds.put(R.id.orderBookDivider6, 13);
        sViewsWithIds.put(R.id.order_book_7, 14);
        sViewsWithIds.put(R.id.orderBookDivider7, 15);
        sViewsWithIds.put(R.id.order_book_8, 16);
        sViewsWithIds.put(R.id.orderBookDivider8, 17);
        sViewsWithIds.put(R.id.order_book_9, 18);
        sViewsWithIds.put(R.id.orderBookDivider9, 19);
        sViewsWithIds.put(R.id.order_book_10, 20);
        sViewsWithIds.put(R.id.orderBookDivider10, 21);
        sViewsWithIds.put(R.id.order_book_11, 22);
        sViewsWithIds.put(R.id.orderBookDivider11, 23);
        sViewsWithIds.put(R.id.order_book_12, 24);
        sViewsWithIds.put(R.id.orderBookDivider12, 25);
        sViewsWithIds.put(R.id.order_book_13, 26);
        sViewsWithIds.put(R.id.orderBookDivider13, 27);
        sViewsWithIds.put(R.id.order_book_14, 28);
        sViewsWithIds.put(R.id.orderBookDivider14, 29);
        sViewsWithIds.put(R.id.order_book_15, 30);
        sViewsWithIds.put(R.id.orderBookDivider15, 31);
        sViewsWithIds.put(R.id.order_book_16, 32);
        sViewsWithIds.put(R.id.orderBookDivider16, 33);
        sViewsWithIds.put(R.id.order_book_17, 34);
        sViewsWithIds.put(R.id.orderBookDivider17, 35);
        sViewsWithIds.put(R.id.order_book_18, 36);
        sViewsWithIds.put(R.id.orderBookDivider18, 37);
        sViewsWithIds.put(R.id.order_book_19, 38);
        sViewsWithIds.put(R.id.orderBookDivider19, 39);
        sViewsWithIds.put(R.id.order_book_20, 40);
        sViewsWithIds.put(R.id.orderBookDivider20, 41);
    }

    public OrderBookBinding(@Nullable final DataBindingComponent bindingComponent,
                            @NonNull final View root) {
        // 42 slots: the root, the progress bar, twenty rows and twenty dividers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, OrderBookBinding.sIncludes, OrderBookBinding.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Requested outside the lock, after the flag is set.
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views depend on variables, so clearing the flag is the whole binding pass.
            this.mDirtyFlags = 0L;
        }

    }


    private OrderBookBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Rows and dividers are passed in text order of their numbers, not numeric order: 1, 10 to
        // 19, 2, 20, 3 to 9. So the second row argument is slot 20, order_book_10, and the twelfth
        // is slot 4, order_book_2; the dividers follow the same pattern, and changing this order
        // changes which view each parameter receives.
        super(bindingComponent, root, 0, (ProgressBar) bindings[1], (OrderBookItem) bindings[2], (OrderBookItem) bindings[20], (OrderBookItem) bindings[22], (OrderBookItem) bindings[24], (OrderBookItem) bindings[26], (OrderBookItem) bindings[28], (OrderBookItem) bindings[30], (OrderBookItem) bindings[32], (OrderBookItem) bindings[34], (OrderBookItem) bindings[36], (OrderBookItem) bindings[38], (OrderBookItem) bindings[4], (OrderBookItem) bindings[40], (OrderBookItem) bindings[6], (OrderBookItem) bindings[8], (OrderBookItem) bindings[10], (OrderBookItem) bindings[12], (OrderBookItem) bindings[14], (OrderBookItem) bindings[16], (OrderBookItem) bindings[18], (View) bindings[3], (View) bindings[21], (View) bindings[23], (View) bindings[25], (View) bindings[27], (View) bindings[29], (View) bindings[31], (View) bindings[33], (View) bindings[35], (View) bindings[37], (View) bindings[39], (View) bindings[5], (View) bindings[41], (View) bindings[7], (View) bindings[9], (View) bindings[11], (View) bindings[13], (View) bindings[15], (View) bindings[17], (View) bindings[19]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the runtime used to locate the root, then attaches this binding to the
        // root view.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // No variables are declared here, so every id is accepted and the value dropped.
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing observable is bound, so no field change ever triggers a rebind.
        return false;
    }
}
