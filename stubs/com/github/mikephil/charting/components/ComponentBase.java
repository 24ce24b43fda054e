// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * What every chart component has: an enabled flag, y offset, text size and color. Sizes are kept
 * as given (dp), the stand-in does not convert them to pixels.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;

    protected float mYOffset = 5f;

    protected float mTextSize = 10f;

    protected int mTextColor = Color.BLACK;

    public ComponentBase() {
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    /** Kept between 6 and 24. */
    public void setTextSize(float size) {
        mTextSize = Math.max(6f, Math.min(24f, size));
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
