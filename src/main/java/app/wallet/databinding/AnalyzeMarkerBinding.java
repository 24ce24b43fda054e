/*
 * Wraps the view inflated from layout v_analyze_marker, whose root must be a RelativeLayout; no
 * child views are referenced. Both inflate overloads pass the new tree to bind, which only
 * null-checks and casts the root. getRoot then returns that same root.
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

public final class AnalyzeMarkerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private AnalyzeMarkerBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static AnalyzeMarkerBinding bind(@NonNull View rootView) {
        // Casting null to RelativeLayout succeeds in Java, so without this check a null root would
        // be stored silently and only surface when getRoot is used.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AnalyzeMarkerBinding((RelativeLayout) rootView);
    }

    @NonNull
    public static AnalyzeMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnalyzeMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.v_analyze_marker, parent, false);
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
