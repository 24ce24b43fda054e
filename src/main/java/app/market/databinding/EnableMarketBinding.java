/*
 * Binds R.layout.activity_enable_market. bindView takes the layout's RelativeLayout root and finds
 * the action bar and three text views by id. It returns a binding exposing them as final fields,
 * or throws NullPointerException naming the first id it could not find. The inflateView overloads
 * inflate the layout, optionally attach it to a parent, and finish in bindView; the constructor is
 * private and bindView checks each view for null, so every instance holds four non-null children.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.market.R;

public final class EnableMarketBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final BackActionBar actionBar;

  @androidx.annotation.NonNull
  public final TextView tvEnableDesc;

  @androidx.annotation.NonNull
  public final TextView tvEnableMarket;

  @androidx.annotation.NonNull
  public final TextView tvLearnMoreAbout;

  private EnableMarketBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull BackActionBar actionBar,
      @androidx.annotation.NonNull TextView tvEnableDesc,
      @androidx.annotation.NonNull TextView tvEnableMarket,
      @androidx.annotation.NonNull TextView tvLearnMoreAbout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.tvEnableDesc = tvEnableDesc;
    this.tvEnableMarket = tvEnableMarket;
    this.tvLearnMoreAbout = tvLearnMoreAbout;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EnableMarketBinding bindView(@androidx.annotation.NonNull View view) {
    int i;
    // Lookups run in field order, action bar first. If both R.id.tv_enable_desc and
    // R.id.tv_learn_more_about are absent, i still holds R.id.tv_enable_desc when the block is
    // left, so only that name reaches the message.
    missingId: {
      i = R.id.action_bar;
      BackActionBar actionBar = (BackActionBar)view.findViewById(i);
      if (actionBar == null) {
        break missingId;
      }
      i = R.id.tv_enable_desc;
      TextView tvEnableDesc = (TextView)view.findViewById(i);
      if (tvEnableDesc == null) {
        break missingId;
      }
      i = R.id.tv_enable_market;
      TextView tvEnableMarket = (TextView)view.findViewById(i);
      if (tvEnableMarket == null) {
        break missingId;
      }
      i = R.id.tv_learn_more_about;
      TextView tvLearnMoreAbout = (TextView)view.findViewById(i);
      if (tvLearnMoreAbout == null) {
        break missingId;
      }
      return new EnableMarketBinding((RelativeLayout) view, actionBar, tvEnableDesc, tvEnableMarket,
          tvLearnMoreAbout);
    }
    // getResourceName turns i back into its full package:type/entry name, which is appended to the
    // exception text.
    String name = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @androidx.annotation.NonNull
  public static EnableMarketBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflateView(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EnableMarketBinding inflateView(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enable_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }
}
