/*
 * Looks up the views of the quotation trades layout once and keeps them in final fields, so
 * callers avoid repeated findViewById calls. Instances are built only through bind, which requires
 * all six ids under the root and throws if one is absent; both inflate overloads inflate the
 * layout themselves and then funnel into bind.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.PrinoFenEmptyView;
import com.valroto.one.market.R;

public final class FragmentQuotationTradesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to this type, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final PrinoFenEmptyView emptyView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  @NonNull
  public final RecyclerView trades;

  @NonNull
  public final RelativeLayout tradesTopPanel;

  private FragmentQuotationTradesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amount, @NonNull PrinoFenEmptyView emptyView, @NonNull TextView price,
      @NonNull TextView time, @NonNull RecyclerView trades,
      @NonNull RelativeLayout tradesTopPanel) {
    this.rootView = rootView;
    this.amount = amount;
    this.emptyView = emptyView;
    this.price = price;
    this.time = time;
    this.trades = trades;
    this.tradesTopPanel = tradesTopPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationTradesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs; attaching is then done by hand. If attachToParent is true, parent must not
    // be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quotation_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationTradesBinding bind(@NonNull View rootView) {
    // Holds the id last searched for, so when the block is left early it identifies the missing
    // view.
    int id;
    // Each lookup breaks out of this labelled block on its first null; reaching the return means
    // all six views were found.
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.emptyView;
      PrinoFenEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.trades;
      RecyclerView trades = rootView.findViewById(id);
      if (trades == null) {
        break missingId;
      }

      id = R.id.tradesTopPanel;
      RelativeLayout tradesTopPanel = rootView.findViewById(id);
      if (tradesTopPanel == null) {
        break missingId;
      }

      // Only the first missing id is reported; if price and time are both absent, the error names
      // price because it is checked first.
      return new FragmentQuotationTradesBinding((RelativeLayout) rootView, amount, emptyView,
          price, time, trades, tradesTopPanel);
    }
    // Turns the numeric id into its package-qualified resource name, ending in id/price when the
    // price lookup failed, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
