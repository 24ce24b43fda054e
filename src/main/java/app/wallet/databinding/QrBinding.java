/*
 * Binds layout dialog_qr, a LinearLayout root holding a RoundedImageView, a TextView and a
 * FrameLayout, found by ids d_qr_code, d_qr_content and qr_content. The inflate overloads create
 * the tree and pass its root to bind. bind either returns a holder with all three references or
 * throws naming the first id not found.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

public final class QrBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView dQrCode;

    @NonNull
    public final TextView dQrContent;

    /**
     * Comes from id qr_content, while the similarly named dQrContent comes from d_qr_content; they
     * are different views of different types.
     */
    @NonNull
    public final FrameLayout qrContent;

    private QrBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView dQrCode, @NonNull TextView dQrContent, @NonNull FrameLayout qrContent) {
        this.rootView = rootView;
        this.dQrCode = dQrCode;
        this.dQrContent = dQrContent;
        this.qrContent = qrContent;
    }

    @NonNull
    public static QrBinding bind(@NonNull View rootView) {
        // Lookups run d_qr_code, then d_qr_content, then qr_content. For example, when only
        // qr_content is absent, the first two succeed and the exception names qr_content.
        int id = R.id.d_qr_code;
        RoundedImageView dQrCode = (RoundedImageView)rootView.findViewById(id);
        if (dQrCode != null) {
            id = R.id.d_qr_content;
            TextView dQrContent = (TextView)rootView.findViewById(id);
            if (dQrContent != null) {
                id = R.id.qr_content;
                FrameLayout qrContent = (FrameLayout)rootView.findViewById(id);
                if (qrContent != null)
                    return new QrBinding((LinearLayout)rootView, dQrCode, dQrContent, qrContent);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static QrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_qr, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws.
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
