// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view; not served): only the members this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A tab row that gives its tabs equal shares of the width; here a horizontal LinearLayout. A tapped
 * tab becomes the selected one (its view is set selected) and the listener hears of it.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    private OnItemSelectedListener listener;
    private int current = -1;

    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        removeAllViews();
        current = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, this);
            tab.setOnClickListener(v -> setCurrentItem(position, true));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (getChildCount() > 0) {
            setCurrentItem(0, false);
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= getChildCount() || item == current) {
            return;
        }
        int pre = current;
        current = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
        if (listener != null) {
            listener.onItemSelected(getChildAt(item), item, pre);
        }
    }

    @Override
    public int getCurrentItem() {
        return current;
    }
}
