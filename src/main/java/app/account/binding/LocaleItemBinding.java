/*
 * Binds the item_locale layout, a RelativeLayout root with two text views, to final fields.
 * inflate passes the inflated root to bind, which looks up tv_code_number and then
 * tv_country_and_iso, and throws naming the first one it cannot find.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;

public final class LocaleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView codeNumber;

  @NonNull
  public final TextView countryAndIso;

  /**
   * Private constructor; bind is its only caller, so both text views are non-null when it runs.
   */
  private LocaleItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView codeNumber,
      @NonNull TextView countryAndIso) {
    this.rootView = rootView;
    this.codeNumber = codeNumber;
    this.countryAndIso = countryAndIso;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_locale, parent, false);
    // With attachToParent set to true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocaleItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.tv_code_number;
      TextView codeNumber = rootView.findViewById(id);
      if (codeNumber == null) {
        break missingId;
      }

      id = R.id.tv_country_and_iso;
      TextView countryAndIso = rootView.findViewById(id);
      if (countryAndIso == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new LocaleItemBinding((RelativeLayout) rootView, codeNumber, countryAndIso);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
