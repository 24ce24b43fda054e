/*
 * View binding for the wallet address list item, rooted at a RelativeLayout. Its descendants
 * include a SwipeLayout from the daimajia swipe library, address and label texts, edit and remove
 * texts, a content container and a divider. Both inflate overloads end in bind. bind finds the
 * seven children by id and constructs the binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.valroto.one.wallet.R;

public final class ItemWalletAddressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TextView address;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView edit;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView remove;
    @NonNull
    public final SwipeLayout swipeLayout;

    /**
     * Reached only from bind once all seven lookups succeeded, so every field is non-null from
     * construction on.
     */
    private ItemWalletAddressBinding(@NonNull RelativeLayout root, @NonNull TextView address, @NonNull LinearLayout contentLayout, @NonNull View divider, @NonNull TextView edit, @NonNull TextView label, @NonNull TextView remove, @NonNull SwipeLayout swipeLayout) {
        this.root = root;
        this.address = address;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.edit = edit;
        this.label = label;
        this.remove = remove;
        this.swipeLayout = swipeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemWalletAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached item with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, a given parent only contributes layout params, and the returned
        // view stays the RelativeLayout item root that bind expects.
        View root = inflater.inflate(R.layout.item_wallet_address, parent, false);
        // addView is called on parent directly, so parent must be non-null when attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalletAddressBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            // Because id is updated before each lookup, it names the first absent view. For
            // example, with address, contentLayout and divider present but edit absent, the
            // message names R.id.edit.
            id = R.id.address;
            TextView address = rootView.findViewById(id);
            if (address != null) {
                id = R.id.contentLayout;
                LinearLayout contentLayout = rootView.findViewById(id);
                if (contentLayout != null) {
                    id = R.id.divider;
                    View divider = rootView.findViewById(id);
                    if (divider != null) {
                        id = R.id.edit;
                        TextView edit = rootView.findViewById(id);
                        if (edit != null) {
                            id = R.id.label;
                            TextView label = rootView.findViewById(id);
                            if (label != null) {
                                id = R.id.remove;
                                TextView remove = rootView.findViewById(id);
                                if (remove != null) {
                                    id = R.id.swipeLayout;
                                    SwipeLayout swipeLayout = rootView.findViewById(id);
                                    if (swipeLayout != null) {
                                        // The root must itself be a RelativeLayout, or this cast
                                        // throws even when every child is present.
                                        return new ItemWalletAddressBinding((RelativeLayout) rootView, address, contentLayout, divider, edit, label, remove, swipeLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The numeric id is converted to its package:type/entry resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
