/*
 * Binds fragment_main_chat, which exposes no child views. bind only checks the root for null and
 * casts it to LinearLayout. inflate creates the layout, attaches it to parent when asked, and
 * binds it.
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

public final class FragmentMainChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentMainChatBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentMainChatBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new FragmentMainChatBinding((LinearLayout) rootView);
    }

    @NonNull
    public static FragmentMainChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because the view is added to it
        // directly.
        View v = inflater.inflate(R.layout.fragment_main_chat, parent, false);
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
