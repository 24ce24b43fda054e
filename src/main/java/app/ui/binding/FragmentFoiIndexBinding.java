package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.R;
import com.valroto.one.widget.PrinoFenChart;

public final class FragmentFoiIndexBinding implements c_2 {
    @h0
    private final FrameLayout rootView;

    @h0
    public final TextView currentIndex;

    @h0
    public final PrinoFenChart indexChart;

    @h0
    public final View vMask;

    private FragmentFoiIndexBinding(@h0 FrameLayout rootView,
                                    @h0 TextView currentIndex,
                                    @h0 PrinoFenChart indexChart,
                                    @h0 View vMask) {
        this.rootView = rootView;
        this.currentIndex = currentIndex;
        this.indexChart = indexChart;
        this.vMask = vMask;
    }

    @h0
    public static FragmentFoiIndexBinding bind(@h0 View rootView) {
        // Lookups run in this order and stop at the first missing view. id then still holds that
        // view's id for the message below.
        int id;
        missingId:
        {
            id = R.id.current_index;
            TextView currentIndex = rootView.findViewById(id);
            if (currentIndex == null) {
                break missingId;
            }

            id = R.id.index_chart;
            PrinoFenChart indexChart = rootView.findViewById(id);
            if (indexChart == null) {
                break missingId;
            }

            id = R.id.v_mask;
            View vMask = rootView.findViewById(id);
            if (vMask == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new FragmentFoiIndexBinding((FrameLayout) rootView, currentIndex, indexChart, vMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @h0
    public static FragmentFoiIndexBinding inflate(@h0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @h0
    public static FragmentFoiIndexBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root, not parent. addView attaches it
        // only when asked.
        View v = inflater.inflate(R.layout.fragment_foi_index, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @h0
    @Override
    public FrameLayout a() {
        return rootView;
    }
}
