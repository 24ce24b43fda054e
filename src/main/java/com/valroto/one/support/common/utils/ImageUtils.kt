/*
 * Saves bitmaps as JPEG at quality 85, either to a new file from createImageFile or into the
 * shared MediaStore images collection, and registers an existing file with the gallery.
 * saveToLocal builds one set of metadata, inserts it to get a Uri, writes the pixels through that
 * Uri, then updates the row with the same values. scanAlbum grants read permission on the file's
 * Uri to this package, inserts the file into MediaStore and asks the media scanner to scan
 * fileName, handing the callback to ScanCompletedListener.
 */
package com.valroto.one.support.common.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import app.ui.util.closeQuietly
import app.ui.util.createImageFile
import app.util2.ContentValuesBuilder
import app.util2.ScanCompletedListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Throws(IOException::class)
fun Bitmap.saveToFile(context: Context): File {
    return context.createImageFile().also {
        val stream = FileOutputStream(it)
        compress(Bitmap.CompressFormat.JPEG, 85, stream)
        stream.closeQuietly()
    }
}

fun Bitmap.saveToLocal(ctx: Context, name: String, block: () -> Unit = {}) {
    val now = System.currentTimeMillis()
    val dateTaken = now
    // DATE_ADDED and DATE_MODIFIED take seconds while DATE_TAKEN keeps milliseconds, so integer
    // division turns 12345 ms into 12.
    val dateAdd = dateTaken / 1000
    val builder = ContentValuesBuilder.create()
        .putString(MediaStore.Images.Media.TITLE, name)
        .putString(MediaStore.Images.Media.DISPLAY_NAME, name)
        .putString(MediaStore.Images.Media.DESCRIPTION, "")
        .putString(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        .putLong(MediaStore.Images.Media.DATE_TAKEN, dateTaken)
        .putLong(MediaStore.Images.Media.DATE_ADDED, dateAdd)
        .putLong(MediaStore.Images.Media.DATE_MODIFIED, dateAdd)
    // A zero width or height is left out of the row rather than stored as 0.
    if (width != 0) {
        builder.putInteger(MediaStore.Images.Media.WIDTH, width)
    }
    if (height != 0) {
        builder.putInteger(MediaStore.Images.Media.HEIGHT, height)
    }
    // When insert returns null, nothing is written and block is never called.
    ctx.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, builder.values)?.let {
        val outputStream = ctx.contentResolver.openOutputStream(it)
        compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
        outputStream?.closeQuietly()
        // Writes the same metadata again once the pixels are in place.
        ctx.contentResolver.update(it, builder.values, null, null)
        block()
    }
}

@Throws(IOException::class)
fun Context.scanAlbum(
    fileName: String,
    file: File,
    width: Int = 0,
    height: Int = 0,
    block: (path: String?, uri: Uri?) -> Unit = { _, _ -> }
) {
    grantUriPermission(packageName, Uri.fromFile(file), Intent.FLAG_GRANT_READ_URI_PERMISSION)
    MediaStore.Images.Media.insertImage(contentResolver, file.canonicalPath, "", "")
    MediaScannerConnection.scanFile(
        this,
        arrayOf(fileName),
        arrayOf("image/*"),
        ScanCompletedListener(block)
    )
}
