/*
 * Detects the soft keyboard opening and closing by comparing a view's visible window frame with
 * its root view height on every global layout pass. watchView registers the layout listener and
 * returns it, while watchActivity and watchFragment choose the view to watch. To stop, the
 * returned listener must be handed back to unwatchView or unwatchActivity. The keyboardShown flag
 * is shared by all views watched through one helper, and the listener is told only when that flag
 * changes.
 */
package com.valroto.one.common.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

public class KeyboardVisibilityHelper {
    public KeyboardVisibilityListener listener;
    /**
     * Last reported state; it starts false, so a first layout pass without a keyboard reports
     * nothing.
     */
    public boolean keyboardShown = false;

    public ViewTreeObserver.OnGlobalLayoutListener watchActivity(Activity activity) {
        // android.R.id.content is the frame that holds the activity's own layout.
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return watchView(content);
    }

    /**
     * Watches the fragment's view. Keep the returned listener for unwatchView.
     */
    public ViewTreeObserver.OnGlobalLayoutListener watchFragment(Fragment fragment) {
        // getView() is null before the fragment's view exists, so call this only after that view
        // is created.
        return watchView(fragment.getView());
    }

    public ViewTreeObserver.OnGlobalLayoutListener watchView(final View view) {
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - (r.bottom - r.top);

                // Example: root height 2340 with frame top 80 and bottom 2340 gives 80, so closed;
                // with bottom 1400 the gap is 1020, so open.
                if (keypadHeight > 100) {
                    // keyboard is opened
                    if (!keyboardShown) {
                        keyboardShown = true;
                        if (listener != null) {
                            listener.onKeyboardVisibilityChanged(true);
                        }
                    }
                } else {
                    // keyboard is closed
                    if (keyboardShown) {
                        keyboardShown = false;
                        if (listener != null) {
                            listener.onKeyboardVisibilityChanged(false);
                        }
                    }
                }
            }
        };

        view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        return globalLayoutListener;
    }

    public KeyboardVisibilityHelper setListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
        return KeyboardVisibilityHelper.this;
    }

    public void unwatchActivity(Activity activity, ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        unwatchView(content, globalLayoutListener);
    }

    public void unwatchView(final View view, ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, so a dead observer is skipped.
        if (view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }
}
