// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; JitPack only, not served): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from the adapter with the adapter's indicator drawn behind them. In adjust mode the
 * titles share the width by weight; otherwise they keep their own width in a horizontal scroll view.
 * The views are built when the navigator is attached to a MagicIndicator and again on each
 * adapter.notifyDataSetChanged().
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int SCROLL_STATE_IDLE = 0;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private final List<PositionData> mPositionDataList = new ArrayList<PositionData>();

    private int mCurrentIndex;
    private int mScrollState = SCROLL_STATE_IDLE;
    private float mLastPositionOffsetSum;
    private boolean[] mDeselected = new boolean[0];
    private float[] mLeavePercents = new float[0];

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            if (mTitleContainer != null) {
                init();
            }
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    private int count() {
        return mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
    }

    private void init() {
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        mIndicatorContainer = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setFillViewport(true);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mIndicator = null;
        int total = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = mAdapter.getTitleWeight(getContext(), i);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) title, lp);
            }
        }
        mDeselected = new boolean[count()];
        mLeavePercents = new float[count()];
        if (mCurrentIndex >= count()) {
            mCurrentIndex = Math.max(0, count() - 1);
        }
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(getContext());
            if (mIndicator instanceof View) {
                mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < count(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) v;
                data.mContentLeft = measurable.getContentLeft();
                data.mContentTop = measurable.getContentTop();
                data.mContentRight = measurable.getContentRight();
                data.mContentBottom = measurable.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // Titles built before the first layout get their selected/normal look here.
        if (mScrollState == SCROLL_STATE_IDLE && count() > 0) {
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0.0f, 0);
        }
    }

    private IPagerTitleView title(int index) {
        if (index < 0 || index >= count()) {
            return null;
        }
        View v = mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    private void select(int index) {
        IPagerTitleView t = title(index);
        if (t != null) {
            t.onSelected(index, count());
            mDeselected[index] = false;
        }
    }

    private void deselect(int index) {
        IPagerTitleView t = title(index);
        if (t != null) {
            t.onDeselected(index, count());
            mDeselected[index] = true;
        }
    }

    private void leave(int index, float percent, boolean leftToRight) {
        IPagerTitleView t = title(index);
        if (t != null) {
            t.onLeave(index, count(), percent, leftToRight);
            mLeavePercents[index] = percent;
        }
    }

    private void enter(int index, float percent, boolean leftToRight) {
        IPagerTitleView t = title(index);
        if (t != null) {
            t.onEnter(index, count(), percent, leftToRight);
            mLeavePercents[index] = 1.0f - percent;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int total = count();
        if (total > 0) {
            float offsetSum = position + positionOffset;
            boolean leftToRight = mLastPositionOffsetSum <= offsetSum;
            if (mScrollState != SCROLL_STATE_IDLE) {
                if (offsetSum == mLastPositionOffsetSum) {
                    return;
                }
                // While dragging, the title at position is left and the next one entered; all
                // others are shown fully left.
                int next = position + 1;
                boolean forward = true;
                if (positionOffset == 0.0f && leftToRight) {
                    next = position - 1;
                    forward = false;
                }
                for (int i = 0; i < total; i++) {
                    if (i != position && i != next && mLeavePercents[i] != 1.0f) {
                        leave(i, 1.0f, leftToRight);
                    }
                }
                if (forward && leftToRight) {
                    leave(position, positionOffset, true);
                    enter(next, positionOffset, true);
                } else if (forward) {
                    leave(next, 1.0f - positionOffset, false);
                    enter(position, 1.0f - positionOffset, false);
                } else {
                    leave(next, 1.0f - positionOffset, true);
                    enter(position, 1.0f - positionOffset, true);
                }
            } else {
                // At rest only the current title is entered and selected.
                for (int i = 0; i < total; i++) {
                    if (i == mCurrentIndex) {
                        continue;
                    }
                    if (!mDeselected[i]) {
                        deselect(i);
                    }
                    if (mLeavePercents[i] != 1.0f) {
                        leave(i, 1.0f, false);
                    }
                }
                enter(mCurrentIndex, 1.0f, false);
                select(mCurrentIndex);
            }
            mLastPositionOffsetSum = offsetSum;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int total = count();
        if (total > 0) {
            mCurrentIndex = Math.max(0, Math.min(position, total - 1));
            select(mCurrentIndex);
            for (int i = 0; i < total; i++) {
                if (i != mCurrentIndex && !mDeselected[i]) {
                    deselect(i);
                }
            }
            // Keeps the selected title in view when the row scrolls.
            View target = mTitleContainer.getChildAt(mCurrentIndex);
            // Scrolls only when a page is selected, centring its title; the library by default
            // follows the drag instead, moving the row with every scroll offset to keep the title
            // at the middle.
            if (mScrollView != null && target != null && mScrollView.getWidth() > 0) {
                int centerX = target.getLeft() + target.getWidth() / 2;
                mScrollView.smoothScrollTo(Math.max(0, centerX - mScrollView.getWidth() / 2), 0);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
