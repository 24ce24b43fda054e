/*
 * Declares the typed view fields for the edit-address-book layout on top of the data binding
 * library's ViewDataBinding. The static inflate and bind methods fill in the default binding
 * component and hand the layout id to ViewDataBinding. ViewDataBinding then creates the concrete
 * binding subclass and supplies the views to this constructor. The deprecated overloads that take
 * an explicit component are the ones the other methods delegate to.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

public abstract class ActivityEditAddressBookBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RoundedImageView chainIcon;

  @NonNull
  public final TextView hasTagTips;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final EditText labelInput;

  @NonNull
  public final EditText memoInput;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final Button save;

  @NonNull
  public final RelativeLayout tagPanel;

  @NonNull
  public final TextView noTagTips;

  /**
   * Parameter order differs from field order: icon comes after hasTagTips, and labelText
   * after labelInput. Three EditTexts, three TextViews and two RoundedImageViews share types, so a
   * caller that swaps two of them compiles yet binds the wrong view.
   */
  public ActivityEditAddressBookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BackActionBar actionBar, EditText addressInput, ImageView avatarImage,
      RoundedImageView chainIcon, TextView hasTagTips, RoundedImageView icon,
      EditText labelInput, TextView labelText, EditText memoInput, ImageView scanImage,
      TextView noTagTips, Button save, RelativeLayout tagPanel) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.addressInput = addressInput;
    this.avatarImage = avatarImage;
    this.chainIcon = chainIcon;
    this.hasTagTips = hasTagTips;
    this.labelText = labelText;
    this.labelInput = labelInput;
    this.memoInput = memoInput;
    this.scanImage = scanImage;
    this.save = save;
    this.tagPanel = tagPanel;
    this.noTagTips = noTagTips;
    this.icon = icon;
  }

  @NonNull
  public static ActivityEditAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so its result is typed as this class by inference; a layout
    // mapped to another binding class would fail at runtime with ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_address_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root has no container layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_address_book, null, false, component);
  }

  public static ActivityEditAddressBookBinding bind(@NonNull View view) {
    // view must be the root of an already inflated activity_edit_address_book layout; the default
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditAddressBookBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding class for this layout id and builds it over the
    // view; the cast narrows its ViewDataBinding result.
    return (ActivityEditAddressBookBinding)ViewDataBinding.bind(component, view, R.layout.activity_edit_address_book);
  }
}
