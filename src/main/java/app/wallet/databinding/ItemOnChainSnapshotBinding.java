/*
 * View binding for the on-chain snapshot list item, rooted at a ConstraintLayout and exposing nine
 * named descendants as final fields. Callers either inflate the item layout, which always ends in
 * bind, or bind an existing view. bind resolves each child by id and builds the instance only when
 * all are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.RoundedProgressBar;
import com.valroto.one.wallet.R;

public final class ItemOnChainSnapshotBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout leftTexts;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView nameSuffix;
    @NonNull
    public final RoundedProgressBar progressBar;
    @NonNull
    public final AppCompatTextView rightTextDescription;
    @NonNull
    public final AppCompatTextView rightTextMain;
    @NonNull
    public final LinearLayout rightTexts;

    private ItemOnChainSnapshotBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView description, @NonNull View divider, @NonNull LinearLayout leftTexts, @NonNull AppCompatTextView name, @NonNull AppCompatTextView nameSuffix, @NonNull RoundedProgressBar progressBar, @NonNull AppCompatTextView rightTextDescription, @NonNull AppCompatTextView rightTextMain, @NonNull LinearLayout rightTexts) {
        this.root = root;
        this.description = description;
        this.divider = divider;
        this.leftTexts = leftTexts;
        this.name = name;
        this.nameSuffix = nameSuffix;
        this.progressBar = progressBar;
        this.rightTextDescription = rightTextDescription;
        this.rightTextMain = rightTextMain;
        this.rightTexts = rightTexts;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemOnChainSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is a detached root: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnChainSnapshotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params. It
        // also keeps the returned view as the item root itself, so bind receives the
        // ConstraintLayout rather than the parent.
        View root = inflater.inflate(R.layout.item_on_chain_snapshot, parent, false);
        // Attaching is done by hand after inflation, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnChainSnapshotBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Every failed null check falls out of this labeled block to the single error path below;
        // only the innermost return leaves without throwing.
        missingId:
        {
            // id is assigned before each lookup, so when the chain stops it holds the failing id.
            // For example, if description and divider exist but leftTexts does not, id equals
            // R.id.leftTexts.
            id = R.id.description;
            AppCompatTextView description = rootView.findViewById(id);
            if (description != null) {
                id = R.id.divider;
                View divider = rootView.findViewById(id);
                if (divider != null) {
                    id = R.id.leftTexts;
                    LinearLayout leftTexts = rootView.findViewById(id);
                    if (leftTexts != null) {
                        id = R.id.name;
                        AppCompatTextView name = rootView.findViewById(id);
                        if (name != null) {
                            id = R.id.nameSuffix;
                            AppCompatTextView nameSuffix = rootView.findViewById(id);
                            if (nameSuffix != null) {
                                id = R.id.progressBar;
                                RoundedProgressBar progressBar = rootView.findViewById(id);
                                if (progressBar != null) {
                                    id = R.id.rightTextDescription;
                                    AppCompatTextView rightTextDescription = rootView.findViewById(id);
                                    if (rightTextDescription != null) {
                                        id = R.id.rightTextMain;
                                        AppCompatTextView rightTextMain = rootView.findViewById(id);
                                        if (rightTextMain != null) {
                                            id = R.id.rightTexts;
                                            LinearLayout rightTexts = rootView.findViewById(id);
                                            if (rightTexts != null) {
                                                // Binding a root of any other type throws
                                                // ClassCastException here, even when all children
                                                // exist.
                                                return new ItemOnChainSnapshotBinding((ConstraintLayout) rootView, description, divider, leftTexts, name, nameSuffix, progressBar, rightTextDescription, rightTextMain, rightTexts);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
