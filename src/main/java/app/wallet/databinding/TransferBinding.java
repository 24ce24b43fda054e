/*
 * Binds layout dialog_transfer: a LinearLayout root with a RoundedImageView icon, a NumberView and
 * four TextViews for amount, description, legal text and symbol. bind checks the six ids in the
 * order amount, description, icon, legal, number view, symbol and stops at the first absent one;
 * only a complete set yields a holder. Both inflate overloads inflate without attaching,
 * optionally add the view to the parent, then bind it.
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

import com.valroto.one.component.widget.NumberView;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

public final class TransferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView transferAmount;

    @NonNull
    public final TextView transferDescription;

    @NonNull
    public final RoundedImageView transferIcon;

    @NonNull
    public final TextView transferLegal;

    /**
     * Typed as the NumberView widget; the cast in bind fails with ClassCastException if the
     * transferNumberView id belongs to another view type.
     */
    @NonNull
    public final NumberView transferNumberView;

    @NonNull
    public final TextView transferSymbol;

    private TransferBinding(@NonNull LinearLayout rootView, @NonNull TextView transferAmount, @NonNull TextView transferDescription, @NonNull RoundedImageView transferIcon, @NonNull TextView transferLegal, @NonNull NumberView transferNumberView, @NonNull TextView transferSymbol) {
        this.rootView = rootView;
        this.transferAmount = transferAmount;
        this.transferDescription = transferDescription;
        this.transferIcon = transferIcon;
        this.transferLegal = transferLegal;
        this.transferNumberView = transferNumberView;
        this.transferSymbol = transferSymbol;
    }

    @NonNull
    public static TransferBinding bind(@NonNull View rootView) {
        // id always carries the id of the most recent lookup. With transferLegal absent, three
        // lookups succeed and that id reaches the exception.
        int id = R.id.transferAmount;
        TextView transferAmount = (TextView)rootView.findViewById(id);
        if (transferAmount != null) {
            id = R.id.transferDescription;
            TextView transferDescription = (TextView)rootView.findViewById(id);
            if (transferDescription != null) {
                id = R.id.transferIcon;
                RoundedImageView transferIcon = (RoundedImageView)rootView.findViewById(id);
                if (transferIcon != null) {
                    id = R.id.transferLegal;
                    TextView transferLegal = (TextView)rootView.findViewById(id);
                    if (transferLegal != null) {
                        id = R.id.transferNumberView;
                        NumberView transferNumberView = (NumberView)rootView.findViewById(id);
                        if (transferNumberView != null) {
                            id = R.id.transferSymbol;
                            TextView transferSymbol = (TextView)rootView.findViewById(id);
                            if (transferSymbol != null)
                                return new TransferBinding((LinearLayout)rootView, transferAmount, transferDescription, transferIcon, transferLegal, transferNumberView, transferSymbol);
                        }
                    }
                }
            }
        }
        // The message is built from the resource name, so a broken layout is diagnosed by id name
        // rather than by a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from the parent while keeping the inflated root as the return value.
        View root = inflater.inflate(R.layout.dialog_transfer, parent, false);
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
