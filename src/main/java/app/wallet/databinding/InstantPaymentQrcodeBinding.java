/*
 * Binds layout dialog_instant_payment_qrcode, a RelativeLayout-rooted view with thirteen required
 * children: an image, three RoundedImageViews, a nested RelativeLayout, a FrameLayout and seven
 * TextViews. bind resolves the thirteen ids one after another and builds the holder only when
 * every one is present; otherwise it throws with the first missing id. The inflate overloads
 * produce the tree for bind. All fields are final, so a holder always refers to the one tree it
 * was bound to.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

public final class InstantPaymentQrcodeBinding implements ViewBinding {
    /**
     * Filled from the view with id amount. Several fields here have names that differ from their
     * ids (qrCode from qr_code, saveImage from save_image), so search by id when editing the
     * layout.
     */
    @NonNull
    public final TextView amountText;
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final ImageView qrCode;
    /**
     * A second RelativeLayout, found by id receipt_code; it is distinct from rootView, which is
     * the layout's own root.
     */
    @NonNull
    public final RelativeLayout receiptCode;
    @NonNull
    public final TextView receiptCodeAmount;
    @NonNull
    public final RoundedImageView receiptCodeAvatar;
    @NonNull
    public final RoundedImageView receiptCodeQrcode;
    @NonNull
    public final FrameLayout receiptCodeQrcodeContainer;
    @NonNull
    public final TextView receiptCodeSubtitle;
    @NonNull
    public final TextView receiptCodeTitle;
    @NonNull
    public final TextView receiptCodeUsername;
    @NonNull
    public final TextView saveImage;
    @NonNull
    public final TextView setClearAmount;
    /**
     * Kept private and exposed through getRoot; it is the view passed to bind, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Arguments are positional and several share a type, so bind must pass them in this exact
     * order. Swapping two TextViews such as receiptCodeTitle and receiptCodeSubtitle would still
     * compile but wire the wrong widget.
     */
    private InstantPaymentQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountText, @NonNull RoundedImageView avatar, @NonNull ImageView qrCode, @NonNull RelativeLayout receiptCode, @NonNull TextView receiptCodeAmount, @NonNull RoundedImageView receiptCodeAvatar, @NonNull RoundedImageView receiptCodeQrcode, @NonNull FrameLayout receiptCodeQrcodeContainer, @NonNull TextView receiptCodeSubtitle, @NonNull TextView receiptCodeTitle, @NonNull TextView receiptCodeUsername, @NonNull TextView saveImage, @NonNull TextView setClearAmount) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.avatar = avatar;
        this.qrCode = qrCode;
        this.receiptCode = receiptCode;
        this.receiptCodeAmount = receiptCodeAmount;
        this.receiptCodeAvatar = receiptCodeAvatar;
        this.receiptCodeQrcode = receiptCodeQrcode;
        this.receiptCodeQrcodeContainer = receiptCodeQrcodeContainer;
        this.receiptCodeSubtitle = receiptCodeSubtitle;
        this.receiptCodeTitle = receiptCodeTitle;
        this.receiptCodeUsername = receiptCodeUsername;
        this.saveImage = saveImage;
        this.setClearAmount = setClearAmount;
    }

    @NonNull
    public static InstantPaymentQrcodeBinding bind(@NonNull View rootView) {
        // Each step stores the id before searching, so if any of the thirteen lookups returns
        // null, id names that view on exit. For example, if receipt_code_title is missing, the
        // first nine lookups succeed and the message names receipt_code_title.
        int id = R.id.amount;
        TextView textView = (TextView) rootView.findViewById(id);
        if (textView != null) {
            id = R.id.avatar;
            RoundedImageView roundedImageView = (RoundedImageView) rootView.findViewById(id);
            if (roundedImageView != null) {
                id = R.id.qr_code;
                // The cast throws ClassCastException if a view with id qr_code exists but is not
                // an ImageView; the null checks only cover absent views.
                ImageView imageView = (ImageView) rootView.findViewById(id);
                if (imageView != null) {
                    id = R.id.receipt_code;
                    RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
                    if (relativeLayout != null) {
                        id = R.id.receipt_code_amount;
                        TextView textView2 = (TextView) rootView.findViewById(id);
                        if (textView2 != null) {
                            id = R.id.receipt_code_avatar;
                            RoundedImageView roundedImageView2 = (RoundedImageView) rootView.findViewById(id);
                            if (roundedImageView2 != null) {
                                id = R.id.receipt_code_qrcode;
                                RoundedImageView roundedImageView3 = (RoundedImageView) rootView.findViewById(id);
                                if (roundedImageView3 != null) {
                                    id = R.id.receipt_code_qrcode_container;
                                    FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
                                    if (frameLayout != null) {
                                        id = R.id.receipt_code_subtitle;
                                        TextView textView3 = (TextView) rootView.findViewById(id);
                                        if (textView3 != null) {
                                            id = R.id.receipt_code_title;
                                            TextView textView4 = (TextView) rootView.findViewById(id);
                                            if (textView4 != null) {
                                                id = R.id.receipt_code_username;
                                                TextView textView5 = (TextView) rootView.findViewById(id);
                                                if (textView5 != null) {
                                                    id = R.id.save_image;
                                                    TextView textView6 = (TextView) rootView.findViewById(id);
                                                    if (textView6 != null) {
                                                        id = R.id.set_clear_amount;
                                                        TextView textView7 = (TextView) rootView.findViewById(id);
                                                        if (textView7 != null) {
                                                            // The root is cast to RelativeLayout only after all
                                                            // children are found, so a missing child reports its
                                                            // id even when the root has another type.
                                                            return new InstantPaymentQrcodeBinding((RelativeLayout) rootView, textView, roundedImageView, imageView, relativeLayout, textView2, roundedImageView2, roundedImageView3, frameLayout, textView3, textView4, textView5, textView6, textView7);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here; getResourceName turns the stored int id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InstantPaymentQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstantPaymentQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the new root rather than the
        // parent; the parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_instant_payment_qrcode, parent, false);
        // This needs a non-null parent; the one-argument overload passes null with false, so it
        // never reaches addView.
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
