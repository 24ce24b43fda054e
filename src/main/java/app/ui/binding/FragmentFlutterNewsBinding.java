/*
 * Binds fragment_flutter_news, whose LinearLayout root doubles as newsContainer. With no child
 * lookups, bind only rejects a null root and casts it.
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

public final class FragmentFlutterNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout newsContainer;

    private FragmentFlutterNewsBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout newsContainer) {
        this.rootView = rootView;
        this.newsContainer = newsContainer;
    }

    @NonNull
    public static FragmentFlutterNewsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // newsContainer is the root itself, not a child; a root of any other type fails this cast
        // with ClassCastException.
        LinearLayout newsContainer = (LinearLayout) rootView;

        return new FragmentFlutterNewsBinding((LinearLayout) rootView, newsContainer);
    }

    @NonNull
    public static FragmentFlutterNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlutterNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to inflate, so the new root is returned. When
        // attachToParent is true, parent must be non-null for addView.
        View v = inflater.inflate(R.layout.fragment_flutter_news, parent, false);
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
