// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

/**
 * A series of candles: colors and paint styles for rising, falling and unchanged candles. The
 * bounds use the shadow (high and low).
 */
public class CandleDataSet extends LineScatterCandleRadarDataSet<CandleEntry> {

    /** Marks a color that was not set, so the data set color is used instead. */
    private static final int COLOR_SKIP = 0x00112233;

    protected int mIncreasingColor = COLOR_SKIP;

    protected int mDecreasingColor = COLOR_SKIP;

    protected int mNeutralColor = COLOR_SKIP;

    protected Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;

    protected Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;

    private boolean mShadowColorSameAsCandle = false;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    protected void calcMinMax(CandleEntry e) {
        if (e == null) {
            return;
        }
        mYMin = Math.min(mYMin, e.getLow());
        mYMax = Math.max(mYMax, e.getHigh());
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    public int getNeutralColor() {
        return mNeutralColor;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        this.mIncreasingPaintStyle = style;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        this.mDecreasingPaintStyle = style;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return mDecreasingPaintStyle;
    }

    public void setShadowColorSameAsCandle(boolean shadowColorSameAsCandle) {
        mShadowColorSameAsCandle = shadowColorSameAsCandle;
    }

    public boolean getShadowColorSameAsCandle() {
        return mShadowColorSameAsCandle;
    }
}
