/*
 * Binds fragment_foi_index: bind looks up currentIndex, the PrinoFenChart indexChart and the plain
 * View vMask under a FrameLayout root. It throws a NullPointerException naming the first id not
 * found. inflate builds the layout detached, adds it to parent only on request, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.R;
import com.valroto.one.widget.PrinoFenChart;

public final class FragmentFoiIndexBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView currentIndex;

    @NonNull
    public final PrinoFenChart indexChart;

    /**
     * Typed as a plain View, so a view of any class may carry the v_mask id.
     */
    @NonNull
    public final View vMask;

    private FragmentFoiIndexBinding(@NonNull FrameLayout rootView,
                                    @NonNull TextView currentIndex,
                                    @NonNull PrinoFenChart indexChart,
                                    @NonNull View vMask) {
        this.rootView = rootView;
        this.currentIndex = currentIndex;
        this.indexChart = indexChart;
        this.vMask = vMask;
    }

    @NonNull
    public static FragmentFoiIndexBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. For example, if index_chart is absent, id is still
        // R.id.index_chart when the block breaks, and the message names it.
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

            // The cast requires the layout root to be a FrameLayout.
            return new FragmentFoiIndexBinding((FrameLayout) rootView, currentIndex, indexChart, vMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFoiIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFoiIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attaching off so that the new view, not parent, is returned; adding it to
        // parent is done by hand below.
        View v = inflater.inflate(R.layout.fragment_foi_index, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
