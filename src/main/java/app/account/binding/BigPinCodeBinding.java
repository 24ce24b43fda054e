/*
 * Binds the view_big_pin_code layout to typed references. inflate builds the view tree and hands
 * its root to bind, which looks up the six number views, the numbers row and trickEditText by id,
 * then passes them to the private constructor. The root must be a FrameLayout, because bind casts
 * it without a check. Every looked-up view must exist, or bind throws naming the first id it could
 * not find. The resulting object keeps the views in final fields and never reassigns them.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;

public final class BigPinCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final TextView number5;

  @NonNull
  public final TextView number6;

  @NonNull
  public final LinearLayout numbers;

  @NonNull
  public final EditText trickEditText;

  /**
   * Private, so instances come only from bind; each field is assigned once here with a view
   * already checked for null.
   */
  private BigPinCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView number1,
      @NonNull TextView number2, @NonNull TextView number3, @NonNull TextView number4,
      @NonNull TextView number5, @NonNull TextView number6, @NonNull LinearLayout numbers,
      @NonNull EditText trickEditText) {
    this.rootView = rootView;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.numbers = numbers;
    this.trickEditText = trickEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. Parent, if given, only supplies
    // layout parameters for the root, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_big_pin_code, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigPinCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Example: if number_3 is absent, number_1 and number_2 are found, id becomes R.id.number_3,
      // the lookup returns null, and the break skips the return. The exception then names
      // number_3.
      id = R.id.number_1;
      TextView number1 = rootView.findViewById(id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number_2;
      TextView number2 = rootView.findViewById(id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number_3;
      TextView number3 = rootView.findViewById(id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number_4;
      TextView number4 = rootView.findViewById(id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number_5;
      TextView number5 = rootView.findViewById(id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number_6;
      TextView number6 = rootView.findViewById(id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.numbers;
      LinearLayout numbers = rootView.findViewById(id);
      if (numbers == null) {
        break missingId;
      }

      id = R.id.trick_edit_text;
      EditText trickEditText = rootView.findViewById(id);
      if (trickEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new BigPinCodeBinding((FrameLayout) rootView, number1, number2, number3, number4,
          number5, number6, numbers, trickEditText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
