/*
 * Binds layout view_clipboard_tips, a RelativeLayout-rooted view with no child references kept.
 * inflate creates the view and passes it to bind, which wraps the root for getRoot to return.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.wallet.R;

public final class ClipboardTipsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ClipboardTipsBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ClipboardTipsBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            return new ClipboardTipsBinding((RelativeLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ClipboardTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClipboardTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the new view rather than the parent.
        // The parent, when given, only lets the inflater build layout params for it. Attaching
        // happens below, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_clipboard_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
