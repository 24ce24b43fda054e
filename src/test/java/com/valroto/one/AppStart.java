/*
 * Walks the app from its launcher screen as far as started screens lead, up to ten hops, building
 * each next activity from the intent the current one started. Its output is only the printed lines
 * and the saved image, so it has no assertions and fails only on an exception, such as a started
 * class that is not an Activity or a missing target directory.
 */
package com.valroto.one;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric, its host (README: the start command; not a test, surefire only runs it
 * when named): the App from the manifest is created, the launcher activity starts, each delay is let pass,
 * every screen reached is printed with its texts, and a PNG of the last one is saved to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Ten hops bound the walk, so two screens that keep starting each other still come to an
        // end.
        for (int i = 0; i < 10; i++) {
            System.out.println("screen: " + screen.getClass().getName() + texts(screen.getWindow().getDecorView()));
            // Five seconds of main-looper time let splash delays and posted work run before the
            // queue is read; a screen that waits longer than that is treated as the last.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // Read from this screen's shadow, so only screens that this screen started are
            // followed.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The class is looked up by name because the intent carries only the component;
            // asSubclass throws at once if it is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        // A view that was never laid out has 0 width or height, and createBitmap rejects 0, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode set on the class is what makes this draw real pixels.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start-screen.png");
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // Only shown, non-empty texts are kept, so hidden views and blank labels add nothing to
        // the printed line.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            sb.append(" [").append(((TextView) view).getText()).append("]");
        }
        // Depth-first: a group's children are visited in child order, and their texts are appended
        // after the group's own.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
