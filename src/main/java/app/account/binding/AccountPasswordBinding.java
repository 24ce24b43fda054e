/*
 * Binds the account-and-password screen layout to typed view references. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up each required child by ID and
 * builds an immutable holder, and callers then reach the widgets through the public final fields
 * and the root through getRoot. A missing child stops construction with an exception naming that
 * child's resource, so an instance never holds a null view.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

/**
 * Immutable holder: every field is set once in the private constructor, which only bind calls.
 */
public final class AccountPasswordBinding implements ViewBinding {

    /**
     * Outermost view of the layout; bind casts the given view to LinearLayout, so the layout's
     * root must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BackActionBar actionBar;

    @NonNull
    public final Switch connectMixinSwitch;

    @NonNull
    public final TextView mixinName;

    @NonNull
    public final RelativeLayout changePhoneLayout;

    @NonNull
    public final RelativeLayout fingerprintLayout;

    @NonNull
    public final RelativeLayout loginPasswordLayout;

    @NonNull
    public final RelativeLayout logoutLayout;

    @NonNull
    public final RelativeLayout pinLayout;

    @NonNull
    public final Switch fingerprintSwitch;

    @NonNull
    public final TextView changePhoneText;

    @NonNull
    public final TextView fingerprintText;

    @NonNull
    public final TextView loginPasswordText;

    @NonNull
    public final TextView logoutText;

    @NonNull
    public final TextView pinText;

    /**
     * Private, so instances come only from bind, after every reference has been checked non-null.
     */
    private AccountPasswordBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar, @NonNull Switch connectMixinSwitch, @NonNull TextView mixinName, @NonNull RelativeLayout changePhoneLayout, @NonNull RelativeLayout fingerprintLayout, @NonNull RelativeLayout loginPasswordLayout, @NonNull RelativeLayout logoutLayout, @NonNull RelativeLayout pinLayout, @NonNull Switch fingerprintSwitch, @NonNull TextView changePhoneText, @NonNull TextView fingerprintText, @NonNull TextView loginPasswordText, @NonNull TextView logoutText, @NonNull TextView pinText) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.connectMixinSwitch = connectMixinSwitch;
        this.mixinName = mixinName;
        this.changePhoneLayout = changePhoneLayout;
        this.fingerprintLayout = fingerprintLayout;
        this.loginPasswordLayout = loginPasswordLayout;
        this.logoutLayout = logoutLayout;
        this.pinLayout = pinLayout;
        this.fingerprintSwitch = fingerprintSwitch;
        this.changePhoneText = changePhoneText;
        this.fingerprintText = fingerprintText;
        this.loginPasswordText = loginPasswordText;
        this.logoutText = logoutText;
        this.pinText = pinText;
    }

    /**
     * Returns the view passed to bind, for use as a content view or for attaching to a container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static AccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root's layout parameters are resolved
     * against it, and attach is always false. When asked, attaching is done here with addView, so
     * bind still receives the layout root rather than the parent. attachToParent true with a null
     * parent throws NullPointerException at addView.
     */
    @NonNull
    public static AccountPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_and_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks children up in a fixed order, from action_bar to tv_pin, nesting each next lookup
     * inside the previous null check. id always holds the ID last looked up, so a null result
     * falls through to the throw with that ID. For example, if rl_logout is absent, id is
     * R.id.rl_logout and the message names it, even if later views are also missing.
     */
    @NonNull
    public static AccountPasswordBinding bind(@NonNull View view) {
        // findViewById searches view and its descendants, so a child nested at any depth is found.
        int id = R.id.action_bar;
        BackActionBar actionBar = view.findViewById(id);
        if (actionBar != null) {
            id = R.id.connectMixin;
            Switch connectMixinSwitch = view.findViewById(id);
            if (connectMixinSwitch != null) {
                id = R.id.mixinName;
                TextView mixinName = view.findViewById(id);
                if (mixinName != null) {
                    id = R.id.rl_change_phone;
                    RelativeLayout changePhoneLayout = view.findViewById(id);
                    if (changePhoneLayout != null) {
                        id = R.id.rl_fingerprint;
                        RelativeLayout fingerprintLayout = view.findViewById(id);
                        if (fingerprintLayout != null) {
                            id = R.id.rl_login_password;
                            RelativeLayout loginPasswordLayout = view.findViewById(id);
                            if (loginPasswordLayout != null) {
                                id = R.id.rl_logout;
                                RelativeLayout logoutLayout = view.findViewById(id);
                                if (logoutLayout != null) {
                                    id = R.id.rl_pin;
                                    RelativeLayout pinLayout = view.findViewById(id);
                                    if (pinLayout != null) {
                                        id = R.id.switch_fingerprint;
                                        Switch fingerprintSwitch = view.findViewById(id);
                                        if (fingerprintSwitch != null) {
                                            id = R.id.tv_change_phone;
                                            TextView changePhoneText = view.findViewById(id);
                                            if (changePhoneText != null) {
                                                id = R.id.tv_fingerprint;
                                                TextView fingerprintText = view.findViewById(id);
                                                if (fingerprintText != null) {
                                                    id = R.id.tv_login_password;
                                                    TextView loginPasswordText = view.findViewById(id);
                                                    if (loginPasswordText != null) {
                                                        id = R.id.tv_logout;
                                                        TextView logoutText = view.findViewById(id);
                                                        if (logoutText != null) {
                                                            id = R.id.tv_pin;
                                                            TextView pinText = view.findViewById(id);
                                                            if (pinText != null) {
                                                                // All fourteen children were found; the cast to
                                                                // LinearLayout throws ClassCastException if view is
                                                                // some other type.
                                                                return new AccountPasswordBinding((LinearLayout) view, actionBar, connectMixinSwitch, mixinName, changePhoneLayout, fingerprintLayout, loginPasswordLayout, logoutLayout, pinLayout, fingerprintSwitch, changePhoneText, fingerprintText, loginPasswordText, logoutText, pinText);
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
        }
        // Reached only when some lookup returned null; getResourceName turns that ID into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
