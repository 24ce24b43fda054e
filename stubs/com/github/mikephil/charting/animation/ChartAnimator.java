// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * The animation phases (0 to 1) on x and y; renderers scale what they draw by them.
 */
public class ChartAnimator {

    private ValueAnimator.AnimatorUpdateListener mListener;

    protected float mPhaseY = 1f;

    protected float mPhaseX = 1f;

    public ChartAnimator() {
    }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    /** Runs the x phase from 0 to 1 over the given time; 0 or less sets it to 1 at once. */
    public void animateX(int durationMillis) {
        // A duration of 0 or less sets the phase here without telling the listener, so no redraw
        // is posted; MPAndroidChart starts an animator for any duration and passes its updates to
        // the listener.
        if (durationMillis <= 0) {
            mPhaseX = 1f;
            return;
        }
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillis);
        animatorX.addUpdateListener(animation -> {
            mPhaseX = (float) animation.getAnimatedValue();
            if (mListener != null) {
                mListener.onAnimationUpdate(animation);
            }
        });
        animatorX.start();
    }

    public void animateY(int durationMillis) {
        if (durationMillis <= 0) {
            mPhaseY = 1f;
            return;
        }
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillis);
        animatorY.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            if (mListener != null) {
                mListener.onAnimationUpdate(animation);
            }
        });
        animatorY.start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateX(durationMillisX);
        animateY(durationMillisY);
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

}
