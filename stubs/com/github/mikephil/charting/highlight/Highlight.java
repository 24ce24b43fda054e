// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.highlight;

/**
 * A selected value: its x and y, the data set it belongs to (and, in combined data, which part),
 * the stack segment for stacked bars, and where on screen it was drawn.
 */
public class Highlight {

    private float mX = Float.NaN;

    private float mY = Float.NaN;

    private int mDataIndex = -1;

    private int mDataSetIndex;

    /**
     * Nothing in this stub ever sets this field, so it stays -1. In the library, stacked-bar
     * highlights carry a segment index through another constructor.
     */
    private int mStackIndex = -1;

    private float mDrawX;

    private float mDrawY;

    public Highlight(float x, float y, int dataSetIndex) {
        this.mX = x;
        this.mY = y;
        this.mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    /** Which part of a combined data this belongs to; -1 when not set. */
    public int getDataIndex() {
        return mDataIndex;
    }

    public void setDataIndex(int mDataIndex) {
        this.mDataIndex = mDataIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    /** The segment of a stacked bar; -1 when the bar is not stacked. */
    public int getStackIndex() {
        return mStackIndex;
    }

    /** Where the renderer drew the highlight; markers are drawn there. */
    public void setDraw(float x, float y) {
        this.mDrawX = x;
        this.mDrawY = y;
    }

    public float getDrawX() {
        return mDrawX;
    }

    public float getDrawY() {
        return mDrawY;
    }

    @Override
    public String toString() {
        return "Highlight, x: " + mX + ", y: " + mY + ", dataSetIndex: " + mDataSetIndex + ", stackIndex (only stacked barentry): " + mStackIndex;
    }
}
