/*
 * Wraps the badge layout's icon, point and text views so callers reach them as typed fields.
 * inflateInto adds the layout's views directly to the given parent and then binds against that
 * parent, so the parent becomes the binding's root. bind can also be called on its own with any
 * view that already holds the three children.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;

import java.util.Objects;

/**
 * A view binding of the badge
 */
public final class BadgeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final View badgePoint;

  @NonNull
  public final TextView badgeTxt;

  private BadgeViewBinding(@NonNull View rootView, @NonNull ImageView badgeIcon, @NonNull View badgePoint,
      @NonNull TextView badgeTxt) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.badgePoint = badgePoint;
    this.badgeTxt = badgeTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeViewBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached to it, and it then serves as
    // the root that bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static BadgeViewBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so leaving the labeled block reports exactly the first missing
    // view; for example, if badge_point is absent, the badge_icon lookup succeeds, id is left at
    // badge_point, and the text lookup never runs.
    int id;
    missingId: {
      id = R.id.badge_icon;
      ImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_point;
      View badgePoint = rootView.findViewById(id);
      if (badgePoint == null) {
        break missingId;
      }

      id = R.id.badge_txt;
      TextView badgeTxt = rootView.findViewById(id);
      if (badgeTxt == null) {
        break missingId;
      }

      return new BadgeViewBinding(rootView, badgeIcon, badgePoint, badgeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
