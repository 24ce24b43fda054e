/*
 * Abstract data-binding base for the activity_settings layout. It exposes twelve views as public
 * final fields and leaves the binding cycle to a subclass. The static inflate and bind methods all
 * funnel into ViewDataBinding helpers with this layout ID. They use DataBindingUtil's default
 * component unless one is given, and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.R;
import com.valroto.one.component.widget.BackActionBar;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final RelativeLayout footerPanel;

  @NonNull
  public final RelativeLayout headerPanel;

  @NonNull
  public final RelativeLayout panelFive;

  @NonNull
  public final RelativeLayout panelFour;

  @NonNull
  public final RelativeLayout panelOne;

  @NonNull
  public final RelativeLayout panelSix;

  @NonNull
  public final RelativeLayout panelThree;

  @NonNull
  public final RelativeLayout panelTwo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View topSpacer;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from the field declarations: topSpacer comes first and actionBar
   * fifth. Subclasses must therefore pass views in this parameter order. The values are stored as
   * given, with no null checks.
   */
  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topSpacer, TextView subtitleText, TextView titleText, RelativeLayout footerPanel,
      BackActionBar actionBar, RelativeLayout headerPanel, RelativeLayout panelFive,
      RelativeLayout panelFour, RelativeLayout panelOne, RelativeLayout panelSix,
      RelativeLayout panelThree, RelativeLayout panelTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.footerPanel = footerPanel;
    this.headerPanel = headerPanel;
    this.panelFive = panelFive;
    this.panelFour = panelFour;
    this.panelOne = panelOne;
    this.panelSix = panelSix;
    this.panelThree = panelThree;
    this.panelTwo = panelTwo;
    this.subtitleText = subtitleText;
    this.topSpacer = topSpacer;
    this.titleText = titleText;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, supplying the default component from DataBindingUtil.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same delegation, with parent and attachToParent passed through unchanged.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates activity_settings and returns the binding the library creates for
    // it. Attaching to parent is left to that call rather than handled here.
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.activity_settings, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with a null parent and no attaching.
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static SettingsBinding bind(@NonNull View view) {
    // Uses the default component, so callers without their own component go through the same path.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind resolves the binding for this layout ID on the given view. The cast
    // assumes the result is a SettingsBinding subclass.
    return (SettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
