// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * An axis: its styling, label settings, label formatter and its range (from the data, or fixed
 * by setAxisMinimum / setAxisMaximum).
 */
public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;

    private int mAxisLineColor = Color.GRAY;

    protected int mDecimals;

    private int mLabelCount = 6;

    protected boolean mForceLabels = false;

    protected boolean mDrawGridLines = true;

    protected boolean mDrawLabels = true;

    protected boolean mCustomAxisMin = false;

    protected boolean mCustomAxisMax = false;

    public float mAxisMaximum = 0f;

    public float mAxisMinimum = 0f;

    public float mAxisRange = 0f;

    protected float mSpaceMin = 0f;

    protected float mSpaceMax = 0f;

    public AxisBase() {
        this.mYOffset = 5f;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /**
     * Number of labels (kept between 2 and 25); with force, exactly that many are drawn, evenly
     * spaced.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    /** Null restores the default number formatter. */
    public void setValueFormatter(IAxisValueFormatter f) {
        if (f == null) {
            mAxisValueFormatter = new DefaultAxisValueFormatter(mDecimals);
        } else {
            mAxisValueFormatter = f;
        }
    }

    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new DefaultAxisValueFormatter(mDecimals);
        }
        return mAxisValueFormatter;
    }

    /** Fixes the lower end of the axis instead of taking it from the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    /** Fixes the upper end of the axis instead of taking it from the data. */
    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * Sets the range from the data bounds, leaving fixed ends as they are. An empty range is
     * widened by 1 on each side.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : (dataMin - mSpaceMin);
        float max = mCustomAxisMax ? mAxisMaximum : (dataMax + mSpaceMax);
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }
}
