/*
 * Holds typed references to the five required child views of layout dialog_wallet_address under
 * its LinearLayout root: two TextViews, a PlaceHolderView, a RecyclerView and an EditText search
 * field. The inflate overloads create the view tree and hand it to bind. bind finds each child by
 * id in a fixed order and either builds the immutable holder or throws naming the missing id.
 * Callers then reach the widgets through the public final fields and the root through getRoot.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.PlaceHolderView;
import com.valroto.one.wallet.R;

public final class DialogWalletAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mixinPanel;

    @NonNull
    public final PlaceHolderView placeHolder;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final EditText searchBar;

    @NonNull
    public final TextView viaMixin;

    private DialogWalletAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView mixinPanel, @NonNull PlaceHolderView placeHolder, @NonNull RecyclerView recyclerview, @NonNull EditText searchBar, @NonNull TextView viaMixin) {
        this.rootView = rootView;
        this.mixinPanel = mixinPanel;
        this.placeHolder = placeHolder;
        this.recyclerview = recyclerview;
        this.searchBar = searchBar;
        this.viaMixin = viaMixin;
    }

    @NonNull
    public static DialogWalletAddressBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null and control falls
        // out of the nesting, id still holds the id that failed. The lookups after it never run.
        int id = R.id.mixinPanel;
        TextView mixinPanel = (TextView)rootView.findViewById(id);
        if (mixinPanel != null) {
            id = R.id.placeHolder;
            PlaceHolderView placeHolder = (PlaceHolderView)rootView.findViewById(id);
            if (placeHolder != null) {
                id = R.id.recyclerview;
                RecyclerView recyclerview = (RecyclerView)rootView.findViewById(id);
                if (recyclerview != null) {
                    id = R.id.searchBar;
                    EditText searchBar = (EditText)rootView.findViewById(id);
                    if (searchBar != null) {
                        id = R.id.viaMixin;
                        TextView viaMixin = (TextView)rootView.findViewById(id);
                        if (viaMixin != null)
                            return new DialogWalletAddressBinding((LinearLayout)rootView, mixinPanel, placeHolder, recyclerview, searchBar, viaMixin);
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry name. For example, a layout lacking
        // searchBar throws with a message ending in id/searchBar, because the three ids checked
        // before it were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogWalletAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWalletAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_wallet_address, parent, false);
        // attachToParent true together with the null parent of the one-argument overload would
        // throw here, so attaching requires a real parent.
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
