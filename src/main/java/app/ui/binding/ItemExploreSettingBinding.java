/*
 * Binds the explore-setting item layout: a RelativeLayout root holding an item layout, a left
 * icon, a Switch, a title and a drag handle. inflate creates the view unattached, and bind
 * resolves the five ids. The Java names drop the leading underscore of the underscore-prefixed
 * ids. If any of the five is absent, bind throws NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

public final class ItemExploreSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout exploreSettingItem;

  @NonNull
  public final ImageView left;

  /**
   * An android.widget.Switch. The view at this id must be a Switch or a subclass, or the cast in
   * bind fails.
   */
  @NonNull
  public final Switch switchButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout dragHandle;

  private ItemExploreSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout exploreSettingItem, @NonNull ImageView left,
      @NonNull Switch switchButton, @NonNull TextView title, @NonNull RelativeLayout dragHandle) {
    this.rootView = rootView;
    this.exploreSettingItem = exploreSettingItem;
    this.left = left;
    this.switchButton = switchButton;
    this.title = title;
    this.dragHandle = dragHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML layout params of the root are not applied until the caller adds
    // the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. When attachToParent is true, addView on the next lines attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_explore_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids with a leading underscore are looked up as written, and only the locals and fields
      // drop it.
      id = R.id._explore_setting_item;
      RelativeLayout _exploreSettingItem = (RelativeLayout) rootView.findViewById(id);
      if (_exploreSettingItem == null) {
        break missingId;
      }

      id = R.id._left;
      ImageView _left = (ImageView) rootView.findViewById(id);
      if (_left == null) {
        break missingId;
      }

      id = R.id._switch;
      Switch _switch = (Switch) rootView.findViewById(id);
      if (_switch == null) {
        break missingId;
      }

      id = R.id._title;
      TextView _title = (TextView) rootView.findViewById(id);
      if (_title == null) {
        break missingId;
      }

      // Checked last, so a missing drag handle is reported only when the four earlier ids were
      // found.
      id = R.id.drag_handle;
      RelativeLayout dragHandle = (RelativeLayout) rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      // Arguments follow constructor order, and the root is cast to RelativeLayout, which fails
      // for any other root class.
      return new ItemExploreSettingBinding((RelativeLayout) rootView, _exploreSettingItem, _left,
          _switch, _title, dragHandle);
    }
    // The first missing id in lookup order is the one named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
