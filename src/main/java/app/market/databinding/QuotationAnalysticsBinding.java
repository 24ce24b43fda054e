/*
 * Binds the fragment_quotation_analystics layout and exposes only its PrinoFenEmptyView. Callers
 * inflate through either inflate overload, which inflates detached, optionally adds the root to
 * the parent and calls bind; they can also bind an already inflated view directly. bind requires
 * the emptyView ID and a LinearLayout root.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.PrinoFenEmptyView;
import com.valroto.one.market.R;

public final class QuotationAnalysticsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrinoFenEmptyView emptyView;

  private QuotationAnalysticsBinding(
      @NonNull LinearLayout rootView,
      @NonNull PrinoFenEmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotationAnalysticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotationAnalysticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attach, and the flag is applied by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quotation_analystics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotationAnalysticsBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing ID is reported.
    int id;
    missingId: {
      // This is the only lookup, so any NullPointerException from bind names emptyView.
      id = R.id.emptyView;
      PrinoFenEmptyView emptyView = (PrinoFenEmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root, while the child cast requires the emptyView ID
      // to hold a PrinoFenEmptyView.
      return new QuotationAnalysticsBinding((LinearLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
