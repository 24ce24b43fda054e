/*
 * Connects a WebView's JavaScript to native features through one JSON message entry point,
 * postMessage, which decodes a JSCallingData and dispatches on its method name. Handlers cover bar
 * colours and visibility, closing the screen, analytics events, environment data, the login token
 * and user info, and sharing. Replies go through the companion helpers, which build a
 * JSCallbackData and run FoxJSBridge.receiveMessage in the page with the JSON as a quoted string.
 * UI work is posted to the WebView or the top activity, because JavaScript interface calls arrive
 * off the main thread.
 */
package com.valroto.one.web.jsbridge

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep

import org.json.JSONObject

import app.account.AccountManager
import app.analytics.AnalyticsTracker
import app.dialog2.LoadingDialog
import app.image.ImageLoaderHolder
import app.image.ImageRequestListener
import app.prefs.AppLanguage
import app.prefs.AppLifecycleManager
import app.prefs.toUnderscoreLocale
import app.ui.base.share.ShareListener
import app.ui.base.share.ShareManager
import app.ui.base.share.ShareMedia
import app.util.toBitmap
import app.util2.DensityUtils
import app.util2.LogUtils
import app.util2.NumberParser
import app.util2.ToastUtils
import app.web.ColorListener
import app.web.WebViewCallback
import app.web.WebViewController

import com.valroto.one.component.widget.RoundedImageView
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.config.FoxLocalConfig
import com.valroto.one.http.HostManager
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.Enviroment
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.imageloader.DataSourceFrom
import com.valroto.one.web.R
import com.valroto.one.web.jsbridge.model.JSCallbackData
import com.valroto.one.web.jsbridge.model.JSCallingData
import com.valroto.one.web.jsbridge.model.JSColorData
import com.valroto.one.web.jsbridge.model.JSEnvData
import com.valroto.one.web.jsbridge.model.JSErrorData
import com.valroto.one.web.jsbridge.model.JSLogEventNativeData
import com.valroto.one.web.jsbridge.model.JSShareCandyBoxData
import com.valroto.one.web.jsbridge.model.JSShareData

import java.io.Serializable
import java.util.Locale
import java.util.TreeMap

@Keep
class FoxJSBridge(var context: Context, var webView: WebViewController) {
    /**
     * Holds a no-op lambda by default, so calling it before anything is assigned does nothing.
     */
    var shareCandyBoxListener: (() -> Unit) = {}

    /**
     * Supplies the bar listeners that the colour and visibility handlers need. With the primary
     * constructor both stay null, so those handlers do nothing.
     */
    constructor(context: Context, webView: WebViewController, navigationBarListener: WebViewCallback, statusBarListener: ColorListener) : this(context, webView) {
        this.navigationBarListener = navigationBarListener
        this.statusBarListener = statusBarListener
    }

    companion object {
        const val TAG = "FoxJSBridge"

        const val METHOD_GET_ENV = "getEnv"
        const val METHOD_GET_TOKEN = "getToken"
        const val METHOD_GET_USER = "getUser"
        const val METHOD_SHARE = "share"
        const val METHOD_SHARE_CANDY_BOX = "shareCandyBox"
        const val METHOD_SET_NAVIGATION_BAR_STYLE = "setNavigationBarStyle"
        const val METHOD_HIDE_NAVIGATION_BAR = "hideNavigationBar"
        const val METHOD_SHOW_NAVIGATION_BAR = "showNavigationBar"
        const val METHOD_SET_STATUS_BAR_STYLE = "setStatusBarStyle"
        const val METHOD_DISMISS = "dismiss"
        const val METHOD_LOG_EVENT = "logEvent"

        /**
         * Replies to the page's default bridge object, named FoxJSBridge.
         */
        fun <T : Serializable> sendCallback(webView: WebViewController?, callbackData: JSCallbackData<T>) {
            callback(webView, "FoxJSBridge", callbackData)
        }

        /**
         * JSONObject.quote turns the serialized JSON into an escaped JavaScript string literal, so
         * receiveMessage gets one string argument. loadUrl is posted so it runs on the view's UI
         * thread, and a null webView sends nothing.
         */
        fun <T : Serializable> callback(webView: WebViewController?, jsObjectName: String, callbackData: JSCallbackData<T>) {
            webView?.post { webView.loadUrl("javascript:$jsObjectName.receiveMessage(${JSONObject.quote(JsonUtils.toJson(callbackData))})") }
        }

        /**
         * Wraps a payload with its method name and callback id and sends it to the default bridge
         * object, so the page can match the reply to its request.
         */
        fun <T : Serializable> sendData(webView: WebViewController?, method: String, data: T, callbackId: String?) {
            sendMessage(webView, "FoxJSBridge", method, data, callbackId)
        }

        fun <T : Serializable> sendMessage(webView: WebViewController?, jsObjectName: String, method: String, data: T, callbackId: String?) {
            val callbackData = JSCallbackData<T>()
            callbackData.method = method
            callbackData.data = data
            callbackData.callbackId = callbackId
            callback(webView, jsObjectName, callbackData)
        }
    }

    private var navigationBarListener: WebViewCallback? = null
    private var statusBarListener: ColorListener? = null

    /**
     * Runs on a WebView binder thread, not the main thread, so UI-touching handlers post their
     * work. Input that JsonUtils turns into null, and any method name not listed, is dropped
     * without a reply.
     */
    @JavascriptInterface
    fun postMessage(json: String?) {
        val callingData = JsonUtils.fromJson(json, JSCallingData::class.java) ?: return
        when (callingData.method) {
            METHOD_SET_NAVIGATION_BAR_STYLE -> setNavigationBarStyle(callingData.data, callingData.successCallbackId, callingData.successCallbackId)
            METHOD_HIDE_NAVIGATION_BAR -> hideNavigationBar(callingData.successCallbackId, callingData.failureCallbackId)
            METHOD_GET_ENV -> getEnv(callingData.successCallbackId, callingData.failureCallbackId)
            METHOD_SHOW_NAVIGATION_BAR -> showNavigationBar(callingData.successCallbackId, callingData.failureCallbackId)
            METHOD_SHARE_CANDY_BOX -> shareCandyBox(callingData.data, callingData.successCallbackId, callingData.failureCallbackId)
            METHOD_GET_USER -> getUser(callingData.successCallbackId, callingData.failureCallbackId)
            METHOD_SHARE -> share(callingData.data, callingData.successCallbackId, callingData.failureCallbackId)
            METHOD_DISMISS -> dismiss(callingData.successCallbackId, callingData.failureCallbackId)
            METHOD_GET_TOKEN -> getToken(callingData.successCallbackId, callingData.failureCallbackId)
            METHOD_LOG_EVENT -> logEvent(callingData.data, callingData.successCallbackId, callingData.failureCallbackId)
            METHOD_SET_STATUS_BAR_STYLE -> setStatusBarStyle(callingData.data, callingData.successCallbackId, callingData.failureCallbackId)
        }
    }

    /**
     * Posts to the UI thread and parses both colour strings with Color.parseColor. An unparseable
     * or missing colour throws, is caught and printed, and the page gets no reply; the callback
     * ids are not used here.
     */
    fun setNavigationBarStyle(data: TreeMap<String, Any>?, successCallbackId: String?, failCallbackId: String?) {
        webView.post {
            val color = JSColorData(data)
            try {
                navigationBarListener?.setNavBarColors(Color.parseColor(color.color), Color.parseColor(color.backgroundColor))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Works the same way as the navigation bar handler, but hands the text and background colours
     * to the status bar listener.
     */
    fun setStatusBarStyle(data: TreeMap<String, Any>?, successCallbackId: String?, failCallbackId: String?) {
        webView.post {
            val color = JSColorData(data)
            try {
                statusBarListener?.onColorsChanged(Color.parseColor(color.color), Color.parseColor(color.backgroundColor))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only toggles the action bar through the navigation listener, and sends no reply.
     */
    fun hideNavigationBar(successCallbackId: String?, failCallbackId: String?) {
        webView.post {
            navigationBarListener?.setActionBarVisible(false)
        }
    }

    fun showNavigationBar(successCallbackId: String?, failCallbackId: String?) {
        webView.post {
            navigationBarListener?.setActionBarVisible(true)
        }
    }

    /**
     * Finishes the screen only when the bridge was built with an Activity context; otherwise
     * nothing happens and no reply is sent.
     */
    fun dismiss(successCallbackId: String?, failCallbackId: String?) {
        webView.post {
            if (context is Activity) {
                (context as Activity).finish()
            }
        }
    }

    /**
     * Runs directly on the bridge thread. Every parameter is put into the Bundle as a string, and
     * an event without a name is not logged.
     */
    fun logEvent(data: TreeMap<String, Any>?, successCallbackId: String, failureCallbackId: String) {
        val eventData = JSLogEventNativeData.fromMap(data)
        val name = eventData.name
        if (name != null) {
            val bundle = Bundle()
            for ((key, value) in eventData.params) {
                bundle.putString(key, value)
            }
            AnalyticsTracker.logEvent(name, bundle)
        }
    }

    /**
     * Built and sent without posting first, because sendData already posts the loadUrl to the
     * view.
     */
    fun getEnv(successCallbackId: String?, failCallbackId: String?) {
        val callbackData = JSEnvData().apply {
            deviceId = FoxRuntime.deviceId
            userAgent = FoxRuntime.userAgent
            // An ALPHA environment reports "dev"; every other environment reports "prod".
            env = if (FoxRuntime.environment == Enviroment.ALPHA) "dev" else "prod"
            version = "${FoxRuntime.versionName}.${FoxRuntime.versionCode}"
            language = AppLanguage.currentLocale().toUnderscoreLocale()
            // Maps the local colour scheme to the value the page expects: 1 stays 1, 2 becomes 3,
            // and anything else, including unset values, becomes 2.
            upDownStyle = when (FoxLocalConfig.colorScheme) {
                1 -> 1
                2 -> 3
                else -> 2
            }
            currency = if (ConfigManager.currencyMode == 1) "cny" else "usd"
            // The ALPHA environment uses a fixed dev API base; other environments build it from
            // HostManager's current API host.
            apiHost = if (FoxRuntime.environment == Enviroment.ALPHA) "https://dev.fox.one/api/v2" else "https://${HostManager.getApiHost()}/api/v2"
        }
        sendData(webView, METHOD_GET_ENV, callbackData, successCallbackId)
    }

    /**
     * Runs on the UI thread because it reads the WebView's current URL. In RELEASE, a page whose
     * host HostManager does not recognise gets error 1002, "operation forbidden", on the failure
     * callback, and the token is never read.
     */
    fun getToken(successCallbackId: String?, failCallbackId: String?) {
        webView.post {
            val uri = Uri.parse(webView.url)
            val host = uri.host
            if (!HostManager.isKnownHost(host) && FoxRuntime.environment == Enviroment.RELEASE) {
                val callbackData = JSCallbackData<Serializable>().apply {
                    method = METHOD_GET_TOKEN
                    callbackId = failCallbackId
                    data = JSErrorData().apply {
                        code = with(NumberParser) { 1002.toText() }
                        message = "operation forbidden"
                    }
                }
                webView.loadUrl("javascript:FoxJSBridge.receiveMessage(${JSONObject.quote(JsonUtils.toJson(callbackData))})")
                return@post
            }
            val mgr = AccountManager
            // A logged-in user's token goes to the success callback. Otherwise the failure
            // callback gets error 1537, "user not log in".
            val callbackData = if (mgr.isLoggedIn) {
                JSCallbackData<Serializable>().apply {
                    method = METHOD_GET_TOKEN
                    this.callbackId = successCallbackId
                    data = mgr.token
                }
            } else {
                JSCallbackData<Serializable>().apply {
                    method = METHOD_GET_TOKEN
                    callbackId = failCallbackId
                    data = JSErrorData().apply {
                        code = with(NumberParser) { 1537.toText() }
                        message = "user not log in"
                    }
                }
            }
            webView.loadUrl("javascript:FoxJSBridge.receiveMessage(${JSONObject.quote(JsonUtils.toJson(callbackData))})")
        }
    }

    /**
     * Applies the same host gate and login check as getToken, but replies through sendCallback and
     * returns the account's user info.
     */
    fun getUser(successCallbackId: String?, failCallbackId: String?) {
        webView.post {
            val uri = Uri.parse(webView.url)
            val host = uri.host
            if (!HostManager.isKnownHost(host) && FoxRuntime.environment == Enviroment.RELEASE) {
                val callbackData = JSCallbackData<Serializable>().apply {
                    method = METHOD_GET_USER
                    callbackId = failCallbackId
                    data = JSErrorData().apply {
                        code = with(NumberParser) { 1002.toText() }
                        message = "operation forbidden"
                    }
                }
                sendCallback(webView, callbackData)
                return@post
            }
            val mgr = AccountManager
            if (mgr.isLoggedIn) {
                val callbackData = JSCallbackData<Serializable>().apply {
                    method = METHOD_GET_USER
                    this.callbackId = successCallbackId
                    data = mgr.userInfo
                }
                sendCallback(webView, callbackData)
            } else {
                val callbackData = JSCallbackData<Serializable>().apply {
                    method = METHOD_GET_USER
                    callbackId = failCallbackId
                    data = JSErrorData().apply {
                        code = with(NumberParser) { 1537.toText() }
                        message = "user not log in"
                    }
                }
                sendCallback(webView, callbackData)
            }
        }
    }

    /**
     * Maps the page's fields into multi-image share media. The media is built before the Activity
     * check, so a non-Activity context returns without sharing and without any reply.
     */
    fun share(data: TreeMap<String, Any>?, successCallbackId: String?, failureCallbackId: String?) {
        val callbackData = JSShareData(data)
        val shareMedia = ShareMedia.MultiImageMedia().apply {
            title = callbackData.title
            description = callbackData.des
            imageUrl = callbackData.imgUrl
            targetUrl = callbackData.url
        }
        if (context !is Activity) {
            return
        }
        // Allows seven share content types, the same set shareCandyBox uses.
        shareMedia.ids.add(ShareMedia.typeImage)
        shareMedia.ids.add(ShareMedia.typeWeb)
        shareMedia.ids.add(ShareMedia.typeText)
        shareMedia.ids.add(ShareMedia.typeMusic)
        shareMedia.ids.add(ShareMedia.typeFile)
        shareMedia.ids.add(ShareMedia.typeEmoji)
        shareMedia.ids.add(ShareMedia.typeVideo)
        ShareManager.share(context as Activity, shareMedia, object : ShareListener {
            override fun onStart(shareMedia: ShareMedia) {
            }

            // Every outcome shows a toast and replies with method "share" and an empty payload.
            // Only success uses the success id; error and cancel both use the failure id.
            override fun onSuccess(shareMedia: ShareMedia) {
                ToastUtils.showText(context, context.getString(R.string.msg_share_success))
                sendData(webView, METHOD_SHARE, "", successCallbackId)
            }

            override fun onError(shareMedia: ShareMedia, throwable: Throwable?) {
                ToastUtils.showText(context, context.getString(R.string.msg_share_fail))
                sendData(webView, METHOD_SHARE, "", failureCallbackId)
            }

            override fun onCancel(shareMedia: ShareMedia) {
                ToastUtils.showText(context, context.getString(R.string.msg_share_cancel))
                sendData(webView, METHOD_SHARE, "", failureCallbackId)
            }
        })
    }

    /**
     * Fills an off-screen candy-box layout with a total, up to six icons and amounts, waits for
     * the icons to load, then shares a bitmap of the frame. The layout is inflated with the top
     * activity and filled on that activity's UI thread. Replies use the METHOD_SHARE name with the
     * given callback ids.
     */
    fun shareCandyBox(data: TreeMap<String, Any>?, successCallbackId: String, failureCallbackId: String) {
        val callbackData = JSShareCandyBoxData.fromMap(data).also { LogUtils.debug(JsonUtils.toJson(it)) }
        val appLifecycleManager = AppLifecycleManager
        val candyBoxView = LayoutInflater.from(appLifecycleManager.getTopActivity()).inflate(R.layout.share_candy_box, null)
        val candyBoxViewFrame = candyBoxView.findViewById<View>(R.id.shareFrame)
        appLifecycleManager.getTopActivity()?.runOnUiThread {
            // The view is never attached to a window, so it is measured to the exact screen size
            // and laid out by hand. Without this its size would be zero when it is drawn to a
            // bitmap.
            val displayMetrics = context.resources.displayMetrics
            val widthSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.EXACTLY)
            candyBoxView.measure(widthSpec, heightSpec)
            candyBoxView.layout(0, 0, candyBoxView.measuredWidth, candyBoxView.measuredHeight)

            val candyBoxBackground = candyBoxView.findViewById<ImageView>(R.id.candyBoxBackground)
            val candyBoxQrCode = candyBoxView.findViewById<ImageView>(R.id.candyBoxQrCode)
            // Chinese locales get the Chinese background and QR image. The QR image also depends
            // on whether the configured API host contains a fixed domain, which gives four
            // possible image pairs.
            val localeCN = Locale.CHINESE
            if (localeCN.language.contentEquals(AppLanguage.currentLocale().language)) {
                candyBoxBackground.setImageResource(R.drawable.bg_candybox_cn)
                if (ConfigManager.getApiHost().contains("fox.one")) {
                    candyBoxQrCode.setImageResource(R.drawable.qr_prinofen_zh)
                } else {
                    candyBoxQrCode.setImageResource(R.drawable.qr_kumingclub_zh)
                }
            } else {
                candyBoxBackground.setImageResource(R.drawable.bg_candybox_en)
                if (ConfigManager.getApiHost().contains("fox.one")) {
                    candyBoxQrCode.setImageResource(R.drawable.qr_prinofen_en)
                } else {
                    candyBoxQrCode.setImageResource(R.drawable.qr_kumingclub_en)
                }
            }

            val tvTotal = candyBoxView.findViewById<TextView>(R.id.totalAmount)
            tvTotal.text = callbackData.total
            candyBoxView.invalidate()

            val iconViews = listOf(
                candyBoxView.findViewById<RoundedImageView>(R.id.icon1),
                candyBoxView.findViewById<RoundedImageView>(R.id.icon2),
                candyBoxView.findViewById<RoundedImageView>(R.id.icon3),
                candyBoxView.findViewById<RoundedImageView>(R.id.icon4),
                candyBoxView.findViewById<RoundedImageView>(R.id.icon5),
                candyBoxView.findViewById<RoundedImageView>(R.id.icon6)
            )
            val textViews = listOf(
                candyBoxView.findViewById<TextView>(R.id.text1),
                candyBoxView.findViewById<TextView>(R.id.text2),
                candyBoxView.findViewById<TextView>(R.id.text3),
                candyBoxView.findViewById<TextView>(R.id.text4),
                candyBoxView.findViewById<TextView>(R.id.text5),
                candyBoxView.findViewById<TextView>(R.id.text6)
            )

            // Counts icon loads that have finished. requestCount is how many of the first six
            // items have a logo to load. For example, with eight items of which four of the first
            // six have logos, requestCount is 4 and the fourth finished load starts the share.
            var finishCount = 0
            val requestCount = callbackData.items.take(6).count { it?.logo != null }
            // Called after each finished load, whether it succeeded or failed. It acts only once
            // finishCount reaches requestCount, then waits 500 ms, dismisses the loading dialog
            // and renders the frame at 375 by 812 dp in RGB_565.
            val onFinishCallback = {
                if (finishCount >= requestCount) {
                    FoxRuntime.mainHandler.postDelayed({
                        LoadingDialog.getInstance().dismiss()
                        val shareMedia = ShareMedia.MultiImageMedia().apply {
                            thumbnail = candyBoxViewFrame.toBitmap(
                                DensityUtils.dp(375f),
                                DensityUtils.dp(812f),
                                Bitmap.Config.RGB_565
                            )
                            ids.add(ShareMedia.typeImage)
                            ids.add(ShareMedia.typeWeb)
                            ids.add(ShareMedia.typeText)
                            ids.add(ShareMedia.typeMusic)
                            ids.add(ShareMedia.typeFile)
                            ids.add(ShareMedia.typeEmoji)
                            ids.add(ShareMedia.typeVideo)
                        }
                        // The share needs the current top activity. If there is none, the share is
                        // skipped and the page gets no reply.
                        val activity = AppLifecycleManager.getTopActivity()
                        if (activity != null) {
                            ShareManager.share(activity, shareMedia, object : ShareListener {
                                override fun onStart(shareMedia: ShareMedia) {
                                }

                                override fun onSuccess(shareMedia: ShareMedia) {
                                    ToastUtils.showText(context, context.getString(R.string.msg_share_success))
                                    sendData(webView, METHOD_SHARE, "", successCallbackId)
                                }

                                override fun onError(shareMedia: ShareMedia, throwable: Throwable?) {
                                    ToastUtils.showText(context, context.getString(R.string.msg_share_fail))
                                    sendData(webView, METHOD_SHARE, "", failureCallbackId)
                                }

                                override fun onCancel(shareMedia: ShareMedia) {
                                    ToastUtils.showText(context, context.getString(R.string.msg_share_cancel))
                                    sendData(webView, METHOD_SHARE, "", failureCallbackId)
                                }
                            })
                        }
                    }, 500)
                }
            }

            // Only indexes 0 to 5 are filled, to match the six icon and text views. Later items
            // are skipped.
            callbackData.items?.forEachIndexed { index, item ->
                if (index >= 6) {
                    return@forEachIndexed
                }
                val iconView = iconViews[index]
                if (iconView != null && item != null) {
                    val logo = item.logo
                    if (logo != null) {
                        // A failed load shows the placeholder, and a successful one shows the
                        // drawable. Both count toward finishCount, so one failed icon does not
                        // block the share.
                        ImageLoaderHolder.preload(iconView.context, logo, object : ImageRequestListener {
                            override fun onLoadFailed(e: Exception?, model: Any?, isFirstResource: Boolean): Boolean {
                                iconView.setImageResource(R.drawable.default_placeholder)
                                finishCount++
                                onFinishCallback()
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, dataSource: DataSourceFrom, isFirstResource: Boolean): Boolean {
                                iconView.setImageDrawable(resource)
                                finishCount++
                                onFinishCallback()
                                return true
                            }
                        })
                    }
                }

                // Short integer parts get zero-padded decimals; long amounts without a dot are cut to 10 chars
                if (item?.amount == null) return@forEachIndexed
                // With a dot and an integer part shorter than 8 characters, the fraction is padded
                // with zeros and trimmed so the result is 10 characters: "12.5" becomes
                // "12.5000000". An integer part of 8 or more characters keeps only that part, so
                // "123456789.1" shows "123456789".
                val displayAmount = if (item.amount.contains(".")) {
                    val strings = item.amount.split(".")
                    var integer = strings[0]
                    if (integer.length < 8) {
                        integer += "." + ((if (1 <= strings.lastIndex) strings[1] else "") + "00000000").substring(0, (8 - integer.length) + 1)
                    }
                    integer
                } else if (item.amount.length > 10) {
                    item.amount.substring(0, 10)
                } else {
                    item.amount
                }
                textViews[index]?.text = displayAmount
            }
            // When no item has a logo, no load will call onFinishCallback, so it is called here
            // directly to start the share.
            if (requestCount == 0) onFinishCallback()
        }
        // Shows the loading dialog on the top activity; the finish callback dismisses it just
        // before the share sheet opens.
        LoadingDialog.getInstance().show(appLifecycleManager.getTopActivity())
    }
}
