/*
 * Binds the V2 intro layout. inflate builds R.layout.activity_v2_intro, and bind looks up three
 * dot views and a ViewPager before the private constructor stores them with the RelativeLayout
 * root. An instance is created only when all four exist; otherwise bind throws a
 * NullPointerException naming the first absent id.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valroto.one.account.R;

public final class ActivityV2IntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * dot1 to dot3 are plain Views, so any view type at those ids is accepted, and this class sets
   * no state on them.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  /**
   * An androidx ViewPager; a different pager class at this id makes bind throw ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityV2IntroBinding(@NonNull RelativeLayout rootView, @NonNull View dot1,
      @NonNull View dot2, @NonNull View dot3, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV2IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV2IntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind; attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_v2_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks dot1, dot2, dot3 and then viewPager, so with dot2 missing neither dot3 nor viewPager is
   * checked.
   */
  @NonNull
  public static ActivityV2IntroBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dot1;
      View dot1 = rootView.findViewById(id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = rootView.findViewById(id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = rootView.findViewById(id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityV2IntroBinding((RelativeLayout) rootView, dot1, dot2, dot3, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
