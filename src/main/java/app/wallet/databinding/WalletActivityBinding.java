/*
 * Declares the data-binding type for the activity_wallet layout, with eight view fields and static
 * factories that all end in ViewDataBinding. The two non-deprecated inflate overloads fill in
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * inflateInternal with the layout id. The bind overloads route through ViewDataBinding.bind the
 * same way. The library builds the object returned for the layout id, and the casts rely on that
 * object being a subclass of this type.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.wallet.R;

public abstract class WalletActivityBinding extends ViewDataBinding {
  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button button;

  @NonNull
  public final ViewPager walletBottomViewpager;

  @NonNull
  public final CoordinatorLayout walletContent;

  @NonNull
  public final ViewPager walletTopViewpager;

  @NonNull
  public final Button secondButton;

  /**
   * Concrete subclasses pass each view in once, and _localFieldCount goes to ViewDataBinding,
   * which uses it as the number of local observable fields to track.
   */
  public WalletActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackActionBar actionBar, FrameLayout frameLayout, ImageView imageView, Button button,
      ViewPager walletBottomViewpager, CoordinatorLayout walletContent, ViewPager walletTopViewpager,
      Button secondButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.button = button;
    this.walletBottomViewpager = walletBottomViewpager;
    this.walletContent = walletContent;
    this.walletTopViewpager = walletTopViewpager;
    this.secondButton = secondButton;
  }

  @NonNull
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletActivityBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletActivityBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  public static WalletActivityBinding bind(@NonNull View view) {
    // Meant for a view already inflated from activity_wallet; the layout id tells
    // ViewDataBinding.bind which binding to create for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (WalletActivityBinding)bind(component, view, R.layout.activity_wallet);
  }
}
