/*
 * Declares the operations an image loader must offer: show a drawable resource, bitmap, Uri or URL
 * string in an ImageView, optionally with a placeholder resource, preload a URL with a listener,
 * or load a URL with an options object. It extends Model, so an instance can be installed through
 * Installer.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.util.base.Model

/**
 * Image loader
 */
interface ImageLoader : Model {
    val loaderId: Int

    fun displayResource(imageView: ImageView, @DrawableRes resId: Int)

    fun displayResourceWithPlaceholder(imageView: ImageView, @DrawableRes resId: Int, @DrawableRes placeHolder: Int)

    fun displayBitmap(imageView: ImageView, bitmap: Bitmap)

    fun displayBitmapWithPlaceholder(imageView: ImageView, bitmap: Bitmap, @DrawableRes placeHolder: Int)

    fun displayUri(imageView: ImageView, uri: Uri)

    fun displayUriWithPlaceholder(imageView: ImageView, uri: Uri, @DrawableRes placeHolder: Int)

    fun displayUrlWithPlaceholder(imageView: ImageView, uri: String, @DrawableRes placeHolder: Int)

    fun preload(
        context: Context, uri: String, requestListener: ImageRequestListener?
    )

    /**
     * D is unconstrained, so the implementation alone decides which options type it accepts; the
     * interface does not check it.
     */
    fun <D> loadUrlWithOptions(imageView: ImageView, uri: String, requestOptions: D)

    fun <D> loadUrlWithPlaceholderAndOptions(
        imageView: ImageView, uri: String, @DrawableRes placeHolder: Int, requestOptions: D
    )

    fun loadUrl(imageView: ImageView, uri: String)
}
