// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Adds the highlight indicator lines drawn through a selected value.
 */
public abstract class LineScatterCandleRadarDataSet<T extends Entry> extends BarLineScatterCandleBubbleDataSet<T> {

    protected boolean mDrawVerticalHighlightIndicator = true;

    protected boolean mDrawHorizontalHighlightIndicator = true;

    protected float mHighlightLineWidth = 0.5f;

    public LineScatterCandleRadarDataSet(List<T> entries, String label) {
        super(entries, label);
    }

    /** Turns both the vertical and the horizontal highlight line on or off. */
    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawVerticalHighlightIndicator = enabled;
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public boolean isVerticalHighlightIndicatorEnabled() {
        return mDrawVerticalHighlightIndicator;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return mDrawHorizontalHighlightIndicator;
    }

    public void setHighlightLineWidth(float width) {
        // The library converts this width from dp to pixels before storing it; this stub keeps the
        // value as passed.
        mHighlightLineWidth = width;
    }

    public float getHighlightLineWidth() {
        return mHighlightLineWidth;
    }
}
