package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.R;

public final class FragmentMainChatBinding implements c_2 {
    @h0
    private final LinearLayout rootView;

    private FragmentMainChatBinding(@h0 LinearLayout rootView) {
        this.rootView = rootView;
    }

    @h0
    public static FragmentMainChatBinding bind(@h0 View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout has no child views to look up, so only the root is kept. It must be a
        // LinearLayout.
        return new FragmentMainChatBinding((LinearLayout) rootView);
    }

    @h0
    public static FragmentMainChatBinding inflate(@h0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @h0
    public static FragmentMainChatBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root; attaching happens afterwards only
        // when asked.
        View v = inflater.inflate(R.layout.fragment_main_chat, parent, false);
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
