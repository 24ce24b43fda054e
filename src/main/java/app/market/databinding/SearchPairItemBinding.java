/*
 * View binding for item_search_pair, a row with an icon, base and quote labels and an add button
 * under a RelativeLayout root. inflate builds the row and calls bind. bind resolves the four child
 * views by ID in the order add, base, icon, quote, and throws with the resource name of the first
 * one missing. The result exposes the views directly so a list item can be filled without repeated
 * lookups.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.market.R;

public final class SearchPairItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Must be an ImageButton in the layout; another view type under this ID makes the assignment
     * in bind throw ClassCastException.
     */
    @NonNull
    public final ImageButton add;

    @NonNull
    public final TextView base;

    /**
     * Typed as RoundedImageView, so the layout must use that widget class under the icon ID.
     */
    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final TextView quote;

    private SearchPairItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton add,
            @NonNull TextView base, @NonNull RoundedImageView icon, @NonNull TextView quote) {
        this.rootView = rootView;
        this.add = add;
        this.base = base;
        this.icon = icon;
        this.quote = quote;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchPairItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPairItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the row, then attaches it by
        // hand when asked; parent must then be non-null.
        View root = inflater.inflate(R.layout.item_search_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchPairItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw with id set to the ID that failed, so the error
        // names exactly one view.
        missingId: {
            id = R.id.add;
            ImageButton add = rootView.findViewById(id);
            if (add == null) {
                break missingId;
            }

            id = R.id.base;
            TextView base = rootView.findViewById(id);
            if (base == null) {
                break missingId;
            }

            id = R.id.icon;
            RoundedImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.quote;
            TextView quote = rootView.findViewById(id);
            if (quote == null) {
                break missingId;
            }

            // All four views were found; the cast requires the root to be a RelativeLayout.
            return new SearchPairItemBinding((RelativeLayout) rootView, add, base, icon, quote);
        }
        // The message uses the resource name, such as the full name of R.id.quote when that view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
