/*
 * Abstract data binding for the explore fragment's layout, holding its content frame. inflate and
 * bind both go through the library's default binding component; the object they return is the
 * concrete FragmentFlutterExploreBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valroto.one.R;

/**
 * Abstract data-binding base for fragment_flutter_explore; the instance is a
 * FragmentFlutterExploreBinding made by the data binding library.
 */
public abstract class ExploreBinding extends ViewDataBinding {
  /**
   * Holds the Flutter fragment.
   */
  @NonNull
  public final FrameLayout content;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks; the explore
   * binding passes 0.
   */
  public ExploreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static ExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast to ExploreBinding inside the library holds only for this layout, whose binding
    // class extends this one.
    return ViewDataBinding.<ExploreBinding>inflateInternal(inflater, R.layout.fragment_flutter_explore, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ExploreBinding bind(@NonNull View view) {
    // The view must be the root of fragment_flutter_explore, since the lookup is keyed by that
    // layout id.
    return (ExploreBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_flutter_explore);
  }
}
