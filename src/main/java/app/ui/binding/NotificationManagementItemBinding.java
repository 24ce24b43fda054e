/*
 * Inflates or wraps a notification management list item and exposes its content, divider, icon,
 * time and title views. inflate creates the item tree and passes it to bind. bind looks the five
 * children up in that order and throws a NullPointerException naming the first one that is absent.
 * The root must be a RelativeLayout for the final cast.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

/**
 * A view binding class for the item layout file R.layout.item_notification_management.
 */
public final class NotificationManagementItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView content;

  /**
   * Typed as plain View, so any view class under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  /**
   * The time view must be an AppCompatTextView or a subclass, because the generic findViewById
   * result is cast to this type when assigned in bind.
   */
  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final TextView title;

  private NotificationManagementItemBinding(@NonNull RelativeLayout root,
                                            @NonNull TextView content, @NonNull View divider,
                                            @NonNull ImageView icon,
                                            @NonNull AppCompatTextView time,
                                            @NonNull TextView title) {
    this.root = root;
    this.content = content;
    this.divider = divider;
    this.icon = icon;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotificationManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the item root itself. With attachToParent true, the code below adds it to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_notification_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationManagementItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Example: if content, divider and icon exist but time does not, the break happens on the
    // fourth lookup and the message names time.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views, so no field of the binding is null.
      return new NotificationManagementItemBinding((RelativeLayout) rootView, content, divider,
          icon, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
