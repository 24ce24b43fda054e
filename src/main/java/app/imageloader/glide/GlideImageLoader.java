/*
 * Implements ImageLoader on Glide. Each display and load method builds a request from the target
 * ImageView through GlideApp.fromView, sets a model (a bitmap, resource id, Uri or url string) and
 * a placeholder, and delivers the result into that same view. The two methods that take options do
 * this only when the options are RequestOptions. preload is the one path that starts from a
 * Context and has no view. It loads a url into a target that discards the result and forwards
 * Glide's callbacks to an optional ImageRequestListener, converting the data source through
 * toFoxSource.
 */
package app.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.valroto.one.delegate.R;
import com.valroto.one.support.framework.imageloader.DataSourceFrom;

import app.image.ImageLoader;
import app.image.ImageRequestListener;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.NotNull;

/**
 * 基于 Glide 的图片加载实现
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * Maps Glide's DataSource one-to-one onto DataSourceFrom for the five listed constants. Any
     * other value leaves the switch and yields null, so ImageRequestListener.onResourceReady can
     * receive a null source.
     */
    private DataSourceFrom toFoxSource(DataSource dataSource) {
        switch (dataSource) {
            case LOCAL:
                return DataSourceFrom.LOCAL;
            case REMOTE:
                return DataSourceFrom.REMOTE;
            case MEMORY_CACHE:
                return DataSourceFrom.MEMORY_CACHE;
            case DATA_DISK_CACHE:
                return DataSourceFrom.DATA_DISK_CACHE;
            case RESOURCE_DISK_CACHE:
                return DataSourceFrom.RESOURCE_DISK_CACHE;
        }
        return null;
    }

    @Override
    public int getLoaderId() {
        // Returns the default placeholder drawable, which every display method without an explicit
        // placeholder passes to placeholder(int).
        return R.drawable.default_placeholder;
    }

    @Override
    public void displayBitmapWithPlaceholder(@NotNull ImageView imageView, @NotNull Bitmap bitmap, int placeholderResId) {
        // The caller's placeholderResId is used as given. Resource ids, Uris and url strings below
        // follow the same split between a caller-given placeholder and the default one.
        GlideApp.fromView(imageView).load(bitmap).placeholder(placeholderResId).into(imageView);
    }

    @Override
    public void displayResource(@NotNull ImageView imageView, int resId) {
        // resId is boxed and goes through the Integer load overload, so it is loaded as a raw or
        // drawable resource rather than as a general model.
        GlideApp.fromView(imageView).load(resId).placeholder(getLoaderId()).into(imageView);
    }

    @Override
    public void displayUriWithPlaceholder(@NotNull ImageView imageView, @NotNull Uri uri, int placeholder) {
        GlideApp.fromView(imageView).load(uri).placeholder(placeholder).into(imageView);
    }

    @Override
    public void displayBitmap(@NotNull ImageView imageView, @NotNull Bitmap bitmap) {
        GlideApp.fromView(imageView).load(bitmap).placeholder(getLoaderId()).into(imageView);
    }

    @Override
    public void preload(@NotNull Context context, @NotNull String url,
                        @org.jetbrains.annotations.Nullable ImageRequestListener listener) {
        // Starts from the Context, so the request is not tied to any ImageView. The anonymous
        // RequestListener adapts each Glide callback to the optional listener.
        GlideApp.fromContext(context).load(url).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                             boolean isFirstResource) {
                // Without a listener, returning false tells Glide the event is not consumed, so
                // Glide still notifies the target.
                if (listener == null) return false;
                // The listener's answer goes back to Glide unchanged. Returning true stops Glide
                // from calling the SimpleTarget below.
                return listener.onResourceReady(resource, model,
                        GlideImageLoader.this.toFoxSource(dataSource), isFirstResource);
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                             boolean isFirstResource) {
                if (listener == null) return false;
                return listener.onLoadFailed(e, model, isFirstResource);
            }
        }).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // 仅预加载，无需处理资源
            }
        });
    }

    @Override
    public <O> void loadUrlWithOptions(@NotNull ImageView imageView, @NotNull String url, O options) {
        // Options that are not a RequestOptions make this a no-op: nothing is loaded and the view keeps its
        // current image.
        if (options instanceof RequestOptions) {
            // The placeholder is set before apply. A placeholder already set inside options
            // therefore replaces the default, because apply copies over every field the given
            // options have set.
            GlideApp.fromView(imageView).load(url).placeholder(getLoaderId()).apply((RequestOptions) options).into(imageView);
        }
    }

    @Override
    public <O> void loadUrlWithPlaceholderAndOptions(@NotNull ImageView imageView, @NotNull String url, int placeholderResId, O options) {
        // Same rule as above: without RequestOptions options neither the placeholder nor the url is applied.
        if (options instanceof RequestOptions) {
            // Here too, a placeholder set in options wins over placeholderResId.
            GlideApp.fromView(imageView).load(url).placeholder(placeholderResId).apply((RequestOptions) options).into(imageView);
        }
    }

    @Override
    public void loadUrl(@NotNull ImageView imageView, @NotNull String url) {
        GlideApp.fromView(imageView).load(url).placeholder(getLoaderId()).into(imageView);
    }

    @Override
    public void displayResourceWithPlaceholder(@NotNull ImageView imageView, int resId, int placeholderResId) {
        GlideApp.fromView(imageView).load(resId).placeholder(placeholderResId).into(imageView);
    }

    @Override
    public void displayUri(@NotNull ImageView imageView, @NotNull Uri uri) {
        GlideApp.fromView(imageView).load(uri).placeholder(getLoaderId()).into(imageView);
    }

    @Override
    public void displayUrlWithPlaceholder(@NotNull ImageView imageView, @NotNull String url, int placeholderResId) {
        GlideApp.fromView(imageView).load(url).placeholder(placeholderResId).into(imageView);
    }
}
