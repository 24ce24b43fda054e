// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls a chart so that a value sits at the left of its content, once the chart has a size.
 * Jobs are pooled: a finished job goes back to the pool still holding its chart, view and
 * transformer until getInstance hands it out again with new ones.
 */
public class MoveViewJob implements Runnable {

    private static final List<MoveViewJob> pool = new ArrayList<>();

    protected float[] pts = new float[2];

    protected ViewPortHandler mViewPortHandler;

    protected float xValue = 0f;

    protected float yValue = 0f;

    protected Transformer mTrans;

    protected View view;

    public MoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        this.mViewPortHandler = viewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        this.mTrans = trans;
        this.view = v;
    }

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        MoveViewJob result;
        synchronized (pool) {
            result = pool.isEmpty() ? null : pool.remove(pool.size() - 1);
        }
        if (result == null) {
            return new MoveViewJob(viewPortHandler, xValue, yValue, trans, v);
        }
        result.mViewPortHandler = viewPortHandler;
        result.xValue = xValue;
        result.yValue = yValue;
        result.mTrans = trans;
        result.view = v;
        return result;
    }

    public static void recycleInstance(MoveViewJob instance) {
        synchronized (pool) {
            pool.add(instance);
        }
    }

    @Override
    public void run() {
        pts[0] = xValue;
        pts[1] = yValue;
        mTrans.pointValuesToPixel(pts);
        mViewPortHandler.centerViewPort(pts, view);
        recycleInstance(this);
    }
}
