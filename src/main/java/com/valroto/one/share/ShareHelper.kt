/*
 * Sends share requests from the app's IShare interface to the Umeng social SDK or to Android send
 * intents. shareWithPanel posts to the main handler and asks for storage permission through
 * RxPermissions. It then builds one ShareAction from the ShareMedia fields and either shows a
 * ShareWindow, whose adapter buttons pick a platform, or picks the platform straight from the
 * ShareMedia subclass. SDK callbacks are turned back into ShareMedia values by toShareMedia before
 * they reach the caller's ShareListener. withShareOption must run before any path that falls back
 * to a default image, and the host activity must forward onActivityResult.
 */
package com.valroto.one.share

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import app.dialog2.LoadingDialog
import app.ui.base.share.ShareListener
import app.ui.base.share.ShareMedia
import app.util2.PhoneNumberValidator
import app.util2.ToastUtils
import com.valroto.one.delegate.share.IShare
import com.valroto.one.support.framework.FoxRuntime
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.media.UMWeb

/**
 * One shared instance comes from shareHelper, so the mutable shareOption below is seen by every
 * caller and kept between calls.
 */
class ShareHelper : IShare {
    companion object {

        @Volatile
        private var instance: ShareHelper? = null

        // Lazily created singleton with double-checked locking
        val shareHelper: ShareHelper
            get() = instance ?: synchronized(this) {
                // The second null check inside the lock lets a thread that was waiting on the lock
                // return the instance the first thread just made, instead of making another.
                instance ?: ShareHelper().also { instance = it }
            }

        /**
         * Returns false for a null context. getPackageInfo throws when the package is absent; the
         * exception is caught and printed, packageInfo stays null, and the result is false.
         */
        private fun checkQqInstalled(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            var packageInfo: PackageInfo? = null
            try {
                packageInfo = context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return packageInfo != null
        }

        /**
         * The context argument is not read. The API object is built from FoxRuntime.application
         * and the WeChat app id registered with PlatformConfig. The result is true only when the
         * app is installed and its supported API level is at least the SDK's MIN_SDK_INT.
         */
        private fun checkWeChatInstalled(context: Context?): Boolean {
            val api: IWXAPI =
                WXAPIFactory.createWXAPI(
                    FoxRuntime.application,
                    PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).appid,
                    true
                )
            api.registerApp(PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).appid)
            return api.isWXAppInstalled && api.wxAppSupportAPI >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT
        }
    }

    /**
     * Holds an image resource id used as the fallback thumbnail or image when a ShareMedia carries
     * no picture of its own.
     */
    class ShareOption(imageResId: Int) {
        var resId: Int? = imageResId
    }


    /**
     * Stays null until withShareOption is called. The two fallback branches in shareWithPanel read
     * it with !!, so they throw NullPointerException while it or its resId is null.
     */
    var shareOption: ShareOption? = null

    /**
     * Returns this so a caller can chain withShareOption(...) straight into share(...).
     */
    fun withShareOption(shareOption: ShareOption): ShareHelper {
        this.shareOption = shareOption
        return this
    }


    /**
     * Turns the SDK platform from a callback into a ShareMedia kind for the listener. The results
     * are new instances from no-arg constructors and carry none of the shared content. Example:
     * WEIXIN gives TextMedia, SINA gives MusicMedia.
     */
    private fun toShareMedia(media: SHARE_MEDIA?): ShareMedia {
        when (media) {
            SHARE_MEDIA.WEIXIN -> {
                return ShareMedia.TextMedia()
            }
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                return ShareMedia.ImageMedia()
            }
            SHARE_MEDIA.FACEBOOK -> {
                return ShareMedia.VideoMedia()
            }
            SHARE_MEDIA.TWITTER -> {
                return ShareMedia.EmojiMedia()
            }
            SHARE_MEDIA.SINA -> {
                return ShareMedia.MusicMedia()
            }
            else -> {}
        }
        // Null and every platform not listed above, such as QQ, WEIXIN_CIRCLE's neighbour MORE or
        // any other, end here as MultiImageMedia.
        return ShareMedia.MultiImageMedia()
    }


    /**
     * Hands the activity result to Umeng so the SDK can finish shares that went out through
     * another app. The host activity has to call this from its own onActivityResult.
     */
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        val shareAPI = UMShareAPI.get(activity)
        shareAPI.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns at once. All work is posted to the main handler, so the permission request and the
     * window are created on the main thread even when the caller is on another one. Results come
     * back only through listener callbacks or toasts.
     */
    override fun shareWithPanel(
        activity: Activity,
        shareMedia: ShareMedia,
        usePlatformPanel: Boolean,
        listener: ShareListener,
        enableRefreshIcon: Boolean,
        onRefreshCallback: () -> Unit
    ) {
        FoxRuntime.mainHandler.post {
            // The whole share is gated on storage permission. A denial and an error from the
            // permission stream both end in the same permission_denied_storage toast.
            RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ hasPermission ->
                    if (hasPermission) {
                    // This single ShareAction collects text and media. withMedia is called for
                    // each of thumbnail, targetUrl, resourceId and the web link that is non-null,
                    // in that order.
                    val share = ShareAction(activity)
                    if (shareMedia.title != null) {
                        share.withText(shareMedia.title)
                    }
                    if (shareMedia.thumbnail != null) {
                        val imageContent = UMImage(activity, shareMedia.thumbnail)
                        imageContent.setThumb(UMImage(activity, shareMedia.thumbnail))
                        share.withMedia(imageContent)
                    }
                    if (shareMedia.targetUrl != null) {
                        // targetUrl is loaded here as an image source, both as the content and as
                        // its own thumb.
                        val imageContent = UMImage(activity, shareMedia.targetUrl)
                        imageContent.setThumb(UMImage(activity, shareMedia.targetUrl))
                        share.withMedia(imageContent)
                    }
                    if (shareMedia.resourceId != null) {
                        // resourceId is read again through let because it is a mutable property of
                        // another object, so Kotlin cannot smart-cast it after the null check.
                        shareMedia.resourceId?.let { resId ->
                            val imageContent = UMImage(activity, resId)
                            imageContent.setThumb(UMImage(activity, resId))
                            share.withMedia(imageContent)
                        }
                    }
                    // imageUrl is the link shared as UMWeb. Its thumb is the first non-null of
                    // thumbnail, targetUrl and resourceId, and otherwise shareOption's resource.
                    if (shareMedia.imageUrl != null) {
                        val web = UMWeb(shareMedia.imageUrl)
                        web.setTitle(shareMedia.title)
                        if (shareMedia.thumbnail != null) {
                            web.setThumb(UMImage(activity, shareMedia.thumbnail))
                        } else if (shareMedia.targetUrl != null) {
                            web.setThumb(UMImage(activity, shareMedia.targetUrl))
                        } else if (shareMedia.resourceId != null) {
                            shareMedia.resourceId?.let { resId ->
                                web.setThumb(UMImage(activity, resId))
                            }
                        } else {
                            // This path requires withShareOption to have been called first, or !!
                            // throws.
                            web.setThumb(UMImage(activity, shareOption?.resId!!))
                        }
                        if (shareMedia.description != null) {
                            web.setDescription(shareMedia.description)
                        }
                        share.withMedia(web)
                    }
                    // When true, the app's own ShareWindow lets the user choose. When false, the
                    // ShareMedia subclass alone decides the platform in the else branch.
                    if (usePlatformPanel) {
                        val shareWindow = ShareWindow(activity)
                        if (enableRefreshIcon) {
                            // The refresh button is only made visible and wired when
                            // enableRefreshIcon is true. Otherwise its visibility is left as the
                            // window sets it.
                            shareWindow.refresh.visibility = View.VISIBLE
                            shareWindow.setRefreshClickListener(onRefreshCallback)
                        }
                        val adapter = SharePlatformsAdapter()
                        // Only onResult dismisses the window. Cancel and error leave it open so
                        // the user can try another platform.
                        share.setCallback(object : UMShareListener {
                            override fun onCancel(share_media: SHARE_MEDIA?) {
                                listener.onCancel(toShareMedia(share_media))
                            }

                            override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                                listener.onError(toShareMedia(share_media), throwable)
                            }

                            override fun onResult(share_media: SHARE_MEDIA?) {
                                shareWindow.dismiss()
                                listener.onSuccess(toShareMedia(share_media))
                            }

                            override fun onStart(share_media: SHARE_MEDIA?) {
                                listener.onStart(toShareMedia(share_media))
                            }
                        })
                        // Each button type maps to one action. typeImage goes to WEIXIN, typeWeb
                        // to WEIXIN_CIRCLE, typeText to QQ, typeMusic to SINA and typeFile to
                        // FACEBOOK. typeEmoji and typeVideo re-enter this method with another
                        // media type. Any other type does nothing.
                        adapter.onShareButtonClick = onShareButtonClick@{ type ->
                            if (type == ShareMedia.typeImage) {
                                // When WeChat is missing or too old, a toast names it and the
                                // lambda returns, so the window stays open and no share starts.
                                if (!checkWeChatInstalled(activity)) {
                                    val message = activity.getString(
                                        R.string.share_platform_not_install,
                                        activity.getString(R.string.wechat)
                                    )
                                    ToastUtils.showText(activity, message)
                                    return@onShareButtonClick
                                }
                                // Each click sets the platform on the same ShareAction, replacing
                                // the one from an earlier click, and then shares.
                                share.setPlatform(SHARE_MEDIA.WEIXIN)
                                share.share()
                            } else if (type == ShareMedia.typeWeb) {
                                if (!checkWeChatInstalled(activity)) {
                                    val message = activity.getString(
                                        R.string.share_platform_not_install,
                                        activity.getString(R.string.wechat)
                                    )
                                    ToastUtils.showText(activity, message)
                                    return@onShareButtonClick
                                }
                                share.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                share.share()
                            } else if (type == ShareMedia.typeText) {
                                // The QQ check looks up the installed package directly rather than
                                // asking the SDK.
                                if (!checkQqInstalled(activity)) {
                                    val message = activity.getString(
                                        R.string.share_platform_not_install,
                                        "QQ"
                                    )
                                    ToastUtils.showText(activity, message)
                                    return@onShareButtonClick
                                }
                                share.setPlatform(SHARE_MEDIA.QQ)
                                share.share()
                            } else if (type == ShareMedia.typeMusic) {
                                // SINA is shared without any install check.
                                share.setPlatform(SHARE_MEDIA.SINA)
                                share.share()
                            } else if (type == ShareMedia.typeFile) {
                                // The Facebook check asks the Umeng SDK whether the platform app
                                // is installed.
                                if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.FACEBOOK)) {
                                    val message = activity.getString(
                                        R.string.share_platform_not_install,
                                        "Facebook"
                                    )
                                    ToastUtils.showText(activity, message)
                                    return@onShareButtonClick
                                }
                                share.setPlatform(SHARE_MEDIA.FACEBOOK)
                                share.share()
                            } else if (type == ShareMedia.typeEmoji) {
                                // Copies all six content fields into a MiniProgramMedia and calls
                                // this method again with usePlatformPanel false. The copy is then
                                // handled by the MiniProgramMedia branch below. The call asks for
                                // storage permission again and posts once more.
                                val miniProgramMedia = ShareMedia.MiniProgramMedia()
                                miniProgramMedia.title = shareMedia.title
                                miniProgramMedia.imageUrl = shareMedia.imageUrl
                                miniProgramMedia.targetUrl = shareMedia.targetUrl
                                miniProgramMedia.thumbnail = shareMedia.thumbnail
                                miniProgramMedia.resourceId = shareMedia.resourceId
                                miniProgramMedia.description = shareMedia.description
                                // Closes the shared loading dialog before re-entering.
                                LoadingDialog.getInstance().dismiss()
                                shareWithPanel(activity, miniProgramMedia, false, listener)
                            } else if (type == ShareMedia.typeVideo) {
                                // Same re-entry as above, but the WebMedia copy is routed to the
                                // WebMedia branch below.
                                val webMedia = ShareMedia.WebMedia()
                                webMedia.title = shareMedia.title
                                webMedia.imageUrl = shareMedia.imageUrl
                                webMedia.targetUrl = shareMedia.targetUrl
                                webMedia.thumbnail = shareMedia.thumbnail
                                webMedia.resourceId = shareMedia.resourceId
                                webMedia.description = shareMedia.description
                                LoadingDialog.getInstance().dismiss()
                                shareWithPanel(activity, webMedia, false, listener)
                            }
                        }
                        // A MultiImageMedia supplies its own button list through ids. Every other
                        // media gets the fixed seven types in the order shown.
                        if (shareMedia is ShareMedia.MultiImageMedia) {
                            adapter.platforms = shareMedia.ids
                        } else {
                            adapter.platforms = (
                                listOf(
                                    ShareMedia.typeImage, //微信
                                    ShareMedia.typeWeb, //朋友圈
                                    ShareMedia.typeText, //qq
                                    ShareMedia.typeMusic, //微博
                                    ShareMedia.typeFile, //Facebook
                                    ShareMedia.typeEmoji,
                                    ShareMedia.typeVideo
                                )
                            )
                        }
                        // Copy picks one of three outcomes. A non-empty imageUrl is copied as a
                        // URI clip. With no targetUrl, thumbnail or resourceId, title and
                        // description are copied as plain text. Otherwise a cant_copy_image toast
                        // is shown.
                        shareWindow.setCopyClickListener {
                            if (!PhoneNumberValidator.isEmpty(shareMedia.imageUrl)) {
                                // A null clipboard service skips the copy, but the copied toast is
                                // still shown.
                                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                                val clip = ClipData.newUri(
                                    activity.contentResolver,
                                    "",
                                    Uri.parse(shareMedia.imageUrl)
                                )
                                clipboard?.setPrimaryClip(clip)
                                ToastUtils.showText(activity, activity.getString(R.string.comm_copied))
                            } else if (PhoneNumberValidator.isEmpty(shareMedia.targetUrl)
                                && shareMedia.thumbnail == null
                                && shareMedia.resourceId == null
                            ) {
                                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                                val description = shareMedia.description
                                // Example: title "Hi" and description "There" give "Hi There". A
                                // null description gives "Hi " with a trailing space. A null title
                                // becomes the text "null" through Kotlin string concatenation.
                                val clip = ClipData.newPlainText(
                                    "",
                                    shareMedia.title + " " + (description ?: "")
                                )
                                clipboard?.setPrimaryClip(clip)
                                ToastUtils.showText(activity, activity.getString(R.string.comm_copied))
                            } else {
                                ToastUtils.showText(
                                    activity, activity.getString(R.string.cant_copy_image)
                                )
                            }
                        }
                        // Builds text from the non-empty parts. Example: title "News", description
                        // "Today" and imageUrl "u" give "#News#\n#Today#\nu". It then shares to
                        // SHARE_MEDIA.MORE.
                        shareWindow.setMoreClickListener {
                            var text = ""
                            if (!PhoneNumberValidator.isEmpty(shareMedia.title)) {
                                text += "#" + shareMedia.title + "#\n"
                            }
                            if (!PhoneNumberValidator.isEmpty(shareMedia.description)) {
                                text += "#" + shareMedia.description + "#\n"
                            }
                            if (!PhoneNumberValidator.isEmpty(shareMedia.imageUrl)) {
                                text += shareMedia.imageUrl
                            }
                            share.withText(text)
                            share.setPlatform(SHARE_MEDIA.MORE)
                            // These handlers are empty, so the caller's listener hears nothing
                            // about a share started from this button.
                            share.setCallback(object : UMShareListener {
                                override fun onCancel(share_media: SHARE_MEDIA?) {
                                }

                                override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                                }

                                override fun onResult(share_media: SHARE_MEDIA?) {
                                }

                                override fun onStart(share_media: SHARE_MEDIA?) {
                                }
                            })
                            share.share()
                        }
                        // The title, description and adapter are all set before show, so the
                        // window opens fully filled.
                        shareWindow.setTitle(activity.getString(R.string.share_to_friends))
                        shareWindow.setDesc(activity.getString(R.string.share_sub_title))
                        shareWindow.setPlatformsAdapter(adapter)
                        shareWindow.show()
                    } else {
                        // Forwards every event the same way as the panel callback, but there is no
                        // window to dismiss.
                        val shareListener = object : UMShareListener {
                            override fun onCancel(share_media: SHARE_MEDIA?) {
                                listener.onCancel(toShareMedia(share_media))
                            }

                            override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                                listener.onError(toShareMedia(share_media), throwable)
                            }

                            override fun onResult(share_media: SHARE_MEDIA?) {
                                listener.onSuccess(toShareMedia(share_media))
                            }

                            override fun onStart(share_media: SHARE_MEDIA?) {
                                listener.onStart(toShareMedia(share_media))
                            }
                        }
                        // The ShareMedia subclass alone picks the target. Subclasses not listed,
                        // including MultiImageMedia, do nothing and trigger no callback.
                        when (shareMedia) {
                            is ShareMedia.TextMedia -> {
                                if (!usePlatformPanel) {
                                    share.setPlatform(SHARE_MEDIA.WEIXIN)
                                    // Here the share goes through UMShareAPI.doShare with
                                    // shareListener rather than through ShareAction.share.
                                    UMShareAPI.get(activity).doShare(activity, share, shareListener)
                                }
                            }
                            is ShareMedia.ImageMedia -> {
                                share.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                UMShareAPI.get(activity).doShare(activity, share, shareListener)
                            }
                            is ShareMedia.MusicMedia -> {
                                share.setPlatform(SHARE_MEDIA.SINA)
                                UMShareAPI.get(activity).doShare(activity, share, shareListener)
                            }
                            is ShareMedia.VideoMedia -> {
                                share.setPlatform(SHARE_MEDIA.FACEBOOK)
                                UMShareAPI.get(activity).doShare(activity, share, shareListener)
                            }
                            is ShareMedia.EmojiMedia -> {
                                share.setPlatform(SHARE_MEDIA.TWITTER)
                                UMShareAPI.get(activity).doShare(activity, share, shareListener)
                            }
                            is ShareMedia.FileMedia -> {
                                // FileMedia goes to QQ. When it has neither targetUrl nor
                                // thumbnail, the shareOption image is added, so withShareOption
                                // must have been called or !! throws.
                                share.setPlatform(SHARE_MEDIA.QQ)
                                if (shareMedia.targetUrl == null
                                    && shareMedia.thumbnail == null
                                ) {
                                    share.withMedia(UMImage(activity, shareOption?.resId!!))
                                }
                                UMShareAPI.get(activity).doShare(activity, share, shareListener)
                            }
                            is ShareMedia.MiniProgramMedia -> {
                                // This intent is only a probe for queryIntentActivities, used to
                                // find activities that accept a plain-text ACTION_SEND.
                                val shareTGIntent = Intent()
                                shareTGIntent.action = Intent.ACTION_SEND
                                shareTGIntent.type = "text/plain"
                                shareTGIntent.putExtra(Intent.EXTRA_TEXT, shareMedia.imageUrl)
                                // Example: title "T" and description "D" give "T\nD". Description
                                // "T" or null gives "T" alone.
                                val subject = if (shareMedia.description != null && shareMedia.description != shareMedia.title) {
                                    shareMedia.title + "\n" + shareMedia.description
                                } else {
                                    shareMedia.title
                                }
                                shareTGIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                                val resolveList = activity.packageManager.queryIntentActivities(
                                    shareTGIntent,
                                    PackageManager.MATCH_DEFAULT_ONLY
                                )
                                // Takes the first resolver whose package name contains the
                                // substring. When none matches, the user gets the
                                // telegram_not_found toast and the listener is not called.
                                val resolveInfo = resolveList.find { res -> res.activityInfo.packageName.contains("org.telegram") }
                                if (resolveInfo != null) {
                                    val intent = Intent(Intent.ACTION_SEND)
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                                    intent.type = "text/plain"
                                    intent.putExtra(
                                        Intent.EXTRA_TEXT, shareMedia.imageUrl
                                    )
                                    intent.putExtra(
                                        Intent.EXTRA_SUBJECT, shareMedia.title
                                    )
                                    // An explicit component sends the intent straight to the
                                    // matched activity without a chooser.
                                    intent.component = ComponentName(
                                        resolveInfo.activityInfo.applicationInfo.packageName,
                                        resolveInfo.activityInfo.name
                                    )
                                    // NEW_TASK starts the target in its own task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    activity.startActivity(intent)
                                } else {
                                    val message = activity.getString(R.string.telegram_not_found)
                                    ToastUtils.showText(activity, message)
                                }
                            }
                            is ShareMedia.WebMedia -> {
                                // A null imageUrl makes this branch do nothing, with no toast and
                                // no callback.
                                if (shareMedia.imageUrl != null) {
                                    val shareTGIntent = Intent()
                                    shareTGIntent.action = Intent.ACTION_SEND
                                    shareTGIntent.type = "text/plain"
                                    shareTGIntent.putExtra(Intent.EXTRA_TEXT, shareMedia.imageUrl)
                                    // Unlike the branch above, the description is added whenever
                                    // it is non-null, even when it equals the title.
                                    val subject = if (shareMedia.description != null) {
                                        shareMedia.title + "\n" + shareMedia.description
                                    } else {
                                        shareMedia.title
                                    }
                                    shareTGIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                                    val resolveList = activity.packageManager.queryIntentActivities(
                                        shareTGIntent,
                                        PackageManager.MATCH_DEFAULT_ONLY
                                    )
                                    // The first resolver whose package name contains this
                                    // substring is used. Without a match, the mixin_not_found
                                    // toast is shown.
                                    val resolveInfo = resolveList.find { res -> res.activityInfo.packageName.contains("one.mixin") }
                                    if (resolveInfo != null) {
                                        val intent = Intent(Intent.ACTION_SEND)
                                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                                        intent.type = "text/plain"
                                        intent.putExtra(
                                            Intent.EXTRA_TEXT, shareMedia.imageUrl
                                        )
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                                        intent.component = ComponentName(
                                            resolveInfo.activityInfo.applicationInfo.packageName,
                                            resolveInfo.activityInfo.name
                                        )
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        // The explicit intent is wrapped in a chooser titled by
                                        // mixin_share_panel.
                                        activity.startActivity(
                                            Intent.createChooser(
                                                intent,
                                                activity.getString(R.string.mixin_share_panel)
                                            )
                                        )
                                    } else {
                                        val message = activity.getString(R.string.mixin_not_found)
                                        ToastUtils.showText(activity, message)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                } else {
                    // A denied permission ends the request with a toast only; the listener gets no
                    // callback.
                    val message = activity.getString(R.string.permission_denied_storage)
                    ToastUtils.showText(activity, message)
                }
            }, {
                // An error from the permission stream gets the same toast as a denial.
                val message = activity.getString(R.string.permission_denied_storage)
                ToastUtils.showText(activity, message)
            })
        }
    }

    /**
     * Always takes the panel path, passing the refresh options through unchanged.
     */
    override fun share(
        activity: Activity,
        shareMedia: ShareMedia,
        shareListener: ShareListener,
        enableRefreshIcon: Boolean,
        onRefreshCallback: () -> Unit
    ) {
        shareWithPanel(activity, shareMedia, true, shareListener, enableRefreshIcon, onRefreshCallback)
    }


    /**
     * Only releases the Umeng SDK state for this activity. The helper keeps no reference to a
     * ShareWindow that it could close here.
     */
    override fun dismissPanel(activity: Activity) {
        UMShareAPI.get(activity).release()
    }
}
