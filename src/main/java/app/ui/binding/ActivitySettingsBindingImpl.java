/*
 * Connects the settings screen layout to its data-binding superclass. A static table gives each
 * view id a slot number. The public constructor has the library fill a 13-slot array from the
 * inflated tree, and the private constructor casts those slots into the superclass arguments. No
 * variables or observable fields are read, so the dirty-flag methods only track whether a rebind
 * was requested. executeBindings clears that flag and writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.R;

public class ActivitySettingsBindingImpl extends SettingsBinding  {

    /**
     * Null, so mapBindings gets no included-layout table and no slot holds a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 index the array built in the public constructor, and slot 0 is kept for
        // the root, which is why mapBindings is told 13 slots. A new view needs an unused slot, a
        // count one higher and a matching cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.ll_account_and_security, 2);
        sViewsWithIds.put(R.id.ll_general, 3);
        sViewsWithIds.put(R.id.notification, 4);
        sViewsWithIds.put(R.id.explore, 5);
        sViewsWithIds.put(R.id.clearCache, 6);
        sViewsWithIds.put(R.id.access_point, 7);
        sViewsWithIds.put(R.id.talk_to_us, 8);
        sViewsWithIds.put(R.id.ll_about, 9);
        sViewsWithIds.put(R.id.about_title, 10);
        sViewsWithIds.put(R.id.about_subtitle, 11);
        sViewsWithIds.put(R.id.about_badge, 12);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built here because super must be the first statement of the private
        // constructor, so the views have to exist before it runs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index here must match the slot given in sViewsWithIds. A mismatch casts the wrong
        // view or fails with ClassCastException. Each panel gets the row whose id names what
        // SettingsActivity does with it (footerPanel: talk_to_us, headerPanel: access_point,
        // panelOne..Six: clearCache, explore, ll_about, ll_account_and_security, ll_general, notification).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.valroto.one.component.widget.BackActionBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Slot 0 holds the root RelativeLayout. Its tag is cleared after mapping, and setRootTag
        // then associates root with this binding.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned. The field initializer has already set mDirtyFlags to
        // all ones by this point, and this call narrows it to one bit and requests a rebind.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag used, so a plain assignment rather than an OR marks the
            // pending rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled but stores nothing. executeBindings reads no
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a field change never triggers a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false afterwards. There are
            // no expressions to evaluate, so the views keep their inflated state.
            mDirtyFlags = 0L;
        }
        // batch finished
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
