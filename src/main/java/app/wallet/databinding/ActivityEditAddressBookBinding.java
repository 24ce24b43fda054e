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

/**
 * Data-binding base for R.layout.activity_edit_address_book; its view fields are filled by
 * whatever subclass calls the constructor.
 */
public abstract class ActivityEditAddressBookBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView iconRounded;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RoundedImageView avatarRounded;

  @NonNull
  public final TextView labelAddress;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final EditText memoInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order: iconRounded comes after labelAddress, and labelText
   * after memoInput. Three EditTexts, three TextViews and two RoundedImageViews share types, so a
   * caller that swaps two of them compiles yet binds the wrong view.
   */
  public ActivityEditAddressBookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BackActionBar actionBar, EditText addressInput, ImageView avatarImage,
      RoundedImageView avatarRounded, TextView labelAddress, RoundedImageView iconRounded,
      EditText memoInput, TextView labelText, EditText nameInput, ImageView scanImage,
      TextView titleText, Button saveButton, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.addressInput = addressInput;
    this.avatarImage = avatarImage;
    this.avatarRounded = avatarRounded;
    this.labelAddress = labelAddress;
    this.labelText = labelText;
    this.memoInput = memoInput;
    this.nameInput = nameInput;
    this.scanImage = scanImage;
    this.saveButton = saveButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconRounded = iconRounded;
  }

  @NonNull
  public static ActivityEditAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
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
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_address_book, null, false, component);
  }

  public static ActivityEditAddressBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditAddressBookBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be a root inflated from activity_edit_address_book for this cast to hold.
    return (ActivityEditAddressBookBinding)ViewDataBinding.bind(component, view, R.layout.activity_edit_address_book);
  }
}
