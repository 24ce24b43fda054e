/*
 * Gives typed access to the tab bar, divider and view pager of the activity_main layout, whose
 * root must be a RelativeLayout. The inflate overloads build the layout and pass it to bind. bind
 * finds the three children by ID and either constructs the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.valroto.one.component.widget.SViewPager;

/**
 * A view binding class for the views in layout/activity_main.xml.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FixedIndicatorView mainTabBar;

    @NonNull
    public final View mainDivider;

    @NonNull
    public final SViewPager mainViewPager;

    /**
     * The parameter order here puts the divider before the tab bar, unlike the field order. bind's
     * call follows this parameter order, so the two must be changed together.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull View mainDivider,
                                @NonNull FixedIndicatorView mainTabBar, @NonNull SViewPager mainViewPager) {
        this.rootView = rootView;
        this.mainTabBar = mainTabBar;
        this.mainDivider = mainDivider;
        this.mainViewPager = mainViewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run divider, tab bar, view pager, and id is updated before each one. If main_divider
     * is found but main_tabbar is not, id still holds R.id.main_tabbar at the break, and that name
     * is the one reported.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.main_divider;
            View mainDivider = view.findViewById(R.id.main_divider);
            if (mainDivider == null) {
                break missingId;
            }

            id = R.id.main_tabbar;
            FixedIndicatorView mainTabBar = view.findViewById(R.id.main_tabbar);
            if (mainTabBar == null) {
                break missingId;
            }

            id = R.id.main_viewpager;
            SViewPager mainViewPager = view.findViewById(R.id.main_viewpager);
            if (mainViewPager == null) {
                break missingId;
            }

            return new ActivityMainBinding((RelativeLayout) view, mainDivider, mainTabBar,
                    mainViewPager);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the returned view as the layout root for bind. A
     * null parent combined with attachToParent true fails at addView.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
