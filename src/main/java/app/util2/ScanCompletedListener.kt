package app.util2

import android.media.MediaScannerConnection
import android.net.Uri

/**
 * 扫描完成
 */
class ScanCompletedListener(private val callback: (String?, Uri?) -> Unit) :
    MediaScannerConnection.OnScanCompletedListener {
    /**
     * Called to notify the client when the media scanner has finished scanning a file.
     * @param path the path to the file that has been scanned.
     * @param uri the Uri for the file if the scanning operation succeeded
     * and the file was added to the media database, or null if scanning failed.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
        // The uri is null when the scan failed, so the callback must accept null.
        callback(path, uri)
    }
}
