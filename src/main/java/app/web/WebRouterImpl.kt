/*
 * Implements WebRouter by starting WebActivity or WebAppActivity, with the URL passed as an intent
 * extra, and keeps a list of URL interceptors. Before each launch it writes a share listener into
 * the target activity's static shareListener field. That listener is either the caller's or a
 * default one that builds a multi-type share payload and reports the outcome with a toast. The
 * listener travels through a static field rather than the intent, so the latest open call for an
 * activity class replaces any earlier listener for that class.
 */
package app.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.ui.base.share.ShareListener
import app.ui.base.share.ShareManager
import app.ui.base.share.ShareMedia
import app.util2.ToastUtils
import app.web.navigation.UrlInterceptor
import app.web.navigation.WebRouter
import com.valroto.one.web.R
import com.valroto.one.web.WebActivity
import com.valroto.one.web.WebAppActivity

object WebRouterImpl : WebRouter {

    /**
     * Registered interceptors in insertion order. addInterceptor keeps each one at most once, but
     * code that changes this public list directly skips that check.
     */
    val interceptors: MutableList<UrlInterceptor> = mutableListOf()

    override fun addInterceptor(interceptor: UrlInterceptor) {
        // The equality check makes registration idempotent: adding the same interceptor twice
        // leaves one entry, so a single removeInterceptor call clears it.
        if (interceptors.contains(interceptor)) {
            return
        }
        interceptors.add(interceptor)
    }

    override fun removeInterceptor(interceptor: UrlInterceptor) {
        // Removes the first equal entry and does nothing if the interceptor was never added.
        interceptors.remove(interceptor)
    }

    override fun openWeb(context: Context, url: String?) {
        // The listener is stored before startActivity, so it is already set when the activity is
        // created.
        WebActivity.shareListener = WebShareListener(context)
        val intent = Intent(context, WebActivity::class.java).apply {
            // All four open methods use this same extra key; a null url is stored as a null String
            // extra.
            putExtra("com.valroto.one.framework.web.url", url)
            // NEW_TASK is required when the context is not an Activity, such as an application
            // context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun openWebWithShare(context: Context, url: String?, listener: WebRouter.ShareListener?) {
        // The caller's listener, which may be null, replaces the default one; the launch is
        // otherwise the same as openWeb.
        WebActivity.shareListener = listener
        val intent = Intent(context, WebActivity::class.java).apply {
            putExtra("com.valroto.one.framework.web.url", url)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun openWebApp(context: Context, url: String?) {
        // Same launch path as openWeb, but it targets WebAppActivity and that class's own static
        // listener field.
        WebAppActivity.shareListener = WebAppShareListener(context)
        val intent = Intent(context, WebAppActivity::class.java).apply {
            putExtra("com.valroto.one.framework.web.url", url)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun openWebAppWithShare(context: Context, url: String?, listener: WebRouter.ShareListener?) {
        // Like openWebWithShare, but it sets WebAppActivity's listener.
        WebAppActivity.shareListener = listener
        val intent = Intent(context, WebAppActivity::class.java).apply {
            putExtra("com.valroto.one.framework.web.url", url)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Default share handler installed by openWebApp; its body matches WebShareListener line for
     * line.
     */
    class WebAppShareListener(private val context: Context) : WebRouter.ShareListener {
        override fun onShare(activity: Activity, title: String?, description: String?, url: String?) {
            val shareDataMedia = ShareMedia.MultiImageMedia().apply {
                // The page url goes into imageUrl; the payload has no separate link field here.
                this.imageUrl = url
                this.title = title
                // The description falls back to the title. For example, a null description with
                // the title "Docs" gives "Docs"; if both are null, it stays null.
                this.description = description ?: title
                // Offers the payload for seven share types, from image through video, in this
                // order.
                ids.add(ShareMedia.typeImage)
                ids.add(ShareMedia.typeWeb)
                ids.add(ShareMedia.typeText)
                ids.add(ShareMedia.typeMusic)
                ids.add(ShareMedia.typeFile)
                ids.add(ShareMedia.typeEmoji)
                ids.add(ShareMedia.typeVideo)
            }

            ShareManager.share(activity, shareDataMedia, object : ShareListener {
                override fun onStart(shareMedia: ShareMedia) {
                }

                override fun onSuccess(shareMedia: ShareMedia) {
                    // The success toast uses the sharing activity, while cancel and error use the
                    // context captured at open time.
                    ToastUtils.showText(activity, activity.getString(R.string.msg_share_success))
                }

                override fun onCancel(shareMedia: ShareMedia) {
                    ToastUtils.showText(context, context.getString(R.string.msg_share_cancel))
                }

                override fun onError(shareMedia: ShareMedia, error: Throwable?) {
                    ToastUtils.showText(context, context.getString(R.string.msg_share_fail))
                }
            })
        }
    }

    /**
     * Default share handler installed by openWeb; it builds the same payload and shows the same
     * toasts as WebAppShareListener.
     */
    class WebShareListener(private val context: Context) : WebRouter.ShareListener {
        override fun onShare(activity: Activity, title: String?, description: String?, url: String?) {
            val shareDataMedia = ShareMedia.MultiImageMedia().apply {
                this.imageUrl = url
                this.title = title
                this.description = description ?: title
                ids.add(ShareMedia.typeImage)
                ids.add(ShareMedia.typeWeb)
                ids.add(ShareMedia.typeText)
                ids.add(ShareMedia.typeMusic)
                ids.add(ShareMedia.typeFile)
                ids.add(ShareMedia.typeEmoji)
                ids.add(ShareMedia.typeVideo)
            }

            ShareManager.share(activity, shareDataMedia, object : ShareListener {
                override fun onStart(shareMedia: ShareMedia) {
                }

                override fun onSuccess(shareMedia: ShareMedia) {
                    ToastUtils.showText(activity, activity.getString(R.string.msg_share_success))
                }

                override fun onCancel(shareMedia: ShareMedia) {
                    ToastUtils.showText(context, context.getString(R.string.msg_share_cancel))
                }

                override fun onError(shareMedia: ShareMedia, error: Throwable?) {
                    ToastUtils.showText(context, context.getString(R.string.msg_share_fail))
                }
            })
        }
    }
}
