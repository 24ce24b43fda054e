// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data sets a chart shows, with their combined bounds (overall and per y axis).
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected float mYMax = -Float.MAX_VALUE;

    protected float mYMin = Float.MAX_VALUE;

    protected float mXMax = -Float.MAX_VALUE;

    protected float mXMin = Float.MAX_VALUE;

    protected float mLeftAxisMax = -Float.MAX_VALUE;

    protected float mLeftAxisMin = Float.MAX_VALUE;

    protected float mRightAxisMax = -Float.MAX_VALUE;

    protected float mRightAxisMin = Float.MAX_VALUE;

    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public ChartData(List<T> sets) {
        mDataSets = sets;
        notifyDataChanged();
    }

    /** Call after the data sets or their entries changed. */
    public void notifyDataChanged() {
        calcMinMax();
    }

    /** Empties the bounds, so the first entry counted sets them. */
    protected void resetMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mLeftAxisMax = -Float.MAX_VALUE;
        mLeftAxisMin = Float.MAX_VALUE;
        mRightAxisMax = -Float.MAX_VALUE;
        mRightAxisMin = Float.MAX_VALUE;
    }

    protected void calcMinMax() {
        resetMinMax();
        if (mDataSets == null) {
            return;
        }
        for (T set : mDataSets) {
            // Unlike the library, whose ChartData only combines the bounds each data set already
            // holds, this stub first has every set recompute its own bounds.
            set.calcMinMax();
            calcMinMax(set);
        }
    }

    protected void calcMinMax(T d) {
        mYMax = Math.max(mYMax, d.getYMax());
        mYMin = Math.min(mYMin, d.getYMin());
        mXMax = Math.max(mXMax, d.getXMax());
        mXMin = Math.min(mXMin, d.getXMin());
        if (d.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            mLeftAxisMax = Math.max(mLeftAxisMax, d.getYMax());
            mLeftAxisMin = Math.min(mLeftAxisMin, d.getYMin());
        } else {
            mRightAxisMax = Math.max(mRightAxisMax, d.getYMax());
            mRightAxisMin = Math.min(mRightAxisMin, d.getYMin());
        }
    }

    public int getDataSetCount() {
        return mDataSets == null ? 0 : mDataSets.size();
    }

    public float getYMin() {
        return mYMin;
    }

    /** The lowest y on that axis; the other axis' value when no data set uses this one. */
    public float getYMin(YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.LEFT) {
            return mLeftAxisMin == Float.MAX_VALUE ? mRightAxisMin : mLeftAxisMin;
        }
        return mRightAxisMin == Float.MAX_VALUE ? mLeftAxisMin : mRightAxisMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.LEFT) {
            return mLeftAxisMax == -Float.MAX_VALUE ? mRightAxisMax : mLeftAxisMax;
        }
        return mRightAxisMax == -Float.MAX_VALUE ? mLeftAxisMax : mRightAxisMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    /** Null when the index is out of range. */
    public T getDataSetByIndex(int index) {
        if (mDataSets == null || index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    public void addDataSet(T d) {
        if (d == null) {
            return;
        }
        calcMinMax(d);
        mDataSets.add(d);
    }

    /**
     * The entry a highlight points at: in the data set of its index, the entry at its x (the one
     * nearest its y). Null when there is no such data set.
     */
    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight.getDataSetIndex() >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(highlight.getDataSetIndex()).getEntryForXValue(highlight.getX(), highlight.getY());
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}
