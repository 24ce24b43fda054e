/*
 * Hands out request managers from a single retriever created when the class loads. The retriever's
 * factory builds GlideRequestManager objects, which is what makes the casts in fromView and
 * fromContext hold.
 */
package app.imageloader.glide;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Hand-written stand-in for the GlideApp class Glide's annotation processor generates: entry
 * points that hand out GlideRequestManager instances. Its own retriever builds every request
 * manager as a GlideRequestManager, which the generated module's factory would otherwise do.
 */
public final class GlideApp {

    private static final RequestManagerRetriever retriever =
            new RequestManagerRetriever(GlideRequestManager::new);

    private GlideApp() {
    }

    /**
     * Tied to the lifecycle of the fragment or activity holding the view.
     */
    @NonNull
    public static GlideRequestManager fromView(@NonNull View view) {
        return (GlideRequestManager) retriever.get(view);
    }

    @NonNull
    public static GlideRequestManager fromContext(@NonNull Context context) {
        // An activity context ties the manager to that activity's lifecycle; other contexts get
        // the manager bound to the application.
        return (GlideRequestManager) retriever.get(context);
    }
}
