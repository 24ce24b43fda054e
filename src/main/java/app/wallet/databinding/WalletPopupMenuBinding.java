/*
 * Binds layout view_wallet_popup_menu, a LinearLayout holding two TextViews with ids management
 * and snapshots. inflate builds the tree and defers to bind, which fetches management, then
 * snapshots, and throws with the first missing id. getRoot returns the root cast in bind.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.wallet.R;

public final class WalletPopupMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView management;

    @NonNull
    public final TextView snapshots;

    private WalletPopupMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView management, @NonNull TextView snapshots) {
        this.rootView = rootView;
        this.management = management;
        this.snapshots = snapshots;
    }

    @NonNull
    public static WalletPopupMenuBinding bind(@NonNull View rootView) {
        // If management is absent, snapshots is never looked up, and the exception names
        // management even if snapshots is also missing.
        int id = R.id.management;
        TextView management = (TextView)rootView.findViewById(id);
        if (management != null) {
            id = R.id.snapshots;
            TextView snapshots = (TextView)rootView.findViewById(id);
            // The root is cast to LinearLayout only here, after both children exist, so a
            // non-LinearLayout root surfaces as ClassCastException rather than as the missing-view
            // message.
            if (snapshots != null)
                return new WalletPopupMenuBinding((LinearLayout)rootView, management, snapshots);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WalletPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletPopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_wallet_popup_menu, parent, false);
        // Requires a parent when attachToParent is true; the single-argument inflate always passes
        // false, so it never attaches.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
