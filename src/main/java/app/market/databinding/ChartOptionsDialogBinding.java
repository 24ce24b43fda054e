package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.market.R;

/**
 * Holds the views of dialog_chart_options. mainTypeCandle and mainTypeLine are
 * AppCompatRadioButton, and the other buttons are RadioButton. The layout must declare matching
 * classes.
 */
public final class ChartOptionsDialogBinding implements c_2 {
  @h0
  private final RelativeLayout rootView;

  @h0
  public final RadioButton boll;

  @h0
  public final LinearLayout chartOptionSubPanel;

  @h0
  public final RadioButton ema;

  @h0
  public final RadioButton macd;

  @h0
  public final AppCompatRadioButton mainTypeCandle;

  @h0
  public final AppCompatRadioButton mainTypeLine;

  @h0
  public final RadioGroup mainTypePanel;

  /**
   * mask is a plain View; bind only checks that it is present.
   */
  @h0
  public final View mask;

  @h0
  public final RadioButton offMainIndicator;

  @h0
  public final RadioButton offSubPanel;

  @h0
  public final RadioButton volume;

  private ChartOptionsDialogBinding(@h0 RelativeLayout rootView, @h0 RadioButton boll,
      @h0 LinearLayout chartOptionSubPanel, @h0 RadioButton ema, @h0 RadioButton macd,
      @h0 AppCompatRadioButton mainTypeCandle, @h0 AppCompatRadioButton mainTypeLine,
      @h0 RadioGroup mainTypePanel, @h0 View mask, @h0 RadioButton offMainIndicator,
      @h0 RadioButton offSubPanel, @h0 RadioButton volume) {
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

  @h0
  @Override
  public RelativeLayout a() {
    return rootView;
  }

  @h0
  public static ChartOptionsDialogBinding inflate(@h0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h0
  public static ChartOptionsDialogBinding inflate(@h0 LayoutInflater inflater,
      @i0 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_chart_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h0
  public static ChartOptionsDialogBinding bind(@h0 View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Eleven lookups run in field order. The first null result ends the block and is named in the
    // exception; later ids are never tried.
    missingId: {
      id = R.id.boll;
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
      // findViewById takes its type from the variable. A plain RadioButton under this id fails
      // here with ClassCastException, before the null check runs.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ChartOptionsDialogBinding((RelativeLayout) rootView, boll, chartOptionSubPanel,
          ema, macd, mainTypeCandle, mainTypeLine, mainTypePanel, mask, offMainIndicator,
          offSubPanel, volume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
