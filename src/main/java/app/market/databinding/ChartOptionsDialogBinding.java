/*
 * Binds the dialog_chart_options layout, whose root must be a RelativeLayout, to typed fields.
 * inflate always inflates detached, optionally adds the root to the parent, and then delegates to
 * bind. bind looks up eleven views by id in a fixed order and builds the binding only when every
 * one is present. Callers reach the radio buttons and groups through the public fields and the
 * whole tree through getRoot.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;

public final class ChartOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton boll;

  @NonNull
  public final LinearLayout chartOptionSubPanel;

  @NonNull
  public final RadioButton ema;

  @NonNull
  public final RadioButton macd;

  /**
   * The two main-type buttons are typed as AppCompatRadioButton, while the other radio buttons are
   * plain RadioButton. bind casts whatever view carries these ids to AppCompatRadioButton.
   */
  @NonNull
  public final AppCompatRadioButton mainTypeCandle;

  @NonNull
  public final AppCompatRadioButton mainTypeLine;

  @NonNull
  public final RadioGroup mainTypePanel;

  /**
   * mask is held as a plain View, so a view of any class with that id satisfies bind.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final RadioButton offMainIndicator;

  @NonNull
  public final RadioButton offSubPanel;

  @NonNull
  public final RadioButton volume;

  private ChartOptionsDialogBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton boll,
      @NonNull LinearLayout chartOptionSubPanel, @NonNull RadioButton ema, @NonNull RadioButton macd,
      @NonNull AppCompatRadioButton mainTypeCandle, @NonNull AppCompatRadioButton mainTypeLine,
      @NonNull RadioGroup mainTypePanel, @NonNull View mask, @NonNull RadioButton offMainIndicator,
      @NonNull RadioButton offSubPanel, @NonNull RadioButton volume) {
    this.rootView = rootView;
    this.boll = boll;
    this.chartOptionSubPanel = chartOptionSubPanel;
    this.ema = ema;
    this.macd = macd;
    this.mainTypeCandle = mainTypeCandle;
    this.mainTypeLine = mainTypeLine;
    this.mainTypePanel = mainTypePanel;
    this.mask = mask;
    this.offMainIndicator = offMainIndicator;
    this.offSubPanel = offSubPanel;
    this.volume = volume;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params here. Adding to it happens in the next
    // step, so the returned binding is built the same way whether or not it is attached.
    View root = inflater.inflate(R.layout.dialog_chart_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartOptionsDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.boll;
      // findViewById is generic, so each assignment casts the found view. A view with this id but
      // of another type throws ClassCastException rather than taking the missing-id path.
      RadioButton boll = rootView.findViewById(id);
      if (boll == null) {
        break missingId;
      }

      id = R.id.chartOptionSubPanel;
      LinearLayout chartOptionSubPanel = rootView.findViewById(id);
      if (chartOptionSubPanel == null) {
        break missingId;
      }

      id = R.id.ema;
      RadioButton ema = rootView.findViewById(id);
      if (ema == null) {
        break missingId;
      }

      id = R.id.macd;
      RadioButton macd = rootView.findViewById(id);
      if (macd == null) {
        break missingId;
      }

      id = R.id.mainTypeCandle;
      AppCompatRadioButton mainTypeCandle = rootView.findViewById(id);
      if (mainTypeCandle == null) {
        break missingId;
      }

      id = R.id.mainTypeLine;
      AppCompatRadioButton mainTypeLine = rootView.findViewById(id);
      if (mainTypeLine == null) {
        break missingId;
      }

      id = R.id.mainTypePanel;
      // mainTypePanel is looked up after its two buttons. When several views are missing, the
      // lookup order, not the view hierarchy, decides which id is reported.
      RadioGroup mainTypePanel = rootView.findViewById(id);
      if (mainTypePanel == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.offMainIndicator;
      RadioButton offMainIndicator = rootView.findViewById(id);
      if (offMainIndicator == null) {
        break missingId;
      }

      id = R.id.offSubPanel;
      RadioButton offSubPanel = rootView.findViewById(id);
      if (offSubPanel == null) {
        break missingId;
      }

      id = R.id.volume;
      RadioButton volume = rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      // The eleven views are passed positionally in the constructor's parameter order, so that
      // order and the argument list have to change together when views are added or removed.
      return new ChartOptionsDialogBinding((RelativeLayout) rootView, boll, chartOptionSubPanel,
          ema, macd, mainTypeCandle, mainTypeLine, mainTypePanel, mask, offMainIndicator,
          offSubPanel, volume);
    }
    // id still holds the id whose lookup returned null, because each break leaves the block before
    // id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
