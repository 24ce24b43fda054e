// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view; not served): only the members this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A tab row that gives its tabs equal shares of the width; here a horizontal LinearLayout.
 */
public class FixedIndicatorView extends LinearLayout {
    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
