// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-*, not served): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share, given as a URL, a resource id or a bitmap; it only holds its source.
 */
public class UMImage extends BaseMediaObject {
    private final Context context;
    private final Object source;

    public UMImage(Context context, String url) {
        this.context = context;
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.source = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.source = bitmap;
    }
}
