/*
 * Narrows the return types of Glide's RequestManager so that chained calls keep the
 * GlideRequestManager and GlideRequestBuilder types. as(Class) is the one method that builds
 * something new: it creates a GlideRequestBuilder. In Glide, the superclass's asBitmap,
 * asDrawable, asFile, asGif, download and load methods all build through as(Class), which is why
 * their overrides here can cast the superclass result. setRequestOptions makes sure the stored
 * default options are GlideOptions. The remaining overrides only call the superclass and cast.
 */
package app.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequestManager extends RequestManager {
    /**
     * Passes all four arguments to the superclass constructor in the order received.
     */
    public GlideRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle connectivityMonitorFactory, @NonNull RequestManagerTreeNode lifecycle, @NonNull Context context) {
        super(glide, connectivityMonitorFactory, lifecycle, context);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions imageOptions) {
        // GlideOptions pass through unchanged. Any other RequestOptions is first handed to a fresh
        // GlideOptions through apply(...), so the superclass always receives a GlideOptions.
        if (imageOptions instanceof GlideOptions) {
            super.setRequestOptions(imageOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(imageOptions));
        }
    }

    @Override
    @NonNull
    public GlideRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        // The cast holds because the superclass returns this instance, which is a
        // GlideRequestManager.
        return (GlideRequestManager) super.addDefaultRequestListener(listener);
    }

    @Override
    @NonNull
    public synchronized GlideRequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Same cast as above, declared synchronized like the method it overrides.
        return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> bitmap) {
        // Builds from the superclass's glide and context fields and this manager, with bitmap as
        // the resource class to decode into.
        return new GlideRequestBuilder<>(glide, this, bitmap, context);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The superclass starts from as(Bitmap.class) and then applies options on that same
        // builder, so the result is the GlideRequestBuilder created above.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<File> download(@Nullable Object o) {
        // Download requests yield a File, which is why both download methods cast to
        // GlideRequestBuilder<File>.
        return (GlideRequestBuilder<File>) super.download(o);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<File> downloadOnly() {
        return (GlideRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // In the superclass each load overload starts from asDrawable, so the model is loaded as a
        // Drawable and the cast to GlideRequestBuilder<Drawable> holds.
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Deprecated
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable URL url) {
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @NonNull
    public synchronized GlideRequestManager setDefaultRequestOptions(@NonNull RequestOptions options) {
        // In Glide the superclass stores these options through setRequestOptions, so they get the
        // GlideOptions wrapping above before they are kept.
        return (GlideRequestManager) super.setDefaultRequestOptions(options);
    }
}
