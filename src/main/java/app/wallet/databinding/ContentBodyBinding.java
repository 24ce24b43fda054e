/*
 * Concrete binding for a LinearLayout-rooted layout with no bound variables. It maps the root and
 * three id-tagged children into an array and hands the children to ActivityWalletCoinBinding. It
 * then tracks only whether a rebind is pending: invalidateAll sets a dirty bit and requests a
 * rebind, and executeBindings just clears it.
 */
package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.wallet.R;

public class ContentBodyBinding extends ActivityWalletCoinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout root;

    /**
     * Starts at -1, becomes 1 in the constructor's invalidateAll, and returns to 0 after
     * executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        // Values are slots in the array mapBindings returns; slot 0 holds the root, hence four
        // slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.actionBar, 1);
        viewsWithIds.put(R.id.analyzeSwitch, 2);
        viewsWithIds.put(R.id.content_body, 3);
    }

    public ContentBodyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));

    }

    private ContentBodyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view tagged content_body in slot 3 becomes the superclass's analyzeContent frame.
        super(bindingComponent, root, 0
                , (BackActionBar) bindings[1]
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[3]
        );

        this.root = (LinearLayout) bindings[0];
        // The root's layout tag is no longer needed after mapping, so it is cleared before
        // setRootTag records this binding on the view.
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
            dirtyFlags = 0;
        }
    }
}
