/*
 * Inflates or wraps the chart style dialog layout and exposes its three option rows and their
 * check images as typed fields. Callers either call inflate, which creates the view tree and hands
 * it to bind, or call bind on a tree they already have. bind looks up the six child views in a
 * fixed order and builds the binding only when every one is found. Otherwise it throws with the
 * resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

/**
 * A view binding class for the layout file R.layout.dialog_content_chart_style.
 */
public final class ChartStyleDialogBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the passed root to LinearLayout,
   * so the layout's root must be that type.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout grayScale;

  @NonNull
  public final ImageView grayScaleChecked;

  @NonNull
  public final LinearLayout greenForDown;

  @NonNull
  public final ImageView greenForDownChecked;

  @NonNull
  public final LinearLayout greenForUp;

  @NonNull
  public final ImageView greenForUpChecked;

  private ChartStyleDialogBinding(@NonNull LinearLayout root, @NonNull LinearLayout grayScale,
                                  @NonNull ImageView grayScaleChecked,
                                  @NonNull LinearLayout greenForDown,
                                  @NonNull ImageView greenForDownChecked,
                                  @NonNull LinearLayout greenForUp,
                                  @NonNull ImageView greenForUpChecked) {
    this.root = root;
    this.grayScale = grayScale;
    this.grayScaleChecked = grayScaleChecked;
    this.greenForDown = greenForDown;
    this.greenForDownChecked = greenForDownChecked;
    this.greenForUp = greenForUp;
    this.greenForUpChecked = greenForUpChecked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChartStyleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartStyleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new layout root rather than the parent, which
    // bind needs, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_content_chart_style, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartStyleDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The id variable is updated before each lookup, so after a break it holds the id that failed.
    // For example, if gray_scale is found but gray_scale_checked is not, the message names
    // gray_scale_checked.
    missingId: {
      id = R.id.gray_scale;
      LinearLayout grayScale = rootView.findViewById(id);
      if (grayScale == null) {
        break missingId;
      }

      id = R.id.gray_scale_checked;
      ImageView grayScaleChecked = rootView.findViewById(id);
      if (grayScaleChecked == null) {
        break missingId;
      }

      id = R.id.green_for_down;
      LinearLayout greenForDown = rootView.findViewById(id);
      if (greenForDown == null) {
        break missingId;
      }

      id = R.id.green_for_down_checked;
      ImageView greenForDownChecked = rootView.findViewById(id);
      if (greenForDownChecked == null) {
        break missingId;
      }

      id = R.id.green_for_up;
      LinearLayout greenForUp = rootView.findViewById(id);
      if (greenForUp == null) {
        break missingId;
      }

      id = R.id.green_for_up_checked;
      ImageView greenForUpChecked = rootView.findViewById(id);
      if (greenForUpChecked == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a missing child is reported before a
      // root of the wrong type could fail the cast.
      return new ChartStyleDialogBinding((LinearLayout) rootView, grayScale, grayScaleChecked,
          greenForDown, greenForDownChecked, greenForUp, greenForUpChecked);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
