/*
 * Gives typed access to the action bar, the barcode scanner view and an anchor view in the
 * activity_qr_capture layout. inflate builds the view tree and passes it to bind. bind checks the
 * three ids in order and throws a NullPointerException naming the first one that is missing.
 * Otherwise it wraps the root, cast to RelativeLayout, together with the views it found.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.wallet.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class QrCaptureBinding implements ViewBinding {
   @NonNull
   public final BackActionBar actionBar;
   @NonNull
   public final DecoratedBarcodeView barcodeView;
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final View vAnchor;

   private QrCaptureBinding(@NonNull RelativeLayout rootView, @NonNull BackActionBar actionBar, @NonNull DecoratedBarcodeView barcodeView, @NonNull View vAnchor) {
      this.rootView = rootView;
      this.actionBar = actionBar;
      this.barcodeView = barcodeView;
      this.vAnchor = vAnchor;
   }

   @NonNull
   public static QrCaptureBinding bind(@NonNull View view) {
      // This looks up R.id.actionBar, not the action_bar id used by the other bindings, so the
      // layout must declare the bar under this exact name.
      int id = R.id.actionBar;
      BackActionBar actionBar = (BackActionBar)view.findViewById(id);
      if (actionBar != null) {
         id = R.id.qr_decoratedbarcodeview;
         DecoratedBarcodeView barcodeView = (DecoratedBarcodeView)view.findViewById(id);
         if (barcodeView != null) {
            id = R.id.v_anchor;
            // The result is kept as a plain View, so any view type with the v_anchor id passes the
            // lookup without a cast.
            View vAnchor = view.findViewById(id);
            if (vAnchor != null) {
               return new QrCaptureBinding((RelativeLayout)view, actionBar, barcodeView, vAnchor);
            }
         }
      }

      // id still holds whichever of the three lookups failed, because each step assigns it before
      // searching.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static QrCaptureBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static QrCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout params here. Attaching happens below and needs a non-null
      // parent when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_qr_capture, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
