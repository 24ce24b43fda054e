// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A view drawn at a highlighted value.
 */
public interface IMarker {

    /** Offset of the marker's top-left corner from the highlighted point. */
    MPPointF getOffset();

    /** Offset for drawing at this point; may differ from {@link #getOffset()} near the edges. */
    MPPointF getOffsetForDrawingAt(float posX, float posY);

    /** Called before each draw with the highlighted entry. */
    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
