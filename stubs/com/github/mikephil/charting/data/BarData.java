// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The bars of a chart and their width, in x units.
 */
public class BarData extends BarLineScatterCandleBubbleData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
