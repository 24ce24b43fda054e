// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the entries of one series, ordered by x, and their bounds.
 */
public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {

    protected List<T> mEntries;

    protected float mYMax = -Float.MAX_VALUE;

    protected float mYMin = Float.MAX_VALUE;

    protected float mXMax = -Float.MAX_VALUE;

    protected float mXMin = Float.MAX_VALUE;

    public DataSet(List<T> entries, String label) {
        super(label);
        this.mEntries = entries;
        if (mEntries == null) {
            mEntries = new ArrayList<>();
        }
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mEntries) {
            calcMinMax(e);
        }
    }

    protected void calcMinMax(T e) {
        if (e == null) {
            return;
        }
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.getY());
        mYMax = Math.max(mYMax, e.getY());
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public int getEntryIndex(T e) {
        return mEntries.indexOf(e);
    }

    /**
     * The entry whose x is nearest to xValue (per rounding); among entries sharing that x, the one
     * whose y is nearest to closestToY (ignored when NaN). Null when the set is empty.
     */
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        int index = getEntryIndex(xValue, closestToY, rounding);
        return index > -1 ? mEntries.get(index) : null;
    }

    public T getEntryForXValue(float xValue, float closestToY) {
        return getEntryForXValue(xValue, closestToY, Rounding.CLOSEST);
    }

    public int getEntryIndex(float xValue, float closestToY, Rounding rounding) {
        if (mEntries.isEmpty()) {
            return -1;
        }
        // nearest x in the requested direction; falls back to the nearest overall when there is
        // no entry on that side
        int best = -1;
        int nearest = 0;
        // The library binary-searches and so relies on entries sorted by x. This stub scans every
        // entry, so it finds the nearest x in unsorted sets too.
        for (int i = 0; i < mEntries.size(); i++) {
            float x = mEntries.get(i).getX();
            float d = Math.abs(x - xValue);
            if (d < Math.abs(mEntries.get(nearest).getX() - xValue)) {
                nearest = i;
            }
            boolean allowed = rounding == Rounding.CLOSEST
                    || (rounding == Rounding.UP && x >= xValue)
                    || (rounding == Rounding.DOWN && x <= xValue);
            if (allowed && (best == -1 || d < Math.abs(mEntries.get(best).getX() - xValue))) {
                best = i;
            }
        }
        if (best == -1) {
            best = nearest;
        }
        if (Float.isNaN(closestToY)) {
            return best;
        }
        float bestX = mEntries.get(best).getX();
        for (int i = 0; i < mEntries.size(); i++) {
            T e = mEntries.get(i);
            if (e.getX() == bestX && Math.abs(e.getY() - closestToY) < Math.abs(mEntries.get(best).getY() - closestToY)) {
                best = i;
            }
        }
        return best;
    }

    /** All entries whose x equals xValue, in order; empty when there is none. */
    public List<T> getEntriesForXValue(float xValue) {
        List<T> entries = new ArrayList<>();
        for (T e : mEntries) {
            if (e.getX() == xValue) {
                entries.add(e);
            }
        }
        return entries;
    }

    public enum Rounding {
        UP,
        DOWN,
        CLOSEST,
    }
}
