/*
 * Binds the share_candy_box layout, whose root is a ScrollView, to nineteen typed child
 * references: a background image and a QR code image, six RoundedImageView icons, six text views,
 * a share frame, a title, a top margin RatioLayout, a total row and a total amount. inflate builds
 * the tree and passes it to bind, which resolves every child in declaration order and constructs
 * the binding only when all are found. The first child that cannot be found ends binding with a
 * NullPointerException naming its resource, so the layout and these lookups must stay in step.
 */
package app.web.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.one.component.widget.RatioLayout;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.web.R;

public final class ShareCandyBoxBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and returned through getRoot as a ScrollView, the only root type bind accepts.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView candyBoxBackground;

  @NonNull
  public final ImageView candyBoxQrCode;

  /**
   * icon1 through icon6 are separate fields rather than an array; each has its own lookup below,
   * so adding a seventh icon needs a new field, constructor parameter, lookup and constructor
   * argument.
   */
  @NonNull
  public final RoundedImageView icon1;

  @NonNull
  public final RoundedImageView icon2;

  @NonNull
  public final RoundedImageView icon3;

  @NonNull
  public final RoundedImageView icon4;

  @NonNull
  public final RoundedImageView icon5;

  @NonNull
  public final RoundedImageView icon6;

  @NonNull
  public final RelativeLayout shareFrame;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final AppCompatTextView text4;

  @NonNull
  public final AppCompatTextView text5;

  @NonNull
  public final AppCompatTextView text6;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RatioLayout topMargin;

  /**
   * Filled from the ID total; totalAmount is a separate child found after it.
   */
  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final AppCompatTextView totalAmount;

  /**
   * Private; parameters follow the lookup order in bind, and the constructor only stores them.
   */
  private ShareCandyBoxBinding(@NonNull ScrollView rootView, @NonNull ImageView candyBoxBackground,
      @NonNull ImageView candyBoxQrCode, @NonNull RoundedImageView icon1, @NonNull RoundedImageView icon2,
      @NonNull RoundedImageView icon3, @NonNull RoundedImageView icon4, @NonNull RoundedImageView icon5,
      @NonNull RoundedImageView icon6, @NonNull RelativeLayout shareFrame, @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4,
      @NonNull AppCompatTextView text5, @NonNull AppCompatTextView text6, @NonNull AppCompatTextView titleText,
      @NonNull RatioLayout topMargin, @NonNull LinearLayout totalLayout, @NonNull AppCompatTextView totalAmount) {
    this.rootView = rootView;
    this.candyBoxBackground = candyBoxBackground;
    this.candyBoxQrCode = candyBoxQrCode;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.shareFrame = shareFrame;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.titleText = titleText;
    this.topMargin = topMargin;
    this.totalLayout = totalLayout;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCandyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCandyBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so parent only provides layout parameters; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.share_candy_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCandyBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before findViewById, so on any break id identifies the missing view;
    // for example, if everything through text3 is found but text4 is absent, the exception names
    // text4's resource and none of the later lookups run.
    missingId: {
      id = R.id.candyBoxBackground;
      ImageView candyBoxBackground = rootView.findViewById(id);
      if (candyBoxBackground == null) {
        break missingId;
      }

      id = R.id.candyBoxQrCode;
      ImageView candyBoxQrCode = rootView.findViewById(id);
      if (candyBoxQrCode == null) {
        break missingId;
      }

      id = R.id.icon1;
      RoundedImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      RoundedImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      RoundedImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      RoundedImageView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      RoundedImageView icon5 = rootView.findViewById(id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon6;
      RoundedImageView icon6 = rootView.findViewById(id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.shareFrame;
      RelativeLayout shareFrame = rootView.findViewById(id);
      if (shareFrame == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      AppCompatTextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      AppCompatTextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      AppCompatTextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      AppCompatTextView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      // The layout ID is title while the field is titleText, so renaming either side requires
      // updating this lookup.
      id = R.id.title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topMargin;
      RatioLayout topMargin = rootView.findViewById(id);
      if (topMargin == null) {
        break missingId;
      }

      // Likewise, the ID total maps to the totalLayout field.
      id = R.id.total;
      LinearLayout totalLayout = rootView.findViewById(id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      AppCompatTextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a ScrollView; arguments
      // must stay in the constructor's parameter order, since many share a type and a swap would
      // still compile.
      return new ShareCandyBoxBinding((ScrollView) rootView, candyBoxBackground, candyBoxQrCode,
          icon1, icon2, icon3, icon4, icon5, icon6, shareFrame, text1, text2, text3, text4, text5,
          text6, titleText, topMargin, totalLayout, totalAmount);
    }
    // getResourceName yields a "package:id/name" string for the ID whose lookup failed, which the
    // message below appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
