/*
 * Helpers shared by the wallet and web tests under Robolectric. waitForStart polls for an intent a
 * screen started. texts collects the shown text of a view tree. qrPng and readQr write and read QR
 * images with zxing, and pixelsOf counts pixels near a colour taken by colourOf. Only recordShares
 * leaves lasting state: it replaces ShareManager.delegate with a recording wrapper and leaves it
 * installed, so a second call wraps the first wrapper and both lists keep recording.
 */
package com.valroto.one.wallet

import com.valroto.one.TestSession.waitFor
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import android.graphics.BitmapFactory
import app.ui.base.share.ShareListener
import app.ui.base.share.ShareManager
import app.ui.base.share.ShareMedia
import com.valroto.one.delegate.share.IShare

/** Shared steps of the wallet tests. */
object WalletTesting {

    /** Waits for [from] to start an activity of [screen] and returns its intent. */
    fun waitForStart(from: Activity, screen: Class<*>): Intent? {
        var found: Intent? = null
        waitFor {
            // Each poll drains the shadow's queue of started intents until it finds one for
            // screen. Intents for other screens that come before the match are consumed and lost.
            // Once found is set, the elvis skips the drain, so later polls take nothing more from
            // the queue.
            found = found ?: generateSequence { shadowOf(from).nextStartedActivity }
                .firstOrNull { it.component?.className == screen.name }
            found != null
        }
        // Null when no matching intent had turned up by the time waitFor returned.
        return found
    }

    /** The texts of the shown text views under [view]. */
    fun texts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so a hidden group
        // contributes nothing from its whole subtree.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Children are walked in index order, so texts come out depth-first in layout order. An
        // EditText is a TextView, so typed text is included.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Writes a PNG of a QR code holding [text] (made with zxing) to [file], as an image picked from the album. */
    fun qrPng(text: String, file: File): File {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        // Index i maps to column i % 300 and row i / 300, the row-major order createBitmap expects
        // with a stride of 300. For example, index 301 is column 1 of row 1.
        val px = IntArray(300 * 300) { if (m[it % 300, it / 300]) Color.BLACK else Color.WHITE }
        // PNG is lossless and ignores the quality value, so modules stay pure black and white when
        // readQr or the app decodes the file.
        file.outputStream().use { Bitmap.createBitmap(px, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The text of the QR code [view] shows (read with zxing). */
    fun readQr(view: ImageView): String {
        // Fails with a cast error unless the view holds a BitmapDrawable.
        val b = (view.drawable as BitmapDrawable).bitmap
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        // PURE_BARCODE tells zxing the image is just an upright code, so it reads modules directly
        // instead of searching. decode throws NotFoundException when no code can be read.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /** Records what the app hands to ShareManager from now on (still passed on to the installed share helper). */
    fun recordShares(): List<ShareMedia> {
        // Fails with NullPointerException if no share helper is installed yet.
        val real = ShareManager.delegate!!
        val shared = mutableListOf<ShareMedia>()
        // Interface delegation forwards every other IShare member to real unchanged; only share is
        // intercepted.
        ShareManager.delegate = object : IShare by real {
            override fun share(activity: Activity, shareMedia: ShareMedia, shareListener: ShareListener, enableRefreshIcon: Boolean, onRefreshCallback: () -> Unit) {
                // Recorded before the real call, so the media is in the list even if that call
                // throws.
                shared.add(shareMedia)
                real.share(activity, shareMedia, shareListener, enableRefreshIcon, onRefreshCallback)
            }
        }
        // The live list is returned and grows as later shares happen, so callers poll its size.
        return shared
    }

    /** The colour at the middle of the drawable [resId]. */
    fun colourOf(resId: Int): Int =
        BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().resources, resId).let { it.getPixel(it.width / 2, it.height / 2) }

    /** How many pixels of [image] have colour [c] (as near as RGB_565 keeps it). */
    fun pixelsOf(image: Bitmap, c: Int): Int {
        val px = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        // Red, green and blue (shifts 16, 8 and 0) must each be within 8 of c's; alpha is ignored.
        // For c = 0xFF336699, 0xFF3A6094 counts (differences 7, 6, 5), but 0xFF3A6090 does not,
        // because blue differs by 9.
        return px.count { p -> listOf(16, 8, 0).all { Math.abs((p shr it and 255) - (c shr it and 255)) < 9 } }
    }
}
