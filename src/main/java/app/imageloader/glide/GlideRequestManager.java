package app.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.b.h0;
import b.b.i0;
import b.b.j_2;
import b.b.l0;
import b.b.r;

import d.c.a.i_2;
import d.c.a.p.h_2;
import d.c.a.p.l;
import d.c.a.s.f_2;
import d.c.a.s.g_2;

import java.io.File;
import java.net.URL;

/**
 * Overrides here narrow the return types, so chains started from this manager stay typed as
 * GlideRequestManager and GlideRequestBuilder.
 */
public class GlideRequestManager extends i_2 {
    public GlideRequestManager(@h0 d.c.a.c_2 glide, @h0 h_2 connectivityMonitorFactory, @h0 l lifecycle, @h0 Context context) {
        super(glide, connectivityMonitorFactory, lifecycle, context);
    }

    @Override
    public void X(@h0 g_2 imageOptions) {
        // GlideOptions pass through unchanged. Any other g_2 is first handed to a fresh
        // GlideOptions through a(...), so the superclass always receives a GlideOptions.
        if (imageOptions instanceof GlideOptions) {
            super.X(imageOptions);
        } else {
            super.X(new GlideOptions().a(imageOptions));
        }
    }

    @Override
    @h0
    public GlideRequestManager r(f_2<Object> listener) {
        return (GlideRequestManager) super.r(listener);
    }

    @Override
    @h0
    public synchronized GlideRequestManager s(@h0 g_2 requestOptions) {
        return (GlideRequestManager) super.s(requestOptions);
    }

    @Override
    @h0
    @j_2
    public <ResourceType> GlideRequestBuilder<ResourceType> t(@h0 Class<ResourceType> bitmap) {
        // Creates the concrete builder type that the downcasting overrides below expect.
        return new GlideRequestBuilder<>(a, this, bitmap, b);
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<Bitmap> u() {
        // These casts only change the static type. If the superclass returns anything else, a
        // ClassCastException is thrown here.
        return (GlideRequestBuilder<Bitmap>) super.u();
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<Drawable> v() {
        return (GlideRequestBuilder<Drawable>) super.v();
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<File> w() {
        return (GlideRequestBuilder<File>) super.w();
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<d.c.a.o.m.h.c_2> x() {
        return (GlideRequestBuilder<d.c.a.o.m.h.c_2>) super.x();
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<File> A(@i0 Object o) {
        return (GlideRequestBuilder<File>) super.A(o);
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<File> B() {
        return (GlideRequestBuilder<File>) super.B();
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<Drawable> h(@i0 Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.h(bitmap);
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<Drawable> g(@i0 Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.g(drawable);
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<Drawable> d(@i0 Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.d(uri);
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<Drawable> f(@i0 File file) {
        return (GlideRequestBuilder<Drawable>) super.f(file);
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<Drawable> l(@i0 @l0 @r Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.l(resourceId);
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<Drawable> k(@i0 Object model) {
        return (GlideRequestBuilder<Drawable>) super.k(model);
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<Drawable> q(@i0 String string) {
        return (GlideRequestBuilder<Drawable>) super.q(string);
    }

    @Deprecated
    @Override
    @j_2
    public GlideRequestBuilder<Drawable> c(@i0 URL url) {
        return (GlideRequestBuilder<Drawable>) super.c(url);
    }

    @Override
    @h0
    @j_2
    public GlideRequestBuilder<Drawable> e(@i0 byte[] model) {
        return (GlideRequestBuilder<Drawable>) super.e(model);
    }

    @Override
    @h0
    public synchronized GlideRequestManager V(@h0 g_2 options) {
        return (GlideRequestManager) super.V(options);
    }
}
