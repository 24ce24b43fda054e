package app.ui.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Environment.MEDIA_MOUNTED
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getExternalCacheDirs
import androidx.core.content.ContextCompat.getExternalFilesDirs
import androidx.core.os.EnvironmentCompat.getStorageState
import java.io.File
import java.io.IOException

/**
 * App storage area for media that should remain when the app is uninstalled.  When the device is connected over USB,
 * then this directory fill be:  (Internal shared storage) \ PrinoFen \ Media
 * e.g.  '/emulated/0/PrinoFen/Media/'
 *
 * Without permission to write to external storage, default to the cache folder.
 *
 * If external storage is not ready, a PrinoFen \ Media directory inside the app specific external files directory is
 * used and created if needed; if it cannot be created, default to the cache folder.
 */
private fun Context.getMediaDirectory(): File {
    // Permission is checked first, so without write permission the cache fallback is used whatever
    // the storage state.
    val mediaDir: File = when {
        !hasStoragePermission(this) -> getCacheFallbackDir()
        // Storage mounted read-only also counts as ready here.
        isExternalStorageReady() -> File(Environment.getExternalStorageDirectory().toString() + File.separator + "PrinoFen" + File.separator + "Media" + File.separator)
        else -> {
            // If the compat call returns null, the primary app files directory is used; the !!
            // throws if that is null too.
            val externalFilesDirs = getExternalFilesDirs(this, null) ?: arrayOf(getExternalFilesDir(null)!!)
            val file = File(externalFilesDirs[0].toString() + File.separator + "PrinoFen" + File.separator + "Media" + File.separator)
            // mkdirs returns false when the directory already exists, so the result is judged by
            // exists() instead.
            file.mkdirs()
            return if (file.exists()){
                  file
            } else {
                getCacheFallbackDir()
            }
        }
    }
    return mediaDir
}

/**
 * If external storage is not available, default to the cache folder.
 */
private fun Context.getCacheFallbackDir(): File {
    // Only external cache directories that are currently mounted qualify; the first wins, else the
    // internal cacheDir.
    return getExternalCacheDirs(this).filter {
        it != null && MEDIA_MOUNTED == getStorageState(it!!)
    }.firstOrNull() ?: cacheDir
}


/**
 * App storage area for documents and other app specific files.  When the device is connected over USB, then this
 * directory fill be:  (Internal shared storage) \ Android \ data \ <package name> \ files
 *
 * When the app is uninstalled, this directory will no longer exist.
 *
 * If external storage is not available, default to the internal files folder.
 */
fun Context.getStorageDirectory(): File = getExternalFilesDirs(this, MEDIA_MOUNTED)
    .filter {
        // The first mounted external files directory wins; with none, the internal filesDir is
        // used.
        it != null && MEDIA_MOUNTED == getStorageState(it!!)
    }.firstOrNull() ?: filesDir


/**
 * Public pictures directory of the device.
 */
fun getPicturesDirectory(): File =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)


/**
 * This method will create an image file named after the current time in the public images directory. If the file
 * exists, it will be deleted and a new file will be created.
 */
@Throws(IOException::class)
fun Context.createImageFile(): File {
    val storageDir = getImagesDirectory()
    // The mkdirs result is ignored; a directory that could not be made shows up as an IOException
    // from createNewFile.
    storageDir.mkdirs()

    // The name is the current epoch milliseconds plus ".jpg". An existing file is replaced by a
    // new empty one.
    return File(storageDir.toString() + File.separator + System.currentTimeMillis() + ".jpg").apply {
        if (exists()) {
            delete()
            createNewFile()
        } else
            createNewFile()
    }
}

/**
 * Public storage area for images:  (Pictures directory) \ Images
 */
fun Context.getImagesDirectory(): File = File(getPicturesDirectory().toString() + File.separator + "Images")

/**
 * This method will create a named image file in the app specific storage area. If the file exists, it will be
 * deleted and a new file will be created.
 */
@Throws(IOException::class)
fun Context.createNamedImageFile(name: String): File {
    val storageDir = getStorageDirectory()

    // Reusing a name discards the earlier file: it is deleted and an empty one is created in its
    // place.
    return File(storageDir.toString() + File.separator + name + ".jpg").apply {
        if (exists()){
            delete()
            createNewFile()
        }
        else
        createNewFile()
    }

}

/**
 * Check if this app has permission to write to the device.
 */
private fun hasStoragePermission(context: Context): Boolean {
    val result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    return result == PackageManager.PERMISSION_GRANTED
}

fun View.hideKeyboard() {
    with(context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?) {
        try {
            // With a null context or no input service this does nothing.
            this?.hideSoftInputFromWindow(windowToken, 0)
        } catch (e: Throwable) {
            // failures while hiding the keyboard are ignored
        }
    }
}

private fun isExternalStorageReady(): Boolean {
    val extStorageState = Environment.getExternalStorageState()
    // Read-only media counts as ready, so writes may still fail.
    return MEDIA_MOUNTED == extStorageState || Environment.MEDIA_MOUNTED_READ_ONLY == extStorageState
}

fun Context.sendEmail(subject: String, text: String, chooserTitle: String, email: Array<String>) {
    try {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // This MIME type limits the chooser to apps that handle email.
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, email)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // Only ActivityNotFoundException is caught; other failures reach the caller.
        startActivity(Intent.createChooser(intent, chooserTitle))
    } catch (e: ActivityNotFoundException) {
        // cannot send email for some reason
        e.printStackTrace()
    }
}

/**
 * Vibrates the device for the given time if the app holds the vibrate permission and the device has a vibrator.
 */
@SuppressLint("MissingPermission")
fun Context.vibrate(milliseconds: Long) {
    // first check permissions
    if (packageManager.checkPermission(Manifest.permission.VIBRATE, packageName) !=
        PackageManager.PERMISSION_GRANTED) return

    // A missing vibrator service returns silently, just like a missing permission.
    val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
    if (!v.hasVibrator()) {
        return
    }
    // VibrationEffect exists from API 26; older devices use the plain duration call.
    if (Build.VERSION.SDK_INT >= 26)
        // Amplitude 1 is the weakest nonzero strength on the 1 to 255 scale.
        v.vibrate(VibrationEffect.createOneShot(milliseconds, 1))
    else
        v.vibrate(milliseconds)
}
