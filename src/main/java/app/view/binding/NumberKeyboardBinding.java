/*
 * Binds the numeric keyboard layout, whose FrameLayout root holds one image key and ten text keys
 * reached through back and digit0 to digit9. The inflate overloads create the layout, add it to a
 * parent when asked, and pass the new root to bind. bind looks up each key by ID in field order
 * and throws on the first ID it cannot find, so a returned binding has all eleven views set.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;

/**
 * Layout of the 0-9 numeric keyboard with a back key
 */
public final class NumberKeyboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * digit0 to digit9 are found through the IDs n0 to n9 in the same order, so each field's number
   * matches its ID's number.
   */
  @NonNull
  public final TextView digit0;

  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit2;

  @NonNull
  public final TextView digit3;

  @NonNull
  public final TextView digit4;

  @NonNull
  public final TextView digit5;

  @NonNull
  public final TextView digit6;

  @NonNull
  public final TextView digit7;

  @NonNull
  public final TextView digit8;

  @NonNull
  public final TextView digit9;

  private NumberKeyboardBinding(@NonNull FrameLayout rootView, @NonNull ImageView back, @NonNull TextView digit0,
      @NonNull TextView digit1, @NonNull TextView digit2, @NonNull TextView digit3, @NonNull TextView digit4,
      @NonNull TextView digit5, @NonNull TextView digit6, @NonNull TextView digit7, @NonNull TextView digit8,
      @NonNull TextView digit9) {
    this.rootView = rootView;
    this.back = back;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.digit7 = digit7;
    this.digit8 = digit8;
    this.digit9 = digit9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so no parent-derived layout
    // parameters are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the attach step under this
    // method's control; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_number_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberKeyboardBinding bind(@NonNull View rootView) {
    // Worked case: if n3 is missing, the lookups for back, n0, n1 and n2 succeed, id is n3 when
    // the block is left, and the message ends with the name for n3 in the package:id/entry form
    // that getResourceName returns.
    int id;
    missingId: {
      id = R.id.back;
      // The generic findViewById casts to the declared type, so a view with this ID that is not an
      // ImageView fails here with a ClassCastException rather than yielding null.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.n0;
      TextView digit0 = rootView.findViewById(id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.n1;
      TextView digit1 = rootView.findViewById(id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.n2;
      TextView digit2 = rootView.findViewById(id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.n3;
      TextView digit3 = rootView.findViewById(id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.n4;
      TextView digit4 = rootView.findViewById(id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.n5;
      TextView digit5 = rootView.findViewById(id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.n6;
      TextView digit6 = rootView.findViewById(id);
      if (digit6 == null) {
        break missingId;
      }

      id = R.id.n7;
      TextView digit7 = rootView.findViewById(id);
      if (digit7 == null) {
        break missingId;
      }

      id = R.id.n8;
      TextView digit8 = rootView.findViewById(id);
      if (digit8 == null) {
        break missingId;
      }

      id = R.id.n9;
      TextView digit9 = rootView.findViewById(id);
      if (digit9 == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast is applied only after all eleven lookups
      // succeed.
      return new NumberKeyboardBinding((FrameLayout) rootView, back, digit0, digit1, digit2,
          digit3, digit4, digit5, digit6, digit7, digit8, digit9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
