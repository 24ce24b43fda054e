/*
 * Wraps the item_access_point layout so callers get its root RelativeLayout and three child views
 * as typed fields, without repeated lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each required child by ID and either returns a filled binding or
 * throws, naming the first view that is absent. A binding holds only the references taken at bind
 * time, so it stays tied to that one view tree.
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

public final class AccessPointItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final TextView connectTimeText;

  @NonNull
  public final TextView nameText;

  private AccessPointItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkedIcon, @NonNull TextView connectTimeText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.connectTimeText = connectTimeText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the inflater has no parent layout params to apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind must search. Attaching happens just below, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_access_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessPointItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.checked;
      ImageView checkedIcon = rootView.findViewById(R.id.checked);
      if (checkedIcon == null) {
        break missingId;
      }

      // The connectTimeText field is filled from the ID connectTimeTest, so this lookup has to
      // track that exact ID in the layout.
      id = R.id.connectTimeTest;
      TextView connectTimeText = rootView.findViewById(R.id.connectTimeTest);
      if (connectTimeText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = rootView.findViewById(R.id.name);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // all three children are found.
      return new AccessPointItemBinding((RelativeLayout) rootView, checkedIcon, connectTimeText,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
