/*
 * Binds the activity_explore_setting layout. bind finds exploreSettingList, languageTitle,
 * languageValue, actionBar and newsLanguage by id, and inflate creates the layout and calls bind.
 * Lookups run in that order and stop at the first absent id, which is reported by its resource
 * name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.valroto.one.component.widget.BackActionBar;

public final class ActivityExploreSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView exploreSettingList;

    @NonNull
    public final TextView languageTitle;

    @NonNull
    public final TextView languageValue;

    @NonNull
    public final BackActionBar actionBar;

    @NonNull
    public final RelativeLayout newsLanguage;

    /**
     * Only bind calls this, passing views already checked to be non-null.
     */
    private ActivityExploreSettingBinding(@NonNull LinearLayout rootView,
                                          @NonNull RecyclerView exploreSettingList,
                                          @NonNull TextView languageTitle,
                                          @NonNull TextView languageValue,
                                          @NonNull BackActionBar actionBar,
                                          @NonNull RelativeLayout newsLanguage) {
        this.rootView = rootView;
        this.exploreSettingList = exploreSettingList;
        this.languageTitle = languageTitle;
        this.languageValue = languageValue;
        this.actionBar = actionBar;
        this.newsLanguage = newsLanguage;
    }

    @NonNull
    public static ActivityExploreSettingBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that the error path can name the id that failed.
        int id;
        missingId:
        {
            // If both _explore_setting_list and news_language are missing, only
            // _explore_setting_list is reported, because the lookups stop at the first failure.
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

            // The root must itself be a LinearLayout for this cast to succeed.
            return new ActivityExploreSettingBinding((LinearLayout) rootView, exploreSettingList,
                    languageTitle, languageValue, actionBar, newsLanguage);
        }
        // Reached only through a break, with id left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityExploreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExploreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here, and the new view is returned because
        // attaching is left to addView. attachToParent true with a null parent throws there.
        View v = inflater.inflate(R.layout.activity_explore_setting, parent, false);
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
