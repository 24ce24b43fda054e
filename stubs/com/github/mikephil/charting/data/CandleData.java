// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The candles of a chart.
 */
public class CandleData extends BarLineScatterCandleBubbleData<CandleDataSet> {

    public CandleData() {
        super();
    }

    public CandleData(CandleDataSet... dataSets) {
        super(dataSets);
    }

    public CandleData(List<CandleDataSet> dataSets) {
        super(dataSets);
    }
}
