/*
 * Binds the withdraw screen, R.layout.activity_wallet_withdraw, to its action bar, indicator and
 * view pager under a LinearLayout root. inflate builds the tree and delegates to bind. bind
 * returns a holder only when all three IDs resolve, and otherwise throws NullPointerException
 * naming the first absent one.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.SViewPager;
import com.valroto.one.wallet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class WalletWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final SViewPager viewPager;

  private WalletWithdrawBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull MagicIndicator indicator, @NonNull SViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies LayoutParams. attachToParent
    // true adds the tree via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletWithdrawBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // viewPager uses a camel-case ID, unlike action_bar, so the constant must match the layout's
      // spelling.
      id = R.id.viewPager;
      SViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all three lookups, so a root of another class throws
      // ClassCastException.
      return new WalletWithdrawBinding((LinearLayout) rootView, actionBar, indicator, viewPager);
    }
    // Example: if indicator is absent, id holds R.id.indicator and the message ends with
    // package:id/indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
