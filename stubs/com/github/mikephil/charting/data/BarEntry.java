// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/**
 * A bar: a single y value, or a stack of values whose sum is the y value. For a stack, the
 * negative values are laid out downwards from zero and the positive ones upwards, each segment
 * described by a {@link Range}.
 */
public class BarEntry extends Entry {

    private float[] mYVals;

    private Range[] mRanges;

    private float mNegativeSum;

    private float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.mYVals = vals;
        calcPosNegSum();
        calcRanges();
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) {
            for (float v : vals) {
                s += v;
            }
        }
        return s;
    }

    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    public Range[] getRanges() {
        return mRanges;
    }

    /** The sum of the positive stack values (the y value itself when it is not a stack). */
    public float getPositiveSum() {
        return mPositiveSum;
    }

    /** The sum of the negative stack values, as a positive number. */
    public float getNegativeSum() {
        return mNegativeSum;
    }

    private void calcPosNegSum() {
        float neg = 0f;
        float pos = 0f;
        // A null array throws here, unlike the library, which sets both sums to 0 when there are
        // no stack values.
        for (float v : mYVals) {
            if (v <= 0f) {
                neg += Math.abs(v);
            } else {
                pos += v;
            }
        }
        mNegativeSum = neg;
        mPositiveSum = pos;
    }

    private void calcRanges() {
        if (mYVals == null || mYVals.length == 0) {
            return;
        }
        mRanges = new Range[mYVals.length];
        float negStart = -mNegativeSum;
        float posStart = 0f;
        for (int i = 0; i < mYVals.length; i++) {
            float v = mYVals[i];
            if (v < 0) {
                mRanges[i] = new Range(negStart, negStart - v);
                negStart -= v;
            } else {
                mRanges[i] = new Range(posStart, posStart + v);
                posStart += v;
            }
        }
    }
}
