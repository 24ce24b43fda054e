/*
 * View binding for the coin information screen. inflate builds the layout and passes its root to
 * bind, which looks up each required text view by id and either builds the binding with all of
 * them or throws on the first one not found. The constructor is private, so every instance goes
 * through bind. The fields are fixed once bound and refer to views inside the root; none are
 * copied.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;

/**
 * Holds the text views of fragment_quotation_information (coin description, links and supplies)
 * under a NestedScrollView root.
 */
public final class CoinInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView assetIdText;

  @NonNull
  public final TextView officialUrlLabel;

  @NonNull
  public final TextView officialUrlText;

  @NonNull
  public final TextView whitePaperLabel;

  @NonNull
  public final TextView whitePaperText;

  @NonNull
  public final TextView explorerLabel;

  @NonNull
  public final TextView explorerText;

  @NonNull
  public final TextView maxSupplyLabel;

  @NonNull
  public final TextView maxSupplyText;

  @NonNull
  public final TextView totalSupplyLabel;

  @NonNull
  public final TextView totalSupplyText;

  @NonNull
  public final TextView circulatingSupplyLabel;

  @NonNull
  public final TextView circulatingSupplyText;

  /**
   * The parameters follow the alphabetical order of the view ids, not the field order; callers
   * pass them in this order.
   */
  private CoinInfoBinding(@NonNull NestedScrollView rootView, @NonNull TextView assetIdText,
      @NonNull TextView circulatingSupplyLabel, @NonNull TextView circulatingSupplyText,
      @NonNull TextView descriptionText, @NonNull TextView explorerLabel,
      @NonNull TextView explorerText, @NonNull TextView maxSupplyLabel,
      @NonNull TextView maxSupplyText, @NonNull TextView officialUrlLabel,
      @NonNull TextView officialUrlText, @NonNull TextView totalSupplyLabel,
      @NonNull TextView totalSupplyText, @NonNull TextView whitePaperLabel,
      @NonNull TextView whitePaperText) {
    this.rootView = rootView;
    this.assetIdText = assetIdText;
    this.circulatingSupplyLabel = circulatingSupplyLabel;
    this.circulatingSupplyText = circulatingSupplyText;
    this.descriptionText = descriptionText;
    this.explorerLabel = explorerLabel;
    this.explorerText = explorerText;
    this.maxSupplyLabel = maxSupplyLabel;
    this.maxSupplyText = maxSupplyText;
    this.officialUrlLabel = officialUrlLabel;
    this.officialUrlText = officialUrlText;
    this.totalSupplyLabel = totalSupplyLabel;
    this.totalSupplyText = totalSupplyText;
    this.whitePaperLabel = whitePaperLabel;
    this.whitePaperText = whitePaperText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout_* attributes of the layout's root element are ignored, because
    // LayoutInflater only applies them against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so the parent can supply layout params; attaching is
    // done by hand below. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quotation_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the NestedScrollView root of fragment_quotation_information; the first
   * missing view is reported by its resource name.
   */
  @NonNull
  public static CoinInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this block, skipping the return and reaching the throw below.
    // Lookups run in alphabetical order of the ids, so when several views are missing the first in
    // that order is reported.
    missingId: {
      id = R.id.assetIdText;
      TextView assetIdText = (TextView) rootView.findViewById(id);
      if (assetIdText == null) {
        break missingId;
      }

      id = R.id.circulatingSupplyLabel;
      TextView circulatingSupplyLabel = (TextView) rootView.findViewById(id);
      if (circulatingSupplyLabel == null) {
        break missingId;
      }

      id = R.id.circulatingSupplyText;
      TextView circulatingSupplyText = (TextView) rootView.findViewById(id);
      if (circulatingSupplyText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.explorerLabel;
      TextView explorerLabel = (TextView) rootView.findViewById(id);
      if (explorerLabel == null) {
        break missingId;
      }

      id = R.id.explorerText;
      TextView explorerText = (TextView) rootView.findViewById(id);
      if (explorerText == null) {
        break missingId;
      }

      id = R.id.maxSupplyLabel;
      TextView maxSupplyLabel = (TextView) rootView.findViewById(id);
      if (maxSupplyLabel == null) {
        break missingId;
      }

      id = R.id.maxSupplyText;
      TextView maxSupplyText = (TextView) rootView.findViewById(id);
      if (maxSupplyText == null) {
        break missingId;
      }

      id = R.id.officialUrlLabel;
      TextView officialUrlLabel = (TextView) rootView.findViewById(id);
      if (officialUrlLabel == null) {
        break missingId;
      }

      id = R.id.officialUrlText;
      TextView officialUrlText = (TextView) rootView.findViewById(id);
      if (officialUrlText == null) {
        break missingId;
      }

      id = R.id.totalSupplyLabel;
      TextView totalSupplyLabel = (TextView) rootView.findViewById(id);
      if (totalSupplyLabel == null) {
        break missingId;
      }

      id = R.id.totalSupplyText;
      TextView totalSupplyText = (TextView) rootView.findViewById(id);
      if (totalSupplyText == null) {
        break missingId;
      }

      id = R.id.whitePaperLabel;
      TextView whitePaperLabel = (TextView) rootView.findViewById(id);
      if (whitePaperLabel == null) {
        break missingId;
      }

      id = R.id.whitePaperText;
      TextView whitePaperText = (TextView) rootView.findViewById(id);
      if (whitePaperText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view whose root is not a
      // NestedScrollView.
      return new CoinInfoBinding((NestedScrollView) rootView, assetIdText,
          circulatingSupplyLabel, circulatingSupplyText, descriptionText, explorerLabel,
          explorerText, maxSupplyLabel, maxSupplyText, officialUrlLabel, officialUrlText,
          totalSupplyLabel, totalSupplyText, whitePaperLabel, whitePaperText);
    }
    // getResourceName gives the full name in the form package:id/name, e.g. ending in
    // id/assetIdText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
