/*
 * Resolves a Uri or Uri string to a file path and copies content into new timestamped files.
 * getPathFromUri returns the string itself for scheme-less Uris and the path for file Uris. For
 * content Uris it queries the MediaStore DATA column, and it falls back to copyUriToCacheFile when
 * there is no cursor or the column is missing or null. The copy streams the content into a
 * timestamped file in the images directory and returns its absolute path, or null on any
 * exception.
 */
package app.ui.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
}

@Throws(IOException::class)
fun File.writeStreamToFile( inputStream: InputStream) {
    inputStream.use { input ->
        this.outputStream().use { output ->
            input.copyTo(output)
        }
    }
}

/**
 * With prefix "scan", the name starts "scan_IMAGE_" plus the yyyyMMdd_HHmmss stamp. createTempFile
 * adds random digits before the suffix, so two calls in the same second get different files.
 */
@Throws(IOException::class)
fun File.createTimestampedFile(prefix: String? = null, type: String? = null): File =
        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()).let  {ts ->
            prefix?.let {
                createFileInDirectory((it + "_IMAGE_" + ts), type
                        ?: ".jpg")
            } ?: kotlin.run {
                createFileInDirectory(("IMAGE_" + ts), type
                        ?: ".jpg")
            }
        }

@Throws(IOException::class)
fun File.createFileInDirectory(name: String, type: String): File {
    return File.createTempFile(name, type, absoluteFile)
}

fun Uri.getPathFromUri(context: Context): String? {
    return when {
        this.scheme == null -> this.toString()
        ContentResolver.SCHEME_FILE == this.scheme -> this.path
        ContentResolver.SCHEME_CONTENT == this.scheme -> {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = context.contentResolver.query(this, projection, null, null, null)
                    ?: return copyUriToCacheFile(context)
            cursor.use {
                // Only the first row is read, and an empty cursor gives null rather than a copy.
                if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (columnIndex > -1) {
                        it.getString(columnIndex) ?: copyUriToCacheFile(context)
                    } else if (columnIndex == -1) {
                        copyUriToCacheFile(context)
                    } else null
                } else null
            }
        }
        else -> null
    }
}

fun String.getPathFromUriString(context: Context): String? = Uri.parse(this).getPathFromUri(context)

fun Uri.copyUriToCacheFile(context: Context): String? {
    // Uris without an authority are never copied and give null.
    return this.authority?.let {
        var inputStream: InputStream? = null
        try  {
            inputStream = context.contentResolver.openInputStream(this)
            // If no extension is found, type is null and the suffix becomes ".null".
            val type = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(this))
            context.getImagesDirectory().createTimestampedFile(type = (".$type"))
                    .also {
                        it.writeStreamToFile(inputStream!!)
                    }.absolutePath
        } catch (e: Exception) {
            null
        } finally {
            inputStream?.closeQuietly()
        }
    }
}
