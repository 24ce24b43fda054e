package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.R;
import com.valroto.one.component.widget.BackActionBar;

public final class ActivityExploreSettingBinding implements c_2 {
    @h0
    private final LinearLayout rootView;

    @h0
    public final RecyclerView exploreSettingList;

    @h0
    public final TextView languageTitle;

    @h0
    public final TextView languageValue;

    @h0
    public final BackActionBar actionBar;

    @h0
    public final RelativeLayout newsLanguage;

    private ActivityExploreSettingBinding(@h0 LinearLayout rootView,
                                          @h0 RecyclerView exploreSettingList,
                                          @h0 TextView languageTitle,
                                          @h0 TextView languageValue,
                                          @h0 BackActionBar actionBar,
                                          @h0 RelativeLayout newsLanguage) {
        this.rootView = rootView;
        this.exploreSettingList = exploreSettingList;
        this.languageTitle = languageTitle;
        this.languageValue = languageValue;
        this.actionBar = actionBar;
        this.newsLanguage = newsLanguage;
    }

    @h0
    public static ActivityExploreSettingBinding bind(@h0 View rootView) {
        // Lookups run in this order. The first view not found breaks out with id still set to its
        // id, so only that one is reported even if several are missing.
        int id;
        missingId:
        {
            id = R.id._explore_setting_list;
            RecyclerView exploreSettingList = rootView.findViewById(id);
            if (exploreSettingList == null) {
                break missingId;
            }

            id = R.id._language_title;
            TextView languageTitle = rootView.findViewById(id);
            if (languageTitle == null) {
                break missingId;
            }

            id = R.id._language_value;
            TextView languageValue = rootView.findViewById(id);
            if (languageValue == null) {
                break missingId;
            }

            id = R.id.action_bar;
            BackActionBar actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.news_language;
            RelativeLayout newsLanguage = rootView.findViewById(id);
            if (newsLanguage == null) {
                break missingId;
            }

            // Reached only when all five views exist. A root that is not a LinearLayout throws
            // ClassCastException.
            return new ActivityExploreSettingBinding((LinearLayout) rootView, exploreSettingList,
                    languageTitle, languageValue, actionBar, newsLanguage);
        }
        // The numeric id is turned into its resource name so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @h0
    public static ActivityExploreSettingBinding inflate(@h0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @h0
    public static ActivityExploreSettingBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself rather than parent,
        // which bind needs. addView attaches it only when asked.
        View v = inflater.inflate(R.layout.activity_explore_setting, parent, false);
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
