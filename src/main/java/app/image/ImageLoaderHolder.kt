/*
 * A single shared object that implements ImageLoader by forwarding every call to the
 * implementation last passed to install. install must run before any other member, because the
 * delegate is a lateinit property and reading it earlier throws
 * UninitializedPropertyAccessException. Calling install again replaces the delegate for all later
 * calls.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import app.util.base.Installer

object ImageLoaderHolder : Installer<ImageLoader>,
    ImageLoader {
    /**
     * Holds the installed delegate; it has no default value until install sets it.
     */
    private lateinit var imageLoaderImpl: ImageLoader

    /**
     * Read on each access, so it reflects the current delegate rather than the one present when it
     * was first read.
     */
    override val loaderId: Int
        get() = imageLoaderImpl.loaderId

    override fun displayBitmapWithPlaceholder(
        imageView: ImageView, bitmap: Bitmap, placeHolder: Int
    ) {
        imageLoaderImpl.displayBitmapWithPlaceholder(imageView, bitmap, placeHolder)
    }

    override fun displayResource(imageView: ImageView, resId: Int) {
        imageLoaderImpl.displayResource(imageView, resId)
    }

    override fun displayUriWithPlaceholder(
        imageView: ImageView, uri: Uri, placeHolder: Int
    ) {
        imageLoaderImpl.displayUriWithPlaceholder(imageView, uri, placeHolder)
    }

    override fun displayBitmap(imageView: ImageView, bitmap: Bitmap) {
        imageLoaderImpl.displayBitmap(imageView, bitmap)
    }

    override fun preload(
        context: Context, uri: String, requestListener: ImageRequestListener?
    ) {
        imageLoaderImpl.preload(context, uri, requestListener)
    }

    /**
     * Overwrites any previous delegate; the non-null parameter type means a null delegate cannot
     * be installed here.
     */
    override fun install(model: ImageLoader) {
        imageLoaderImpl = model
    }

    /**
     * requestOptions is passed through unchanged, and only the delegate interprets its type.
     */
    override fun <D> loadUrlWithOptions(imageView: ImageView, uri: String, requestOptions: D) {
        imageLoaderImpl.loadUrlWithOptions(imageView, uri, requestOptions)
    }

    override fun <D> loadUrlWithPlaceholderAndOptions(
        imageView: ImageView, uri: String, placeHolder: Int, requestOptions: D
    ) {
        imageLoaderImpl.loadUrlWithPlaceholderAndOptions(imageView, uri, placeHolder, requestOptions)
    }

    override fun loadUrl(imageView: ImageView, uri: String) {
        imageLoaderImpl.loadUrl(imageView, uri)
    }

    override fun displayResourceWithPlaceholder(
        imageView: ImageView, resId: Int, placeHolder: Int
    ) {
        imageLoaderImpl.displayResourceWithPlaceholder(imageView, resId, placeHolder)
    }

    override fun displayUri(imageView: ImageView, uri: Uri) {
        imageLoaderImpl?.displayUri(imageView, uri)
    }

    override fun displayUrlWithPlaceholder(
        imageView: ImageView, uri: String, placeHolder: Int
    ) {
        imageLoaderImpl.displayUrlWithPlaceholder(imageView, uri, placeHolder)
    }
}
