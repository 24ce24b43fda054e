/*
 * Draws a drawable as a pager indicator below the selected title. The navigator first hands over
 * the title positions through onPositionDataProvide. Each onPageScrolled then recomputes lineRect
 * from those positions, the mode, lineHeight and yOffset, and onDraw stretches the drawable over
 * lineRect. The setters for mode, height and offset only store values, so they show after the next
 * scroll callback; setDrawableRes redraws at once.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A pager indicator that draws a drawable under the selected title instead of a coloured line.
 * The modes are those of MagicIndicator's LinePagerIndicator: MODE_MATCH_EDGE spans the title
 * view, MODE_WRAP_CONTENT spans its text. The drawable is lineHeight tall and its bottom sits yOffset above the bottom of this view; while
 * the pager scrolls it moves linearly between two titles.
 */
public class DrawableIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private float yOffset;
    private float lineHeight;
    @DrawableRes
    private int drawableRes;
    private Drawable drawable;

    /**
     * The navigator's own list, held by reference; null until onPositionDataProvide runs.
     */
    private List<PositionData> positionDataList;
    /**
     * Recomputed on every scroll callback and read by onDraw, so the two must agree on which page
     * is shown.
     */
    private final RectF lineRect = new RectF();

    public DrawableIndicator(Context context) {
        super(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll callbacks can arrive before the positions are provided; lineRect then keeps its
        // last bounds.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last title: on the last page current and next are the
        // same title, so the indicator stays still instead of reading past the end.
        PositionData current = positionDataList.get(Math.min(position, positionDataList.size() - 1));
        PositionData next = positionDataList.get(Math.min(position + 1, positionDataList.size() - 1));

        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft;
            nextLeftX = next.mContentLeft;
            rightX = current.mContentRight;
            nextRightX = next.mContentRight;
        } else {
            leftX = current.mLeft;
            nextLeftX = next.mLeft;
            rightX = current.mRight;
            nextRightX = next.mRight;
        }

        // Linear move by the scroll fraction, e.g. left 0, next left 100 and offset 0.25 give left
        // 25; width changes the same way through the right edge.
        lineRect.left = leftX + (nextLeftX - leftX) * positionOffset;
        lineRect.right = rightX + (nextRightX - rightX) * positionOffset;
        // With height 40, lineHeight 6 and yOffset 4 the drawable spans y 30 to 36.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        // Bounds are truncated to whole pixels, so a left edge of 25.7 is drawn at 25.
        drawable.setBounds((int) lineRect.left, (int) lineRect.top, (int) lineRect.right, (int) lineRect.bottom);
        drawable.draw(canvas);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Int overload that stores the same float value, so integer pixel sizes can be passed without
     * a cast.
     */
    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(@DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
        // The drawable is resolved against this view's context, so it follows the context's theme
        // and density.
        this.drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }
}
