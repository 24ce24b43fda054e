/*
 * Draws a ring made of a base circle and an arc whose sweep is progress divided by max, times 360
 * degrees, filled with either one colour or a sweep gradient chosen by colorType. XML attributes
 * set the starting colours, widths, max, start angle and colour type, and setters change them
 * later, though only some setters ask for a redraw. ProgressAnimator moves progress from a start
 * value to a target value over a duration. It pushes each value through setProgress and re-posts
 * itself on the view's animation frames. startAnimation cancels the running animator before it
 * starts a new one, so only the newest one drives progress.
 */
package com.valroto.one.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;

import com.valroto.one.component.R;

public class RoundedProgressBar extends View {
    /**
     * 单色
     */
    public static final int COLOR_TYPE_SOLID = 0;

    /**
     * 渐变色
     */
    public static final int COLOR_TYPE_GRADIENT = 1;

    private int circleColor;
    private int circleProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private float roundProgressWidth;
    private int[] gradientColors;
    private float[] gradientPositions;
    /**
     * Upper bound for progress. It defaults to 100, and setMax rejects negative values.
     */
    private float max;
    /**
     * setProgress clamps this into the range 0 to max before storing it.
     */
    private float progress;
    /**
     * Angle in degrees where the arc begins, passed straight to drawArc, so 0 is the 3 o'clock
     * position and positive values turn clockwise.
     */
    private int startRadian;
    private boolean textIsDisplayable;
    private int colorType;
    /**
     * The most recent animator, kept so that stopAnimation can cancel it.
     */
    private ProgressAnimator animator;
    private RectF arcBounds = new RectF();
    private Paint paint = new Paint();
    /**
     * Built from gradientColors and gradientPositions on the first gradient draw, then reused by
     * later draws.
     */
    private SweepGradient sweepGradient;

    public RoundedProgressBar(Context context) {
        this(context, null);
    }

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styled attributes with these defaults: colour 0 (transparent) for the base ring,
     * green arc, text size 15, ring width 5, max 100, start angle 0 and solid colour. The arc
     * width starts equal to the ring width, and the TypedArray is recycled once read.
     */
    public RoundedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedProgressBar);

        this.circleColor = mTypedArray.getColor(R.styleable.RoundedProgressBar_roundColor, 0);
        this.circleProgressColor = mTypedArray.getColor(R.styleable.RoundedProgressBar_roundProgressColor, Color.GREEN);
        this.textColor = mTypedArray.getColor(R.styleable.RoundedProgressBar_centerTextColor, 0);
        this.textSize = mTypedArray.getDimension(R.styleable.RoundedProgressBar_centerTextSize, 15);
        this.roundProgressWidth = roundWidth = mTypedArray.getDimension(R.styleable.RoundedProgressBar_roundWidth, 5);
        this.max = mTypedArray.getFloat(R.styleable.RoundedProgressBar_maxProgress, 100);
        this.textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundedProgressBar_centerTextIsDisplayable, true);
        this.startRadian = mTypedArray.getInteger(R.styleable.RoundedProgressBar_startRadian, 0);
        this.colorType = mTypedArray.getInt(R.styleable.RoundedProgressBar_colorType, COLOR_TYPE_SOLID);
        mTypedArray.recycle();
    }

    public boolean isTextDisplayable() {
        return textIsDisplayable;
    }

    /**
     * Stores the colours and positions for gradient mode; onDraw reads them only when it first
     * builds the shader.
     */
    public void setGradient(int[] colors, float[] positions) {
        this.gradientColors = colors;
        this.gradientPositions = positions;
    }

    /**
     * Cancels the current animator, then runs the new one once on a new thread. That first run
     * records the start time and posts the later frames to the view's animation queue.
     */
    public void startAnimation(int start, int target, long duration) {
        stopAnimation();
        this.animator = new ProgressAnimator(start, target, duration);
        new Thread(this.animator).start();
    }

    public void stopAnimation() {
        ProgressAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centres the ring at (width/2, width/2). For example, width 200 and roundWidth 10 give
        // centre 100 and radius 95, so the 10-pixel stroke spans 90 to 100 from the centre and
        // stays inside the edge.
        int centre = getWidth() / 2;
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径

        /*画圆环的底色*/
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        // Clears any gradient shader left from the last draw, so the base ring shows circleColor.
        paint.setShader(null);
        canvas.drawCircle(centre, centre, radius, paint);

        // Uses the same sum with the arc's own stroke width, so a wider arc shrinks its radius to
        // stay inside the view.
        int progressRadius = (int) (centre - roundProgressWidth / 2); //这是弧的半径
        arcBounds.set(centre - progressRadius, centre - progressRadius, centre
                + progressRadius, centre + progressRadius);

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);  //设置字体

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundProgressWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        switch (colorType) {
            case COLOR_TYPE_SOLID:
                paint.setColor(circleProgressColor);
                break;
            case COLOR_TYPE_GRADIENT:
                // Opaque white gives the paint full alpha, so the shader's colours are drawn
                // unchanged.
                paint.setColor(Color.WHITE);
                if (sweepGradient == null) {
                    sweepGradient = new SweepGradient(centre, centre, gradientColors, gradientPositions);
                }
                paint.setShader(sweepGradient);
                break;
            default:
                break;
        }

        // The sweep is progress*360/max degrees. Progress 25 with max 100 gives a 90-degree arc
        // from startRadian, drawn with round caps.
        canvas.drawArc(arcBounds, startRadian, progress * 360 / max, false, paint);  //根据进度画圆弧
    }

    /**
     * Redraws through postInvalidate, which may be called from any thread.
     */
    public void setColorType(int type) {
        this.colorType = type;
        postInvalidate();
    }

    public int getCricleColor() {
        return circleColor;
    }

    /**
     * Setters like this one don't ask for a redraw, so the new value shows on the next draw.
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public synchronized float getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(float max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized float getProgress() {
        return progress;
    }

    /**
     * Clamps the value into 0 to max before storing it, then posts a redraw. With max 100, 120
     * becomes 100 and -5 becomes 0. It shares the view's lock with getProgress, getMax and setMax.
     */
    public synchronized void setProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public void setRoundColor(int color) {
        this.circleColor = color;
    }

    public float getRoundProgressWidth() {
        return roundProgressWidth;
    }

    public void setRoundProgressWidth(float progressWidth) {
        this.roundProgressWidth = progressWidth;
        postInvalidate();
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        postInvalidate();
    }

    public int getStartRadian() {
        return startRadian;
    }

    public void setStartRadian(int startRadian) {
        this.startRadian = startRadian;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextIsDisplayable(boolean isDisplayable) {
        this.textIsDisplayable = isDisplayable;
    }

    /**
     * 设置进度文字大小
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 平滑的progressbar动画
     */
    public final class ProgressAnimator implements Runnable {
        private int startValue;
        private int endValue;
        private final long durationMs;
        private final Interpolator interpolator;

        private boolean running = true;
        private long startTime = -1;
        private float currentProgress = -1;

        public ProgressAnimator(int startValue, int endValue, long durationMs) {
            this.startValue = startValue;
            this.endValue = endValue;
            // A duration of zero or less becomes 10 ms, so the time fraction in run never divides
            // by zero.
            this.durationMs = durationMs <= 0 ? 10 : durationMs;
            this.interpolator = new LinearInterpolator();
        }

        /**
         * Clearing running stops run from posting another frame, and removeCallbacks drops a frame
         * already queued on the view.
         */
        public void cancel() {
            running = false;
            RoundedProgressBar.this.removeCallbacks(this);
        }

        @Override
        public void run() {
            final long now = System.currentTimeMillis();
            // The first run only records the start time and the bar's current progress, so the
            // first value it sets is the present one.
            if (startTime == -1) {
                startTime = now;
                currentProgress = RoundedProgressBar.this.progress;
            } else {
                // Time is measured in thousandths of the duration, held in 0..1000. For example,
                // 250 ms of 1000 ms gives 250, a linear fraction of 0.25; going from 20 to 80 that
                // is a step of round(0.25*60)=15, so progress is 35.
                long elapsed = now - startTime;
                long t = Math.min(elapsed * 1000 / durationMs, 1000);
                t = Math.max(t, 0);
                int v = Math.round(interpolator.getInterpolation(t / 1000f) * (endValue - startValue));
                currentProgress = startValue + v;
            }

            // While not cancelled it re-posts itself every frame and holds endValue once the
            // duration has passed. When start equals target it sets and posts nothing, so the run
            // ends at once.
            if (this.running && startValue != endValue) {
                RoundedProgressBar.this.setProgress(currentProgress);
                ViewCompat.postOnAnimation(RoundedProgressBar.this, this);
            }
        }
    }
}
