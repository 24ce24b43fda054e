// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; not served): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lays out its content child like a FrameLayout. Pulling the content down while it is scrolled to
 * the top (and far enough) starts a refresh; pulling it up at the bottom starts a load-more. The
 * content follows the finger at half speed and springs back on release; there are no header or
 * footer views. A refresh or load-more lasts until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableOverScrollDrag = false;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownX;
    private float mDownY;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * When on, any pull-up at the bottom loads more; when off the pull must reach the trigger distance.
     */
    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /**
     * Kept as set; this stand-in has no fling bounce to switch.
     */
    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    /**
     * When on, the content can be pulled past its ends even with refresh / load-more off.
     */
    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * Ends the refresh and clears the no-more-data state.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        // Both flags clear at once with no closing animation; SmartRefreshLayout waits a short
        // minimum time and animates the header shut, so its refresh state ends later than this
        // call.
        mRefreshing = false;
        mNoMoreData = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    /**
     * Starts a refresh without a pull: calls the refresh listener. False when refresh is off or a
     * refresh or load-more is already running.
     */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        // The listener runs synchronously inside this call, before autoRefresh returns;
        // SmartRefreshLayout first animates its header open and calls onRefresh only afterwards.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
        return true;
    }

    private void startLoadMore() {
        mLoading = true;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    /** Whether view, or its descendant under (x, y) in view's coordinates, can scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Picks the pull direction for a move, or 0 when this move is not a pull. */
    private int pullDirection(View content, MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return 0;
        }
        float x = mDownX - content.getLeft() - content.getTranslationX();
        float y = mDownY - content.getTop() - content.getTranslationY();
        if (dy > 0 && (mEnableRefresh || mEnableOverScrollDrag) && !canScroll(content, -1, x, y)) {
            return 1;
        }
        if (dy < 0 && (mEnableLoadMore || mEnableOverScrollDrag) && !canScroll(content, 1, x, y)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mRefreshing || mLoading) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragDirection = pullDirection(content, ev);
                if (mDragDirection != 0) {
                    mDownY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mRefreshing || mLoading) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = pullDirection(content, ev);
                    if (mDragDirection == 0) {
                        return true;
                    }
                    mDownY = ev.getY();
                }
                float offset = (ev.getY() - mDownY) * DRAG_RATE;
                content.setTranslationY(mDragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    release(content, ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void release(View content, boolean up) {
        float offset = content.getTranslationY();
        content.animate().translationY(0).setDuration(250).start();
        if (!up) {
            return;
        }
        // Auto load-more here still needs a pull-up gesture at the bottom; SmartRefreshLayout with
        // auto load-more on starts loading as soon as the list scrolls to its bottom, without any
        // pull.
        if (mDragDirection > 0 && offset >= mTriggerDistance) {
            autoRefresh();
        } else if (mDragDirection < 0 && mEnableLoadMore && !mNoMoreData
                && (mEnableAutoLoadMore || -offset >= mTriggerDistance)) {
            startLoadMore();
        }
    }
}
