/*
 * Binds a LinearLayout-rooted withdrawal layout to ten typed view fields. inflate inflates the
 * layout, optionally adds it to a parent, then passes the root to bind. bind resolves each ID in
 * declaration order and returns an instance only when all ten exist. A view that is not found ends
 * in a NullPointerException naming its resource, and a view of the wrong class ends in a
 * ClassCastException from its cast.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

public final class IotcWithdrawBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the same object as the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final BackActionBar actionBar;

    @NonNull
    public final EditText amount;

    @NonNull
    public final TextView balance;

    @NonNull
    public final RoundedImageView coinIcon;

    @NonNull
    public final TextView coinName;

    @NonNull
    public final LinearLayout coinSelect;

    @NonNull
    public final TextView coinSymbol;

    @NonNull
    public final TextView iotcHelp;

    @NonNull
    public final TextView iotcTransaction;

    @NonNull
    public final ImageView walletWithdrawBalanceIcon;

    /**
     * Private, so instances come only from bind, which has already rejected null views.
     */
    private IotcWithdrawBinding(@NonNull LinearLayout rootLayout, @NonNull BackActionBar actionBar,
            @NonNull EditText amount, @NonNull TextView balance, @NonNull RoundedImageView coinIcon,
            @NonNull TextView coinName, @NonNull LinearLayout coinSelect,
            @NonNull TextView coinSymbol, @NonNull TextView iotcHelp,
            @NonNull TextView iotcTransaction, @NonNull ImageView walletWithdrawBalanceIcon) {
        this.rootLayout = rootLayout;
        this.actionBar = actionBar;
        this.amount = amount;
        this.balance = balance;
        this.coinIcon = coinIcon;
        this.coinName = coinName;
        this.coinSelect = coinSelect;
        this.coinSymbol = coinSymbol;
        this.iotcHelp = iotcHelp;
        this.iotcTransaction = iotcTransaction;
        this.walletWithdrawBalanceIcon = walletWithdrawBalanceIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IotcWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root that has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IotcWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the layout's own root, which bind
        // requires to be a LinearLayout. The parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_iotc_witdraw_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IotcWithdrawBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and the first failure wins. If both amount and balance were
        // absent, id would still hold R.id.amount when the block is left.
        missingId: {
            id = R.id.action_bar;
            BackActionBar actionBar = (BackActionBar) rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.amount;
            // findViewById searches the whole subtree, so the view may sit at any depth. The cast
            // fails with ClassCastException if that ID belongs to a view that is not an EditText.
            EditText amount = (EditText) rootView.findViewById(id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.balance;
            TextView balance = (TextView) rootView.findViewById(id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.coinIcon;
            RoundedImageView coinIcon = (RoundedImageView) rootView.findViewById(id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.coinName;
            TextView coinName = (TextView) rootView.findViewById(id);
            if (coinName == null) {
                break missingId;
            }

            id = R.id.coinSelect;
            LinearLayout coinSelect = (LinearLayout) rootView.findViewById(id);
            if (coinSelect == null) {
                break missingId;
            }

            id = R.id.coinSymbol;
            TextView coinSymbol = (TextView) rootView.findViewById(id);
            if (coinSymbol == null) {
                break missingId;
            }

            id = R.id.iotc_help;
            TextView iotcHelp = (TextView) rootView.findViewById(id);
            if (iotcHelp == null) {
                break missingId;
            }

            id = R.id.iotc_transaction;
            TextView iotcTransaction = (TextView) rootView.findViewById(id);
            if (iotcTransaction == null) {
                break missingId;
            }

            id = R.id.wallet_withdraw_balance_icon;
            ImageView walletWithdrawBalanceIcon = (ImageView) rootView.findViewById(id);
            if (walletWithdrawBalanceIcon == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded.
            return new IotcWithdrawBinding((LinearLayout) rootView, actionBar, amount, balance,
                    coinIcon, coinName, coinSelect, coinSymbol, iotcHelp, iotcTransaction,
                    walletWithdrawBalanceIcon);
        }
        // id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
