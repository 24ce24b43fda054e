/*
 * Binds the capsule layout, which exposes no child views; inflateInto attaches the layout to the
 * parent and binds that parent, so the parent itself is what getRoot returns.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.R;

import java.util.Objects;

/**
 * A view binding of the capsule
 */
public final class CapsuleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CapsuleViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CapsuleViewBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_capsule, parent);
    return bind(parent);
  }

  @NonNull
  public static CapsuleViewBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, this null check is the only test bind performs, and it fails
    // fast with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CapsuleViewBinding(rootView);
  }
}
