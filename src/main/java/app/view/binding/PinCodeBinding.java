/*
 * Binds the PIN code layout: a FrameLayout root containing a LinearLayout of six digit indicator
 * images. inflate builds the layout and optionally attaches it before calling bind, which looks up
 * number_1 through number_6 and then the numbers container, stopping at the first missing ID.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;

/**
 * The PIN code layout with six digit indicators
 */
public final class PinCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * number1 to number6 map to number_1 to number_6 in order; bind finds them before the container,
   * so a layout missing both an indicator and the container reports the indicator.
   */
  @NonNull
  public final ImageView number1;

  @NonNull
  public final ImageView number2;

  @NonNull
  public final ImageView number3;

  @NonNull
  public final ImageView number4;

  @NonNull
  public final ImageView number5;

  @NonNull
  public final ImageView number6;

  @NonNull
  public final LinearLayout numbersLayout;

  private PinCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView number1, @NonNull ImageView number2,
      @NonNull ImageView number3, @NonNull ImageView number4, @NonNull ImageView number5, @NonNull ImageView number6,
      @NonNull LinearLayout numbersLayout) {
    this.rootView = rootView;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.numbersLayout = numbersLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against the parent without attaching, then added by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; for example, with number_5 absent, four lookups succeed,
    // id stays at number_5, and that name ends the exception message.
    int id;
    missingId: {
      id = R.id.number_1;
      ImageView number1 = rootView.findViewById(id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number_2;
      ImageView number2 = rootView.findViewById(id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number_3;
      ImageView number3 = rootView.findViewById(id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number_4;
      ImageView number4 = rootView.findViewById(id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number_5;
      ImageView number5 = rootView.findViewById(id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number_6;
      ImageView number6 = rootView.findViewById(id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.numbers;
      LinearLayout numbersLayout = rootView.findViewById(id);
      if (numbersLayout == null) {
        break missingId;
      }

      // Casting to FrameLayout happens last, so a root of another type passes all seven lookups
      // and then fails with a ClassCastException.
      return new PinCodeBinding((FrameLayout) rootView, number1, number2, number3, number4,
          number5, number6, numbersLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
