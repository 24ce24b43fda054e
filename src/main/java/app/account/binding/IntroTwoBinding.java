/*
 * Wraps the second intro page layout, a RelativeLayout root with no child references. inflate
 * inflates it and hands the root to bind, which null-checks and casts it.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;

public final class IntroTwoBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    private IntroTwoBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_v2_intro_2, parent, false);
        // attachToParent true needs a non-null parent, since the root is added here rather than by
        // the inflater.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroTwoBinding bind(@NonNull View view) {
        if (view == null) throw new NullPointerException("rootView");
        // The cast requires the layout root to be a RelativeLayout.
        return new IntroTwoBinding((RelativeLayout) view);
    }
}
