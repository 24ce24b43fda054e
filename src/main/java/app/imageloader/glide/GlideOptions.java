package app.imageloader.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * Hand-written stand-in for the GlideOptions class Glide's annotation processor generates; the
 * app adds no option extensions, so it is plain RequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
