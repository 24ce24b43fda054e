/*
 * Declares the typed view fields of the fragment_main_me layout for the data binding library, as
 * an abstract ViewDataBinding. Its constructor passes the binding component, root view and local
 * field count to the superclass, followed by twenty-five views. The static inflate and bind
 * methods do no view lookups of their own; they defer to ViewDataBinding, which inflates or binds
 * fragment_main_me and returns the resulting binding. Overloads without a component argument take
 * it from DataBindingUtil.getDefaultComponent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.R;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.component.widget.SimpleImageAndTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMainMeBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView fc;
  @NonNull
  public final SimpleImageAndTextView firstItem;
  @NonNull
  public final SimpleImageAndTextView secondItem;
  @NonNull
  public final ImageView settingsIcon;
  @NonNull
  public final SimpleImageAndTextView thirdItem;
  @NonNull
  public final ImageView secondImage;
  @NonNull
  public final RelativeLayout firstLayout;
  @NonNull
  public final RelativeLayout footerLayout;
  @NonNull
  public final SimpleImageAndTextView fourthItem;
  @NonNull
  public final TextView nickname;
  @NonNull
  public final RelativeLayout balanceLayout;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final SimpleImageAndTextView fifthItem;
  @NonNull
  public final SimpleImageAndTextView sixthItem;
  @NonNull
  public final TextView totalPriceBtc;
  @NonNull
  public final TextView totalPriceLegal;
  @NonNull
  public final TextView unreadNotification;
  @NonNull
  public final RelativeLayout walletCardLocked;
  @NonNull
  public final RelativeLayout walletCardUnlock;
  @NonNull
  public final TextView walletLockedTip;
  @NonNull
  public final ImageView badgeIcon;
  @NonNull
  public final FrameLayout emptyViewContainer;
  @NonNull
  public final TextView eighthText;
  /**
   * The first three arguments go straight to ViewDataBinding. The views follow in the same order
   * as the fields and are assigned as given, so the caller must supply them in exactly this
   * sequence, since many parameters share a type.
   */
  public FragmentMainMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, TextView firstText, TextView fc,
      SimpleImageAndTextView firstItem, SimpleImageAndTextView secondItem, ImageView settingsIcon,
      SimpleImageAndTextView thirdItem, ImageView secondImage, RelativeLayout firstLayout,
      RelativeLayout footerLayout, SimpleImageAndTextView fourthItem, TextView nickname,
      RelativeLayout balanceLayout, SmartRefreshLayout refreshLayout, SimpleImageAndTextView fifthItem,
      SimpleImageAndTextView sixthItem, TextView totalPriceBtc, TextView totalPriceLegal, TextView unreadNotification,
      RelativeLayout walletCardLocked, RelativeLayout walletCardUnlock, TextView walletLockedTip,
      ImageView badgeIcon, FrameLayout emptyViewContainer, TextView eighthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.firstText = firstText;
    this.fc = fc;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.settingsIcon = settingsIcon;
    this.thirdItem = thirdItem;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.footerLayout = footerLayout;
    this.fourthItem = fourthItem;
    this.nickname = nickname;
    this.balanceLayout = balanceLayout;
    this.refreshLayout = refreshLayout;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.totalPriceBtc = totalPriceBtc;
    this.totalPriceLegal = totalPriceLegal;
    this.unreadNotification = unreadNotification;
    this.walletCardLocked = walletCardLocked;
    this.walletCardUnlock = walletCardUnlock;
    this.walletLockedTip = walletLockedTip;
    this.badgeIcon = badgeIcon;
    this.emptyViewContainer = emptyViewContainer;
    this.eighthText = eighthText;
  }

  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds at call time, then inflates through
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Consider using
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} unless you're also using a custom
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates the layout and returns its binding. The explicit
    // type argument gives the FragmentMainMeBinding return type without a cast.
    return ViewDataBinding.<FragmentMainMeBinding>inflateInternal(inflater, R.layout.fragment_main_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Consider using
   * {@link #inflate(LayoutInflater)} unless you're also using a custom DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout's root has no container to take layout
    // params from, and nothing is attached.
    return ViewDataBinding.<FragmentMainMeBinding>inflateInternal(inflater, R.layout.fragment_main_me, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_main_me, using the default component.
   */
  public static FragmentMainMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Consider using {@link #bind(View)}
   * unless you're also using a custom DataBindingComponent.
   */
  @Deprecated
  public static FragmentMainMeBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout ID so the library can associate the view
    // with this layout. The cast narrows the general ViewDataBinding result to this type.
    return (FragmentMainMeBinding)bind(component, view, R.layout.fragment_main_me);
  }
}
