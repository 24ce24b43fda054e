/*
 * Binds the dialog_migrate_pin layout to an object holding its EditText advancedPin and Button
 * nextButton. bind checks advancedPin first and nextButton second, and throws a
 * NullPointerException naming the first one that is absent. The inflate overloads inflate the
 * layout and then call bind.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;

public final class DialogMigratePinBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText advancedPin;

  @NonNull
  public final Button nextButton;

  private DialogMigratePinBinding(@NonNull LinearLayout rootView, @NonNull EditText advancedPin,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.advancedPin = advancedPin;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMigratePinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.advancedPin;
      EditText advancedPin = rootView.findViewById(id);
      if (advancedPin == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast after both
      // children were found.
      return new DialogMigratePinBinding((LinearLayout) rootView, advancedPin, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogMigratePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMigratePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws. When a parent is given, the
    // root gets layout params for it whether or not it is attached.
    View root = inflater.inflate(R.layout.dialog_migrate_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
