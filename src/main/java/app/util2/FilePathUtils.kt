/*
 * Turns a picked URI into a file path string.
 */
package app.util2

import android.content.Context
import android.net.Uri
import app.ui.util.getPathFromUri

object FilePathUtils {

    /**
     * File path of a picked content or file URI (app.ui.util.getPathFromUri, which copies the
     * content to a cache file when the provider gives no path). An empty string when there is
     * none.
     */
    fun getPath(context: Context, uri: Uri?): String = uri?.getPathFromUri(context) ?: ""
}
