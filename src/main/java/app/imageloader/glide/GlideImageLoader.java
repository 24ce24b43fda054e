package app.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import b.b.h0;
import b.b.i0;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.valroto.one.delegate.R;
import com.valroto.one.support.framework.imageloader.DataSourceFrom;

import app.image.ImageLoader;
import app.image.ImageRequestListener;

import d.c.a.s.g_2;
import d.c.a.s.j.n;
import d.c.a.s.j.p;
import d.c.a.s.k.f_2;

import k.c.a.d_2;
import k.c.a.e_2;

/**
 * 基于 Glide 的图片加载实现
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * Maps the library's data source onto the app's own enum. A value with no case yields null, so
     * listeners must accept a null source.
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
        // placeholder passes to C0.
        return R.drawable.default_placeholder;
    }

    @Override
    public void displayBitmapWithPlaceholder(@d_2 ImageView imageView, @d_2 Bitmap bitmap, int placeholderResId) {
        GlideApp.fromView(imageView).h(bitmap).C0(placeholderResId).o1(imageView);
    }

    @Override
    public void displayResource(@d_2 ImageView imageView, int resId) {
        GlideApp.fromView(imageView).l(resId).C0(getLoaderId()).o1(imageView);
    }

    @Override
    public void displayUriWithPlaceholder(@d_2 ImageView imageView, @d_2 Uri uri, int placeholder) {
        GlideApp.fromView(imageView).d(uri).C0(placeholder).o1(imageView);
    }

    @Override
    public void displayBitmap(@d_2 ImageView imageView, @d_2 Bitmap bitmap) {
        GlideApp.fromView(imageView).h(bitmap).C0(getLoaderId()).o1(imageView);
    }

    @Override
    public void preload(@d_2 Context context, @d_2 String url,
                        @e_2 ImageRequestListener listener) {
        GlideApp.fromContext(context).q(url).q1(new d.c.a.s.f_2<Drawable>() {
            @Override
            public boolean d(Drawable resource, Object model, p<Drawable> target, DataSource dataSource,
                             boolean isFirstResource) {
                // With no listener both callbacks return false. Otherwise the listener's own
                // return value is passed back unchanged.
                if (listener == null) return false;
                return listener.onResourceReady(resource, model,
                        GlideImageLoader.this.toFoxSource(dataSource), isFirstResource);
            }

            @Override
            public boolean c(@i0 GlideException e, Object model, p<Drawable> target,
                             boolean isFirstResource) {
                if (listener == null) return false;
                return listener.onLoadFailed(e, model, isFirstResource);
            }
        }).l1(new n<Drawable>() {
            // The target ignores the loaded drawable, so a preload shows nothing and its outcome
            // surfaces only through the listener.
            @Override
            public void b(@h0 Drawable resource, @i0 f_2<? super Drawable> transition) {
                // 仅预加载，无需处理资源
            }
        });
    }

    @Override
    public <O> void loadUrlWithOptions(@d_2 ImageView imageView, @d_2 String url, O options) {
        // Options that are not a g_2 make this a no-op: nothing is loaded and the view keeps its
        // current image.
        if (options instanceof g_2) {
            GlideApp.fromView(imageView).q(url).C0(getLoaderId()).a((g_2) options).o1(imageView);
        }
    }

    @Override
    public <O> void loadUrlWithPlaceholderAndOptions(@d_2 ImageView imageView, @d_2 String url, int placeholderResId, O options) {
        // Same rule as above: without g_2 options neither the placeholder nor the url is applied.
        if (options instanceof g_2) {
            GlideApp.fromView(imageView).q(url).C0(placeholderResId).a((g_2) options).o1(imageView);
        }
    }

    @Override
    public void loadUrl(@d_2 ImageView imageView, @d_2 String url) {
        GlideApp.fromView(imageView).q(url).C0(getLoaderId()).o1(imageView);
    }

    @Override
    public void displayResourceWithPlaceholder(@d_2 ImageView imageView, int resId, int placeholderResId) {
        GlideApp.fromView(imageView).l(resId).C0(placeholderResId).o1(imageView);
    }

    @Override
    public void displayUri(@d_2 ImageView imageView, @d_2 Uri uri) {
        GlideApp.fromView(imageView).d(uri).C0(getLoaderId()).o1(imageView);
    }

    @Override
    public void displayUrlWithPlaceholder(@d_2 ImageView imageView, @d_2 String url, int placeholderResId) {
        GlideApp.fromView(imageView).q(url).C0(placeholderResId).o1(imageView);
    }
}
