// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renderer of a chart with axes.
 */
public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** Whether the entry is in the set and within the part the x animation has revealed. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected boolean isInBoundsX(Entry e, BarLineScatterCandleBubbleDataSet set) {
        if (e == null) {
            return false;
        }
        float entryIndex = set.getEntryIndex(e);
        return entryIndex >= 0 && entryIndex < set.getEntryCount() * mAnimator.getPhaseX();
    }
}
