/*
 * Checks the share sheet that ShareManager shows for a ShareMedia. The tests cover which platform
 * buttons it lists, what its copy button puts on the clipboard or toasts, and how a platform
 * failure reaches the caller's ShareListener. The private share helper grants storage permission,
 * hosts the call on a plain FragmentActivity and idles the main looper so the dialog is shown. It
 * then returns the dialog, and each test clicks inside it. Errors are collected into the list the
 * caller passes, which is the only listener callback that records anything.
 */
package com.valroto.one.share

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.base.core.share.platform.SharePlatform
import app.ui.base.share.ShareListener
import app.ui.base.share.ShareManager
import app.ui.base.share.ShareMedia
import com.valroto.one.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A web page's link share as the JS bridge hands it to ShareManager, on a host activity. */
    private fun share(media: ShareMedia, errors: MutableList<Throwable?>): ShareWindow {
        // Granted ahead of the call, so the flow can reach external storage without a permission
        // prompt in the way.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        ShareManager.share(activity, media, object : ShareListener {
            override fun onError(shareMedia: ShareMedia, t: Throwable?) { errors.add(t) }
            override fun onStart(shareMedia: ShareMedia) {}
            override fun onCancel(shareMedia: ShareMedia) {}
            override fun onSuccess(shareMedia: ShareMedia) {}
        })
        // Runs pending main-looper work so the dialog is up before it is fetched. The cast fails
        // if the latest dialog is not a ShareWindow.
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as ShareWindow
    }

    @Test
    fun aLinkShareListsThePlatformsCopiesTheLinkAndUmengReportsUnavailable() {
        val media = ShareMedia.MultiImageMedia().apply {
            title = "Invite"
            imageUrl = "https://example.org/invite"
            targetUrl = "https://example.org/card.png"
            // Three platform ids are given, which is where the count of 3 checked below comes
            // from.
            ids.addAll(listOf(SharePlatform.WECHAT, SharePlatform.WEIBO, SharePlatform.TELEGRAM))
        }
        val errors = mutableListOf<Throwable?>()
        val window = share(media, errors)
        assertTrue(window.isShowing)
        assertEquals(app.getString(R.string.share_to_friends), window.titleView.text.toString())
        assertEquals(3, window.platforms.adapter!!.itemCount)
        // Both the adapter count and the RecyclerView's child count are 3, so every item was bound
        // and laid out, not only listed.
        assertEquals(3, window.platforms.childCount)

        window.copy.performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The clip is read as a URI and must equal the media's imageUrl, the field the copy button
        // takes for this media.
        assertEquals("https://example.org/invite", clip.getItemAt(0).uri.toString())
        assertEquals(app.getString(R.string.comm_copied), ShadowToast.getTextOfLatestToast())

        // Weibo is shared without an install check; the Umeng stand-in answers that it is unavailable.
        (window.platforms.findViewHolderForAdapterPosition(1) as ShareButtonViewHolder).image.performClick()
        // single() also asserts that exactly one error reached onError from the click on the
        // second platform.
        assertTrue(errors.single() is UnsupportedOperationException)
    }

    @Test
    fun anImageShareCannotBeCopied() {
        val media = ShareMedia.MultiImageMedia().apply {
            // A 4×4 bitmap thumbnail with no link makes this an image share, for which copying
            // only shows the cant_copy_image toast.
            thumbnail = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.RGB_565)
            ids.add(SharePlatform.QQ)
        }
        // The error list is passed only to fill the helper's parameter and is never read.
        share(media, mutableListOf()).copy.performClick()
        assertEquals(app.getString(R.string.cant_copy_image), ShadowToast.getTextOfLatestToast())
    }
}
