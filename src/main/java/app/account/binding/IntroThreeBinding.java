/*
 * Binds the third intro page layout to its button and top panel. inflate hands the inflated root
 * to bind, which looks up both children and builds the holder only if both exist. Otherwise it
 * throws with the missing ID's resource name.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;

public final class IntroThreeBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout topPanel;

    private IntroThreeBinding(@NonNull RelativeLayout rootView, @NonNull Button button, @NonNull LinearLayout topPanel) {
        this.rootView = rootView;
        this.button = button;
        this.topPanel = topPanel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout root; attaching, if asked,
        // happens via addView.
        View root = inflater.inflate(R.layout.fragment_v2_intro_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up button first. If it is missing, id still holds R.id.button, so the message names it
     * even when topPanel is also absent.
     */
    @NonNull
    public static IntroThreeBinding bind(@NonNull View view) {
        int id = R.id.button;
        Button button = view.findViewById(id);
        if (button != null) {
            id = R.id.topPanel;
            LinearLayout topPanel = view.findViewById(id);
            if (topPanel != null) {
                // Both children were found; the root must be a RelativeLayout or the cast throws
                // ClassCastException.
                return new IntroThreeBinding((RelativeLayout) view, button, topPanel);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
