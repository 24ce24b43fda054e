/*
 * View binding for item_fox_detail_tab, a layout whose root is itself a TextView. Binding
 * therefore needs no child lookups; it only checks for null and casts the root.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;

public final class FoxDetailTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private FoxDetailTabBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FoxDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FoxDetailTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives the new TextView rather than the parent; it is
        // added by hand when attaching is requested.
        View root = inflater.inflate(R.layout.item_fox_detail_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FoxDetailTabBinding bind(@NonNull View rootView) {
        // A null root is rejected here, before the cast, with an exception that names the
        // parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than TextView fails this cast with a ClassCastException.
        return new FoxDetailTabBinding((TextView) rootView);
    }
}
