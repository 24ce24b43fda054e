/*
 * Binds the empty-state layout, whose FrameLayout root holds a no-data button area and a no-data
 * text. The inflate overloads build the layout and hand its root to bind, which looks up the two
 * children in order and throws on the first one missing.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;

/**
 * Layout of the empty view
 */
public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnNoData;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final FrameLayout frameLayout;

  private EmptyViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnNoData,
      @NonNull TextView tvNoData, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.btnNoData = btnNoData;
    this.tvNoData = tvNoData;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it; attaching is done
    // by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // If tv_no_data is missing, btn_no_data is found first, id is left at tv_no_data, and the
    // exception message reports that name.
    int id;
    missingId: {
      id = R.id.btn_no_data;
      LinearLayout btnNoData = rootView.findViewById(id);
      if (btnNoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root view is also exposed as frameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      // The root and frameLayout are the same cast view, so a root that is not a FrameLayout fails
      // with a ClassCastException only after both lookups succeed.
      return new EmptyViewBinding((FrameLayout) rootView, btnNoData, tvNoData, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
