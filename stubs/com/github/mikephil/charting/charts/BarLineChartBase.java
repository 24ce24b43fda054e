// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.utils.Transformer;

/**
 * A chart with an x axis and a left and right y axis: axis ranges follow the data, values are
 * mapped to pixels per axis, and the view port can be zoomed and scrolled.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends BarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> {

    protected boolean mAutoScaleMinMaxEnabled = false;

    protected boolean mDoubleTapToZoomEnabled = true;

    private boolean mScaleYEnabled = true;

    protected boolean mDrawGridBackground = false;

    protected boolean mDrawBorders = false;

    protected YAxis mAxisLeft;

    protected YAxis mAxisRight;

    protected Transformer mLeftAxisTransformer;

    protected Transformer mRightAxisTransformer;

    private boolean mCustomViewPortEnabled = false;

    private final float[] mCustomOffsets = new float[4];

    protected Matrix mZoomMatrixBuffer = new Matrix();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike MPAndroidChart, this stub draws no grid background, borders, axis lines, axis
        // labels, limit lines, legend or description: only the renderer's output and the markers.
        super.onDraw(canvas);
        if (mData == null || mRenderer == null) {
            return;
        }
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        drawMarkers(canvas);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        if (mRenderer != null) {
            mRenderer.initBuffers();
        }
        // Unlike MPAndroidChart, no axis labels or legend entries are computed here.
        calcMinMax();
        calculateOffsets();
        invalidate();
    }

    /** Axis ranges from the data bounds. */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(AxisDependency.LEFT), mData.getYMax(AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(AxisDependency.RIGHT), mData.getYMax(AxisDependency.RIGHT));
    }

    /** The content rectangle: the custom view port offsets if set, else the extra offsets. */
    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
        } else {
            // MPAndroidChart also adds room for axis labels, the legend and a minimum offset; this
            // stub uses only the extra offsets.
            mViewPortHandler.restrainViewPort(getExtraLeftOffset(), getExtraTopOffset(),
                    getExtraRightOffset(), getExtraBottomOffset());
        }
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    }

    protected void prepareOffsetMatrix() {
        // This stub always passes false, where MPAndroidChart passes each axis's inverted setting,
        // so an inverted axis is not drawn inverted.
        mRightAxisTransformer.prepareMatrixOffset(false);
        mLeftAxisTransformer.prepareMatrixOffset(false);
    }

    /** Fixed offsets (pixels) of the content inside the chart, instead of computed ones. */
    public void setViewPortOffsets(final float left, final float top, final float right, final float bottom) {
        // MPAndroidChart posts the view port update to run later; this stub applies it at once.
        mCustomViewPortEnabled = true;
        mCustomOffsets[0] = left;
        mCustomOffsets[1] = top;
        mCustomOffsets[2] = right;
        mCustomOffsets[3] = bottom;
        calculateOffsets();
    }

    /** Limits zooming so that between minXRange and maxXRange x units are visible. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        float minScale = mXAxis.mAxisRange / minXRange;
        float maxScale = mXAxis.mAxisRange / maxXRange;
        mViewPortHandler.setMinMaxScaleX(maxScale, minScale);
    }

    /** Removes zoom and scroll. */
    public void resetZoom() {
        mViewPortHandler.resetZoom(mZoomMatrixBuffer);
        mViewPortHandler.refresh(mZoomMatrixBuffer, this, false);
        calculateOffsets();
        postInvalidate();
    }

    /** Scrolls so that xValue is at the left edge of the content (once the chart has its size). */
    public void moveViewToX(float xValue) {
        Runnable job = MoveViewJob.getInstance(mViewPortHandler, xValue, 0f, getTransformer(AxisDependency.LEFT), this);
        addViewportJob(job);
    }

    public Transformer getTransformer(AxisDependency which) {
        if (which == AxisDependency.LEFT) {
            return mLeftAxisTransformer;
        }
        return mRightAxisTransformer;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Only stored: this stub never rescales the y axes to the visible x range, as MPAndroidChart
     * does when this is enabled.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isDrawBordersEnabled() {
        return mDrawBorders;
    }
}
