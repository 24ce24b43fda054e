/*
 * Closes a Closeable without passing an IOException on to the caller.
 */
package app.util2

import app.ui.util.closeQuietly
import java.io.Closeable

object StreamUtils {

    /**
     * Closes the stream if there is one, printing and swallowing an IOException
     * (app.ui.util.closeQuietly).
     */
    fun quietlyClose(closeable: Closeable?) {
        // A null argument does nothing.
        closeable?.closeQuietly()
    }
}
