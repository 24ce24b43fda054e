/*
 * Builds a shareable URI for a file path, picking the scheme by Android version.
 */
package app.util2

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object UriUtils {

    /**
     * From Android 7 (API 24) a file must be shared as a content URI, through the FileProvider
     * registered for "<applicationId>.fileprovider"; before that a file URI is used.
     */
    fun getCompatUriFromFile(context: Context, path: String): Uri {
        val file = File(path)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider throws IllegalArgumentException when the file lies outside the paths
            // configured for that authority.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }
}
