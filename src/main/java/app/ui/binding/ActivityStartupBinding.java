/*
 * Binds the startup layout's logo image and slogan text under a RelativeLayout root. inflate
 * creates the tree unattached and optionally adds it to a parent. bind then resolves both ids and
 * throws with the resource name of whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

public final class ActivityStartupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView slogan;

  private ActivityStartupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull TextView slogan) {
    this.rootView = rootView;
    this.logo = logo;
    this.slogan = slogan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. Attaching happens afterwards through addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupBinding bind(@NonNull View rootView) {
    int id;
    // logo is checked before slogan, so if both are missing only the logo id appears in the
    // message.
    missingId: {
      id = R.id.logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = (TextView) rootView.findViewById(id);
      if (slogan == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast fails.
      return new ActivityStartupBinding((RelativeLayout) rootView, logo, slogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
