// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view; not served): only the members this app calls.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row of tab views made by an adapter, one of them selected.
 */
public interface Indicator {
    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    abstract class IndicatorAdapter {
        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }
}
