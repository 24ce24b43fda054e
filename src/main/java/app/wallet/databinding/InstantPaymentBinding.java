/*
 * Wraps an inflated payment-screen layout whose root is a RelativeLayout, and holds direct
 * references to seven of its child views so callers need no further lookups. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up every required ID in a
 * fixed order and builds the instance only when all seven are present; otherwise it throws. The
 * fields point at live views in the hierarchy.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.wallet.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class InstantPaymentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BackActionBar actionBar;

    @NonNull
    public final RelativeLayout bottomView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final DecoratedBarcodeView qrDecoratedBarcodeView;

    @NonNull
    public final RelativeLayout scanView;

    @NonNull
    public final TextView tvMyReceiptCode;

    @NonNull
    public final View vAnchor;

    private InstantPaymentBinding(@NonNull RelativeLayout rootView, @NonNull BackActionBar actionBar,
            @NonNull RelativeLayout bottomView, @NonNull RelativeLayout container,
            @NonNull DecoratedBarcodeView qrDecoratedBarcodeView,
            @NonNull RelativeLayout scanView, @NonNull TextView tvMyReceiptCode,
            @NonNull View vAnchor) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.bottomView = bottomView;
        this.container = container;
        this.qrDecoratedBarcodeView = qrDecoratedBarcodeView;
        this.scanView = scanView;
        this.tvMyReceiptCode = tvMyReceiptCode;
        this.vAnchor = vAnchor;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstantPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstantPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when attachToParent is true, so the
        // returned view is the layout root itself rather than the parent. A non-null parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_instant_payment, parent, false);
        // Attaching is done here by hand. Passing true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstantPaymentBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID before the lookup, so breaking out leaves id on the first view
        // not found. E.g. if only bottom_view is absent, id is R.id.bottom_view and the message
        // names it.
        missingId: {
            id = R.id.action_bar;
            BackActionBar actionBar = (BackActionBar) rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            RelativeLayout bottomView = (RelativeLayout) rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.qr_decoratedbarcodeview;
            DecoratedBarcodeView qrDecoratedBarcodeView = (DecoratedBarcodeView) rootView.findViewById(id);
            if (qrDecoratedBarcodeView == null) {
                break missingId;
            }

            id = R.id.scan_view;
            RelativeLayout scanView = (RelativeLayout) rootView.findViewById(id);
            if (scanView == null) {
                break missingId;
            }

            id = R.id.tv_my_receipt_code;
            TextView tvMyReceiptCode = (TextView) rootView.findViewById(id);
            if (tvMyReceiptCode == null) {
                break missingId;
            }

            id = R.id.v_anchor;
            View vAnchor = rootView.findViewById(id);
            if (vAnchor == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new InstantPaymentBinding((RelativeLayout) rootView, actionBar, bottomView,
                    container, qrDecoratedBarcodeView, scanView, tvMyReceiptCode, vAnchor);
        }
        // getResourceName turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
