/*
 * Binds the activity_bind_info layout to typed references: two text inputs, the send-code and
 * confirm controls, several panels and a divider. inflate hands the inflated root to bind, which
 * finds the eleven required children by ID in a fixed order. Only then does it build the holder,
 * so every public field is non-null. A missing child ends in an exception naming that child's
 * resource ID.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

public final class BindInfoBinding implements ViewBinding {

    /**
     * Layout root; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BackActionBar actionBar;

    @NonNull
    public final TextView bigTitle;

    @NonNull
    public final EditText accountInput;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final LinearLayout localeButtonLayout;

    @NonNull
    public final LinearLayout resetAccountLayout;

    @NonNull
    public final TextView sendCode;

    @NonNull
    public final RelativeLayout smsCodePanel;

    @NonNull
    public final TextView locationInfoText;

    @NonNull
    public final Button confirmButton;

    /**
     * Typed as plain View, so any view type at this ID is accepted.
     */
    @NonNull
    public final View dividerView;

    /**
     * Private; bind is the only caller, after checking all eleven children.
     */
    private BindInfoBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar, @NonNull TextView bigTitle, @NonNull EditText accountInput, @NonNull EditText codeInput, @NonNull LinearLayout localeButtonLayout, @NonNull LinearLayout resetAccountLayout, @NonNull TextView sendCode, @NonNull RelativeLayout smsCodePanel, @NonNull TextView locationInfoText, @NonNull Button confirmButton, @NonNull View dividerView) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.bigTitle = bigTitle;
        this.accountInput = accountInput;
        this.codeInput = codeInput;
        this.localeButtonLayout = localeButtonLayout;
        this.resetAccountLayout = resetAccountLayout;
        this.sendCode = sendCode;
        this.smsCodePanel = smsCodePanel;
        this.locationInfoText = locationInfoText;
        this.confirmButton = confirmButton;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static BindInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters to the inflater, which is always told not to
     * attach. When attachToParent is true the root is added here, and a null parent then throws
     * NullPointerException.
     */
    @NonNull
    public static BindInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bind_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is nested in the previous non-null check, and id is overwritten before each
     * lookup, so the throw below reports the first missing ID in this order. Example: with
     * action_bar and bigTitle present but et_bind_account absent, id stays R.id.et_bind_account
     * and the message names it.
     */
    @NonNull
    public static BindInfoBinding bind(@NonNull View view) {
        int id = R.id.action_bar;
        BackActionBar actionBar = view.findViewById(id);
        if (actionBar != null) {
            id = R.id.bigTitle;
            TextView bigTitle = view.findViewById(id);
            if (bigTitle != null) {
                id = R.id.et_bind_account;
                EditText accountInput = view.findViewById(id);
                if (accountInput != null) {
                    id = R.id.et_verification_code;
                    EditText codeInput = view.findViewById(id);
                    if (codeInput != null) {
                        id = R.id.ll_bind_locale_button;
                        LinearLayout localeButtonLayout = view.findViewById(id);
                        if (localeButtonLayout != null) {
                            id = R.id.ll_reset_locational_account;
                            LinearLayout resetAccountLayout = view.findViewById(id);
                            if (resetAccountLayout != null) {
                                id = R.id.sendCode;
                                TextView sendCode = view.findViewById(id);
                                if (sendCode != null) {
                                    id = R.id.sms_code_panel;
                                    RelativeLayout smsCodePanel = view.findViewById(id);
                                    if (smsCodePanel != null) {
                                        id = R.id.tv_bind_locational_info;
                                        TextView locationInfoText = view.findViewById(id);
                                        if (locationInfoText != null) {
                                            id = R.id.tv_confirm;
                                            // The view at tv_confirm is assigned to a Button
                                            // variable, and findViewById's generic result is cast
                                            // on assignment, so that view must be a Button or a
                                            // subclass of it.
                                            Button confirmButton = view.findViewById(id);
                                            if (confirmButton != null) {
                                                id = R.id.v_bind_locational_divider;
                                                View dividerView = view.findViewById(id);
                                                if (dividerView != null) {
                                                    // The cast fails with ClassCastException if the root
                                                    // is not a LinearLayout.
                                                    return new BindInfoBinding((LinearLayout) view, actionBar, bigTitle, accountInput, codeInput, localeButtonLayout, resetAccountLayout, sendCode, smsCodePanel, locationInfoText, confirmButton, dividerView);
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
        // Only reached after a null lookup; the message carries the full resource name of the
        // first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
