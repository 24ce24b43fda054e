/*
 * Converts between sp, dp and pixels, and reads screen and status bar sizes. Methods without a
 * Context read the display metrics of Resources.getSystem. The deprecated WithContext variants
 * read the given Context's resources instead.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static float spToPx(float sp) {
        // Multiplies by scaledDensity and adds 0.5 to the float result; at scaledDensity 2.0, 14
        // sp returns 28.5.
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f;
    }

    @Deprecated
    public static float spToPxWithContext(Context context, float sp) {
        return  sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f;
    }

    public static float pxToSp(float px) {
        // Divides, then adds 0.5; at scaledDensity 2.0, 28 px returns 14.5.
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f;
    }

    @Deprecated
    public static float pxToSpWithContext(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f;
    }

    public static float dpToPx(float dp) {
        // At density 2.75, 10 dp gives 27.5 + 0.5 = 28.0.
        return dp * Resources.getSystem().getDisplayMetrics().density + 0.5f;
    }

    @Deprecated
    public static float dpToPxWithContext(Context context, float dp) {
        // A null context returns -1.0 instead of throwing. spToPxWithContext and pxToSpWithContext
        // have no such check and throw NullPointerException on null.
        if (context == null) {
            return -1.0f;
        }
        return  dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density + 0.5f;
    }

    @Deprecated
    public static float pxToDpWithContext(Context context, float px) {
        if (context == null) {
            return -1.0f;
        }
        return px / context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static Point getScreenSize() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Point x is the width and y is the height, both in pixels.
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public static Point getScreenSizeFromContext(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * dpToPx cast to whole pixels; the added 0.5 makes the cast round to nearest.
     */
    public static int dp2px(float dp) {
        // At density 2.75, 10 dp gives 28.0, which casts to 28.
        return (int) dpToPx(dp);
    }

    public static int getScreenHeight(Context context) {
        return getScreenSizeFromContext(context).y;
    }

    /**
     * Height of the system status bar from the platform dimen, or 0 when it is not defined.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

}
