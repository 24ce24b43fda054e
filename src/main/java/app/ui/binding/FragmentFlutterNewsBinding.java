package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.R;

public final class FragmentFlutterNewsBinding implements c_2 {
    @h0
    private final LinearLayout rootView;

    @h0
    public final LinearLayout newsContainer;

    private FragmentFlutterNewsBinding(@h0 LinearLayout rootView,
                                       @h0 LinearLayout newsContainer) {
        this.rootView = rootView;
        this.newsContainer = newsContainer;
    }

    @h0
    public static FragmentFlutterNewsBinding bind(@h0 View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root is itself the news container, so both fields hold the same view. A root
        // that is not a LinearLayout throws ClassCastException.
        LinearLayout newsContainer = (LinearLayout) rootView;

        return new FragmentFlutterNewsBinding((LinearLayout) rootView, newsContainer);
    }

    @h0
    public static FragmentFlutterNewsBinding inflate(@h0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @h0
    public static FragmentFlutterNewsBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself, which bind needs.
        // Attaching is done separately and only when asked.
        View v = inflater.inflate(R.layout.fragment_flutter_news, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @h0
    @Override
    public LinearLayout a() {
        return rootView;
    }
}
