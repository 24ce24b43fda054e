package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.R;
import com.valroto.one.component.widget.BackActionBar;

public final class ActivityAboutUsBinding implements c_2 {
    @h0
    private final LinearLayout rootView;

    @h0
    public final BackActionBar actionBar;

    @h0
    public final TextView tvAbout;

    @h0
    public final TextView tvBuild;

    @h0
    public final TextView tvContactsFox;

    @h0
    public final TextView tvPrivacy;

    @h0
    public final TextView tvUpgrade;

    @h0
    public final TextView tvUserTerms;

    @h0
    public final TextView tvVersionName;

    private ActivityAboutUsBinding(@h0 LinearLayout rootView,
                                   @h0 BackActionBar actionBar,
                                   @h0 TextView tvAbout,
                                   @h0 TextView tvBuild,
                                   @h0 TextView tvContactsFox,
                                   @h0 TextView tvPrivacy,
                                   @h0 TextView tvUpgrade,
                                   @h0 TextView tvUserTerms,
                                   @h0 TextView tvVersionName) {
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

    @h0
    public static ActivityAboutUsBinding bind(@h0 View rootView) {
        // Views are looked up in this order. The first missing one breaks out with id still
        // holding its id, so the exception names that view and later ones go unchecked.
        int id;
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

            // Reached only when all eight views were found. The root must be a LinearLayout or the
            // cast throws.
            return new ActivityAboutUsBinding((LinearLayout) rootView, actionBar, tvAbout, tvBuild,
                    tvContactsFox, tvPrivacy, tvUpgrade, tvUserTerms, tvVersionName);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @h0
    public static ActivityAboutUsBinding inflate(@h0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @h0
    public static ActivityAboutUsBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than parent; parent,
        // when given, still supplies its layout params. addView attaches it only on request.
        View v = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @h0
    @Override
    public LinearLayout a() {
        return rootView;
    }
}
