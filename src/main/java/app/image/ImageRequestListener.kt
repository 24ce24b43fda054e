/*
 * Callback contract for preload requests, reporting either a ready Drawable with its data source
 * or a failure exception.
 */
package app.image

import android.graphics.drawable.Drawable
import com.valroto.one.support.framework.imageloader.DataSourceFrom

/**
 * Image Request Listener
 */
interface ImageRequestListener {
    fun onResourceReady(
        resource: Drawable?, model: Any?, dataSource: DataSourceFrom, isFirstResource: Boolean
    ): Boolean

    fun onLoadFailed(e: Exception?, model: Any?, isFirstResource: Boolean): Boolean
}
