/*
 * Holds typed references to the views of the activity_about_us layout. inflate creates the layout
 * and hands its root to bind, which looks up each required child by id and builds the binding only
 * if all of them exist. The first missing child stops the lookup and raises a NullPointerException
 * naming that id. A layout that drops or renames one of these ids therefore fails at bind time,
 * not later when the field is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.valroto.one.component.widget.BackActionBar;

public final class ActivityAboutUsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BackActionBar actionBar;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvBuild;

    @NonNull
    public final TextView tvContactsFox;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvUpgrade;

    @NonNull
    public final TextView tvUserTerms;

    @NonNull
    public final TextView tvVersionName;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
                                   @NonNull BackActionBar actionBar,
                                   @NonNull TextView tvAbout,
                                   @NonNull TextView tvBuild,
                                   @NonNull TextView tvContactsFox,
                                   @NonNull TextView tvPrivacy,
                                   @NonNull TextView tvUpgrade,
                                   @NonNull TextView tvUserTerms,
                                   @NonNull TextView tvVersionName) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.tvAbout = tvAbout;
        this.tvBuild = tvBuild;
        this.tvContactsFox = tvContactsFox;
        this.tvPrivacy = tvPrivacy;
        this.tvUpgrade = tvUpgrade;
        this.tvUserTerms = tvUserTerms;
        this.tvVersionName = tvVersionName;
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Any break leaves this labeled block and skips the return, falling through to the error
        // below.
        missingId:
        {
            id = R.id.action_bar;
            BackActionBar actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.tv_about;
            TextView tvAbout = rootView.findViewById(id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tv_build;
            TextView tvBuild = rootView.findViewById(id);
            if (tvBuild == null) {
                break missingId;
            }

            id = R.id.tv_contacts_fox;
            TextView tvContactsFox = rootView.findViewById(id);
            if (tvContactsFox == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_upgrade;
            TextView tvUpgrade = rootView.findViewById(id);
            if (tvUpgrade == null) {
                break missingId;
            }

            id = R.id.tv_user_terms;
            TextView tvUserTerms = rootView.findViewById(id);
            if (tvUserTerms == null) {
                break missingId;
            }

            id = R.id.tv_version_name;
            TextView tvVersionName = rootView.findViewById(id);
            if (tvVersionName == null) {
                break missingId;
            }

            // Casts the root itself. A root that is not a LinearLayout throws ClassCastException
            // here even when every child exists.
            return new ActivityAboutUsBinding((LinearLayout) rootView, actionBar, tvAbout, tvBuild,
                    tvContactsFox, tvPrivacy, tvUpgrade, tvUserTerms, tvVersionName);
        }
        // getResourceName gives the full package:type/name form, so a missing tv_build yields a
        // message ending in :id/tv_build.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attaching off even when asked to attach, so inflate returns the new view
        // rather than parent, while parent still supplies layout parameters. Attaching then
        // happens by hand, which needs a non-null parent whenever attachToParent is true.
        View v = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
