/*
 * Binds the activity_flutter_container layout, whose root is itself the only bound view. bind
 * casts the root to LinearLayout and stores that one object as both the root and container.
 * inflate creates the layout, adds it to parent if asked, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;

public final class ActivityFlutterContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    private ActivityFlutterContainerBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public static ActivityFlutterContainerBinding bind(@NonNull View rootView) {
        // There are no child lookups to fail, so a null root is rejected here with a
        // NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container and rootView are the same object, so views added to container go straight into
        // the root.
        LinearLayout container = (LinearLayout) rootView;

        return new ActivityFlutterContainerBinding((LinearLayout) rootView, container);
    }

    @NonNull
    public static ActivityFlutterContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlutterContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.activity_flutter_container, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
