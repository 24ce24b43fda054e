/*
 * Collects four views of the dialog_register_validate layout: a text input, a frame, an image and
 * a text view used as the confirm control. Field names differ from the layout ids:
 * et_validate_code, fl_validate_code, iv_validate_code and tv_confirm fill validateCodeInput,
 * validateCodeLayout, validateCodeImage and confirmButton. bind resolves them in that order and
 * throws on the first missing one, and inflate builds the layout and delegates to bind.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;

public final class DialogRegisterValidateBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText validateCodeInput;

  @NonNull
  public final FrameLayout validateCodeLayout;

  @NonNull
  public final ImageView validateCodeImage;

  /**
   * Declared as TextView, so the tv_confirm view may be any TextView subclass, including a Button.
   */
  @NonNull
  public final TextView confirmButton;

  private DialogRegisterValidateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText validateCodeInput, @NonNull FrameLayout validateCodeLayout,
      @NonNull ImageView validateCodeImage, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.validateCodeInput = validateCodeInput;
    this.validateCodeLayout = validateCodeLayout;
    this.validateCodeImage = validateCodeImage;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each view that is found is also checked against its field type at the assignment. A view of
   * the wrong class throws ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public static DialogRegisterValidateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.et_validate_code;
      EditText validateCodeInput = rootView.findViewById(id);
      if (validateCodeInput == null) {
        break missingId;
      }

      id = R.id.fl_validate_code;
      FrameLayout validateCodeLayout = rootView.findViewById(id);
      if (validateCodeLayout == null) {
        break missingId;
      }

      id = R.id.iv_validate_code;
      ImageView validateCodeImage = rootView.findViewById(id);
      if (validateCodeImage == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogRegisterValidateBinding((LinearLayout) rootView, validateCodeInput,
          validateCodeLayout, validateCodeImage, confirmButton);
    }
    // The message carries the full resource name of the missing id; for example, it names
    // iv_validate_code when only the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogRegisterValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_register_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
