// Stand-in for daimajia AndroidSwipeLayout (com.daimajia.swipe; not served): only the members this app calls.
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose last child (the surface) can be swiped left to show the child before it (the bottom
 * view) at the right edge. In PullOut mode the bottom view slides in with the surface; in LayDown
 * mode it lies still under the surface. With fewer than two children there is nothing to show and
 * the layout stays closed.
 */
public class SwipeLayout extends FrameLayout {
    public enum ShowMode {
        LayDown, PullOut
    }

    public enum Status {
        Middle, Open, Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private ShowMode mShowMode = ShowMode.PullOut;
    private final List<SwipeListener> mSwipeListeners = new ArrayList<SwipeListener>();
    /** How far the surface is moved left: 0 closed, the bottom view's width open. */
    private int mOffset;
    /** The state asked for last; re-applied after each layout. */
    private boolean mWantOpen;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDownOffset;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ShowMode getShowMode() {
        return mShowMode;
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        mSwipeListeners.remove(listener);
    }

    private View surface() {
        int count = getChildCount();
        return count == 0 ? null : getChildAt(count - 1);
    }

    private View bottom() {
        int count = getChildCount();
        return count < 2 ? null : getChildAt(count - 2);
    }

    private int range() {
        View bottom = bottom();
        return bottom == null ? 0 : bottom.getWidth();
    }

    public Status getOpenStatus() {
        int range = range();
        if (range == 0 || mOffset == 0) {
            return Status.Close;
        }
        return mOffset >= range ? Status.Open : Status.Middle;
    }

    public void open(boolean smooth) {
        mWantOpen = true;
        moveTo(range(), smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        mWantOpen = false;
        moveTo(0, smooth);
    }

    private void moveTo(int target, boolean smooth) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (!smooth || target == mOffset) {
            setOffset(target);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void applyOffset() {
        View surface = surface();
        View bottom = bottom();
        if (surface != null) {
            surface.setTranslationX(bottom == null ? 0 : -mOffset);
        }
        if (bottom != null) {
            bottom.setTranslationX(mShowMode == ShowMode.PullOut ? -mOffset : 0);
        }
    }

    private void setOffset(int offset) {
        offset = Math.max(0, Math.min(offset, range()));
        Status before = getOpenStatus();
        boolean moved = offset != mOffset;
        mOffset = offset;
        applyOffset();
        Status after = getOpenStatus();
        for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) {
            if (before == Status.Close && after != Status.Close) {
                l.onStartOpen(this);
            }
            if (before == Status.Open && after != Status.Open) {
                l.onStartClose(this);
            }
            if (moved) {
                // topOffset is always 0 here, because this stub only swipes the surface left from
                // the right edge. The library also supports left, top and bottom drag edges.
                l.onUpdate(this, -mOffset, 0);
            }
            if (after == Status.Open && before != Status.Open) {
                l.onOpen(this);
            }
            if (after == Status.Close && before != Status.Close) {
                l.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = bottom();
        if (bottomView != null) {
            int width = bottomView.getMeasuredWidth();
            int edge = getWidth() - getPaddingRight();
            int l = mShowMode == ShowMode.PullOut ? edge : edge - width;
            bottomView.layout(l, bottomView.getTop(), l + width, bottomView.getBottom());
        }
        if (!mDragging && (mAnimator == null || !mAnimator.isRunning())) {
            setOffset(mWantOpen ? range() : 0);
        } else {
            applyOffset();
        }
    }

    private boolean startDragIfSwiped(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            setPressed(false);
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (mAnimator != null) {
                mAnimator.cancel();
                mAnimator = null;
            }
        }
        return mDragging;
    }

    private void endDrag() {
        mDragging = false;
        for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) {
            // Velocities are always passed as 0 in this stub. The library passes the release
            // velocity its ViewDragHelper measured.
            l.onHandRelease(this, 0, 0);
        }
        // This stub decides only by whether the surface passed half the bottom view's width. The
        // library also weighs the fling velocity when choosing to open or close.
        if (mOffset > range() / 2) {
            open(true);
        } else {
            close(true);
        }
    }

    /** A new touch starts here: where it went down and the offset then; no drag yet. */
    private void rememberDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownOffset = mOffset;
        mDragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (bottom() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rememberDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || startDragIfSwiped(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (bottom() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rememberDown(ev);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startDragIfSwiped(ev)) {
                    setOffset(mDownOffset - (int) (ev.getX() - mDownX));
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    endDrag();
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }
}
