/*
 * Inflates or wraps the volume marker layout, exposing only its RelativeLayout root. bind rejects
 * a null root, casts it and stores it, with no child lookups.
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

/**
 * A view binding class for the layout file R.layout.marker_volume.
 */
public final class VolumeMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private VolumeMarkerBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VolumeMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the marker root. The addView below attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.marker_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeMarkerBinding bind(@NonNull View rootView) {
    // A null root fails here with "rootView". A root that is not a RelativeLayout fails at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VolumeMarkerBinding((RelativeLayout) rootView);
  }
}
