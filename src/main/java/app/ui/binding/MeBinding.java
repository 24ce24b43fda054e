/*
 * Concrete data-binding class for a "me" screen layout. It maps 24 view IDs to fixed slots and
 * lets the data-binding library collect the views into a 25-entry array. It then passes them
 * positionally to the FragmentMainMeBinding constructor. It declares no bindable variables, so its
 * rebind cycle only tracks a dirty flag. Construction and invalidateAll mark it dirty and request
 * a rebind, and executeBindings clears the flag without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.R;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.component.widget.SimpleImageAndTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeBinding extends FragmentMainMeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each value is the slot in the bindings array that mapBindings fills with the view carrying
    // that ID. Slot 0 is not listed here; it is read below as the SmartRefreshLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.me_user_info, 1);
    sViewsWithIds.put(R.id.avatar, 2);
    sViewsWithIds.put(R.id.welcome, 3);
    sViewsWithIds.put(R.id.nickname, 4);
    sViewsWithIds.put(R.id.notification_entry, 5);
    sViewsWithIds.put(R.id.me_account_notification, 6);
    sViewsWithIds.put(R.id.unread_notification, 7);
    sViewsWithIds.put(R.id.memberShip, 8);
    sViewsWithIds.put(R.id.iconMemberShip, 9);
    sViewsWithIds.put(R.id.fc, 10);
    sViewsWithIds.put(R.id.wallet_card_unlock, 11);
    sViewsWithIds.put(R.id.card_title, 12);
    sViewsWithIds.put(R.id.total_price_btc, 13);
    sViewsWithIds.put(R.id.total_price_legal, 14);
    sViewsWithIds.put(R.id.wallet_visible_panel, 15);
    sViewsWithIds.put(R.id.wallet_visible, 16);
    sViewsWithIds.put(R.id.wallet_card_locked, 17);
    sViewsWithIds.put(R.id.wallet_locked_tip, 18);
    sViewsWithIds.put(R.id.myOrders, 19);
    sViewsWithIds.put(R.id.scanAndPay, 20);
    sViewsWithIds.put(R.id.inviteFriends, 21);
    sViewsWithIds.put(R.id.helps, 22);
    sViewsWithIds.put(R.id.settings, 23);
    sViewsWithIds.put(R.id.feedback, 24);
  }

  /**
   * Starts with every bit set, so pending work is reported even before the first invalidateAll. It
   * is read and written only inside blocks synchronized on this instance.
   */
  private long mDirtyFlags = -1L;

  public MeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is the array length: slots 1 to 24 come from the ID table, plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private MeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional, so each index must match the superclass parameter it feeds. For
    // example, slot 2 (avatar) goes first as the RoundedImageView, and slot 0 goes fourteenth as
    // the SmartRefreshLayout.
    super(bindingComponent, root, 0
            , (RoundedImageView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (SimpleImageAndTextView) bindings[24]
            , (SimpleImageAndTextView) bindings[22]
            , (ImageView) bindings[9]
            , (SimpleImageAndTextView) bindings[21]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (SimpleImageAndTextView) bindings[19]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[5]
            , (SmartRefreshLayout) bindings[0]
            , (SimpleImageAndTextView) bindings[20]
            , (SimpleImageAndTextView) bindings[23]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[18]
            , (ImageView) bindings[16]
            , (FrameLayout) bindings[15]
            , (TextView) bindings[3]
    );
    // Clears the tag on the slot-0 view once the views have been collected into the array.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so a first executeBindings follows
    // construction.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets a single bit rather than clearing, so hasPendingBindings stays true until
      // executeBindings resets the flags.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Only resets the flags; with no variables declared, there is nothing to write to the views.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Accepts any variable ID and value, stores nothing, and reports the variable as handled.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so there is nothing to react to and no
        // rebind is requested here.
        return false;
  }

}
