/*
 * Shows one web page in a WebView whose URL comes from the launching intent under URL_KEY:
 * initView sets up the action bar and a spinning loading image, then initData configures the
 * WebView and posts the load. The chrome client and the view client share the pageLoaded flag to
 * hide the loading overlay once, record console output and load errors in WebLogs, and hand each
 * navigation to the WebRouterImpl interceptors first. A file input on the page is answered through
 * fileCallbackArray, which is filled either by the image picker popup or in onActivityResult. The
 * static shareListener and onRefreshListener let outside code share or reload the current page,
 * and onDestroy resets both.
 */
package com.valroto.one.web

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.annotation.RequiresApi

import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.imageloader.DataSourceFrom
import com.valroto.one.web.jsbridge.FoxJSBridge
import com.prinofen.components.imagepicker.ImagePicker
import com.prinofen.components.imagepicker.ImagePickerPopupWindow

import app.util2.FilePathUtils
import app.util2.LogUtils
import app.image.ImageLoaderHolder
import app.image.ImageRequestListener
import app.ui.base.share.ShareManager
import app.web.ColorListener
import app.web.WebRouterImpl
import app.web.WebViewCallback
import app.web.WebViewController
import app.web.navigation.WebRouter
import d.e.a.weblog.WebLogs
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

/**
 * Serves as the page's WebViewCallback and ColorListener, so the JS bridge can hide the action bar
 * and recolour it and the status bar.
 */
class WebActivity : BaseActivity(), WebViewCallback, ColorListener {
    /**
     * Each view is looked up on first access and the result is then kept, so reading one before
     * the layout is attached would cache a null.
     */
    val mActionBar by lazy { findViewById<BackActionBar>(R.id.action_bar) }
    val mWebView by lazy { findViewById<WebView>(R.id.webView) }
    val mProgressBar by lazy {findViewById<ProgressBar>(R.id.progressbar)}
    val loadingView by lazy { findViewById<View>(R.id.loadingView) }
    val loadingImage by lazy { findViewById<ImageView>(R.id.loadingImage) }

    /**
     * Set to true only once, by whichever happens first: a progress update between 80 and 95 or
     * onPageFinished. It is never reset, so later reloads do not show the overlay again.
     */
    var pageLoaded = false
    /**
     * Replaced in initData by the intent extra, which is null when the extra is missing.
     */
    var pageUrl: String? = ""
    /**
     * Filled asynchronously after each page finishes, so a share before then passes null.
     * evaluateJavascript hands back the JSON text of the result, so a string value keeps its
     * surrounding quotes.
     */
    private var description: String? = null
    val imagePicker by lazy { ImagePicker() }
    val imagePickerWindow by lazy { ImagePickerPopupWindow(this) }
    /**
     * Pending answer for the page's file input: set in onShowFileChooser and nulled after each
     * reply, so every request is answered at most once.
     */
    var fileCallbackArray: ValueCallback<Array<Uri>?>? = null
    /**
     * The picker callbacks answer this single-Uri callback before fileCallbackArray when both are
     * set.
     */
    var fileCallback: ValueCallback<Uri?>? = null
    val rxPermissions by lazy { RxPermissions(this) }
    /**
     * Turns the loading image a full circle about its centre every 1200 ms and repeats until
     * clearAnimation is called.
     */
    val rotationAnimation by lazy {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1200
            repeatCount = RotateAnimation.INFINITE
            repeatMode = RotateAnimation.RESTART
            interpolator = AccelerateDecelerateInterpolator()
            fillAfter = true
        }
    }

    companion object {
        /**
         * Intent extra that initData reads for the page URL.
         */
        const val URL_KEY = "com.valroto.one.framework.web.url"
        /**
         * Returns the content of the first meta tag named description that has a content
         * attribute, or an empty string when there is none.
         */
        const val DESCRIPTION_SCRIPT = """
            (function() {
                var metas = document.getElementsByTagName('meta');
                for (var i = 0; i < metas.length; i++) {
                    if (metas[i].getAttribute('name') === 'description' && metas[i].hasAttribute('content')) {
                        return metas[i].getAttribute('content');
                    }
                }
                return '';
            }) ();
            """

        /**
         * Static, so it outlives any one activity; onDestroy of any WebActivity nulls it.
         */
        var shareListener: WebRouter.ShareListener? = null
        /**
         * initWebView points this at the current WebView's reload, and onDestroy puts back a
         * no-op.
         */
        var onRefreshListener: () -> Unit = {}
    }

    override fun getLayoutId(): Int = R.layout.activity_web

    /**
     * The WebView is fully configured before the load, and the load is posted so it runs from the
     * view's message queue after initData returns.
     */
    override fun initData() {
        pageUrl = intent?.extras?.getString(URL_KEY)
        initWebView()
        // Uses the title at click time; onReceivedTitle later swaps in a handler that uses the
        // title it received.
        mActionBar.onRightButtonClick = {
            shareListener?.onShare(this, mWebView.title, description, mWebView.url)
        }
        // 开始加载页面
        mWebView.post { mWebView.loadUrl(pageUrl) }
    }

    /**
     * The spinner starts here and stops only when pageLoaded is first set.
     */
    override fun initView() {
        mActionBar.onBackClick = {
            finish()
        }
        mActionBar.setRightButtonVisibility(true)
        mActionBar.setRightImageResource(R.drawable.icon_share)
        ImageLoaderHolder.displayResource(loadingImage,R.drawable.img_web_loading)
        loadingImage.startAnimation(rotationAnimation)
    }

    private fun initWebView() {
        mWebView.isVerticalScrollBarEnabled = false
        mWebView.isHorizontalScrollBarEnabled = false
        val settings = mWebView.settings
        settings?.let {
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
            it.databaseEnabled = true
            it.builtInZoomControls = false
            @Suppress("DEPRECATION")
            it.setAppCacheEnabled(true)
            it.loadWithOverviewMode = true
            it.useWideViewPort = true
            it.setRenderPriority(WebSettings.RenderPriority.HIGH)
            it.cacheMode = WebSettings.LOAD_DEFAULT
        }

        // On Lollipop and newer, content URLs are allowed, file URLs may not reach other origins,
        // and this WebView accepts third-party cookies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings?.allowContentAccess = true
            settings?.allowUniversalAccessFromFileURLs = false
            settings?.allowFileAccessFromFileURLs = false
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http content in compatibility mode.
            settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Below API 17 these three named interfaces are removed; any failure is only printed and
        // setup continues.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_")
                mWebView.removeJavascriptInterface("accessibility")
                mWebView.removeJavascriptInterface("accessibilityTraversal")
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }
        }
        mWebView.webChromeClient = webChromeClient
        mWebView.webViewClient = webViewClient
        var userAgent = mWebView.settings?.userAgentString
        // A null or empty agent becomes "", so the non-null assertion below cannot throw.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = ""
        }
        // Appends the app tag once; the contains check stops it doubling. For example, versionName
        // 1.2 and versionCode 34 append " PrinoFen/1.2.34".
        if (!userAgent!!.contains("PrinoFen") && settings != null) {
            val baseVersion = FoxRuntime.versionName
            val patchVersion = FoxRuntime.versionCode
            settings.userAgentString = userAgent + " PrinoFen/" + baseVersion + "." + patchVersion
        }

        // Exposed to page script as FoxJSBridge and removed again in onDestroy before the WebView
        // is destroyed.
        mWebView.addJavascriptInterface(
            FoxJSBridge(this, WebViewController(mWebView), this, this), "FoxJSBridge"
        )
        onRefreshListener = {
            mWebView.reload()
        }
    }

    private val webChromeClient = object : WebChromeClient() {

        // Traced: at 10, with the bar at 0, only progress is set; at 30 the bar becomes visible;
        // at 85 the overlay is hidden once; above 95 the bar is hidden and the call returns early.
        // If progress jumps straight past 95, the overlay waits for onPageFinished.
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // 当加载进度超过95%时，不显示进度条
            if (newProgress > 95) {
                mProgressBar.visibility = View.GONE
                return
            }

            if (newProgress >= 80 && !pageLoaded) {
                pageLoaded = true
                loadingView.visibility = View.GONE
                loadingImage.clearAnimation()
            }

            if (mProgressBar.progress > 0) {
                mProgressBar.visibility = View.VISIBLE
            }
            mProgressBar.progress = newProgress
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            setTitle(title)
            mActionBar.setLeftBigTitle(title ?: "")
            // Rebinds sharing to the received title, which is captured at this point.
            mActionBar.onRightButtonClick = {
                shareListener?.onShare(this@WebActivity, title, description, mWebView.url)
            }
        }

        // Only the first accept type decides the route. Image opens the picker popup, video starts
        // camera capture under pickerRequestCode, and anything else opens a system chooser under
        // fileChooserRequestCode. With no types, or below Lollipop, the popup is shown. Returning
        // true makes the WebView wait for fileCallbackArray.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>?>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            fileCallbackArray = filePathCallback
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !fileChooserParams?.acceptTypes.isNullOrEmpty()) {
                intent.type = fileChooserParams!!.acceptTypes[0]
                if (intent.type?.contains("image", true) == true) {
                    uploadPicture()
                } else if (intent.type?.contains("video", true) == true) {
                    val videointent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    videointent.action = MediaStore.ACTION_VIDEO_CAPTURE
                    videointent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                    startActivityForResult(
                        videointent, pickerRequestCode
                    )
                } else {
                    startActivityForResult(
                        Intent.createChooser(intent, "File Chooser"), fileChooserRequestCode
                    )
                }

            } else {
                uploadPicture()
            }
            return true
        }

        // Wraps the legacy three-argument report as a DEBUG-level ConsoleMessage so both overloads
        // feed the same list.
        override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
            val consoleMessage = ConsoleMessage(
                message, sourceID, lineNumber, ConsoleMessage.MessageLevel.DEBUG
            )
            WebLogs.consoleMessages.add(consoleMessage)
            super.onConsoleMessage(message, lineNumber, sourceID)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            WebLogs.consoleMessages.add(consoleMessage)
            return false // the super call would log it again through the deprecated overload above
        }
    }

    /**
     * onActivityResult tells the two routes apart: the video capture uses the first code and the
     * generic chooser the second.
     */
    val pickerRequestCode = 10010
    val fileChooserRequestCode = 10086

    private val webViewClient = object : WebViewClient() {
        @TargetApi(Build.VERSION_CODES.M)
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Stores the code and description as a pair; either one may be null.
            WebLogs.errorMessages.add(error?.errorCode to error?.description)
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // Keeps the request with its error response so a failing URL can be matched to its
            // status.
            WebLogs.resourceResponses.add(request to errorResponse)
            super.onReceivedHttpError(view, request, errorResponse)
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            // Interceptors run in order and the first that returns true consumes the navigation.
            // Otherwise WebLogs is cleared so the logs cover only the new page, and false lets the
            // WebView load it.
            val url = request?.url?.toString()
            LogUtils.debug("WebViwon shouldOverrideUrlLoading: $url")
            if (WebRouterImpl.interceptors.isNotEmpty() && url != null) {
                WebRouterImpl.interceptors.forEach {
                    if (it.intercept(url)) {
                        return true
                    }
                }
            }
            WebLogs.clearAll()
            return false
        }

        @Suppress("OverridingDeprecatedMember")
        override fun onReceivedError(
            view: WebView?, errorCode: Int, description: String?, failingUrl: String?
        ) {
            WebLogs.errorMessages.add(errorCode to description)
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        // Pre-Lollipop form, following the same interceptor order; it does not log the URL.
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (WebRouterImpl.interceptors.isNotEmpty() && url != null) {
                WebRouterImpl.interceptors.forEach {
                    if (it.intercept(url)) {
                        return true
                    }
                }
            }
            WebLogs.clearAll()
            return false
        }

        // Only http(s) URLs that end in .jpg, .png or .jpeg, or contain the given host string, are
        // preloaded. The suffix test is exact, so "a.jpg?x=1" and "a.JPG" are skipped. Both
        // listener methods return false, so the loader's own handling goes on.
        override fun onLoadResource(view: WebView, url: String?) {
            LogUtils.debug("WebViwon onLoadResource: $url")
            if (url != null && (url.startsWith("http") && (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(
                    ".jpeg"
                ) || url.contains("images.mixin.one")))
            ) {
                ImageLoaderHolder.preload(view.context, url, object : ImageRequestListener {
                    override fun onLoadFailed(e: Exception?, model: Any?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, dataSource: DataSourceFrom, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
            }
            super.onLoadResource(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Reads the meta description into description after each finished page, including
            // reloads and in-page navigations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view?.evaluateJavascript(DESCRIPTION_SCRIPT, object : ValueCallback<String> {
                    override fun onReceiveValue(string: String?) {
                        description = string
                    }
                })
            }
            // Fallback for pages whose progress never reported a value in the 80–95 band.
            if (!pageLoaded) {
                pageLoaded = true
                loadingView.visibility = View.GONE
                loadingImage.clearAnimation()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On API 21 and newer, clipData items are collected first, but a non-null dataString
        // replaces them with a single Uri. A null intent yields an empty array. The callback is
        // then nulled, so the check below only replies on older versions. A picker result also
        // falls through to the else branch at the end.
        if (requestCode == pickerRequestCode && fileCallbackArray != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                var results: Array<Uri> = arrayOf()
                if (data != null) {
                    val dataString = data.dataString
                    val clipData = data.clipData
                    if (clipData != null) {
                        val items = ArrayList<Uri>()
                        for (i in 0 until clipData.itemCount) {
                            val item = clipData.getItemAt(i)
                            val uri = item.uri
                            items.add(uri)
                        }
                        results = items.toTypedArray()
                    }
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                }
                fileCallbackArray?.onReceiveValue(results)
                fileCallbackArray = null
            }
            val result =
                if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            if (fileCallbackArray != null) {
                if (resultCode == Activity.RESULT_OK && result != null) {
                    fileCallbackArray!!.onReceiveValue(arrayOf(result))
                    fileCallbackArray = null
                } else {
                    fileCallbackArray!!.onReceiveValue(arrayOf())
                    fileCallbackArray = null
                }
            }

        }
        // The chooser's content Uri is turned into a file path and passed on as a file Uri. A
        // cancelled result or an unresolved path answers null instead.
        if (requestCode == fileChooserRequestCode && fileCallbackArray != null) {
            val result =
                if (data == null || resultCode != Activity.RESULT_OK) null else data.data

            if (result == null) {
                fileCallbackArray?.onReceiveValue(null)
                fileCallbackArray = null
                return
            }
            val realPath = FilePathUtils.getPath(this, result)
            if (TextUtils.isEmpty(realPath)) {
                fileCallbackArray?.onReceiveValue(null)
                fileCallbackArray = null
                return
            }
            val fileUri = Uri.fromFile(File(realPath))
            if (fileCallbackArray != null) {
                fileCallbackArray!!.onReceiveValue(arrayOf(fileUri))
            }
            fileCallbackArray = null
        } else {
            // Every other result, including the picker code, reaches ShareManager and the image
            // picker. The picker then fires the onImageChooseResult or onCancel set in
            // uploadPicture.
            ShareManager.onActivityResult(this, requestCode, resultCode, data)
            imagePicker.handleActivityResult(this, requestCode, resultCode, data)
        }
    }

    /**
     * Reassigns the picker callbacks on every call, then shows the popup at the bottom of the
     * window. Each callback answers whichever file callback is pending and nulls both, so later
     * events are ignored.
     */
    private fun uploadPicture() {
        imagePicker.isCropEnabled = false
        imagePicker.onCancel = {
            when {
                fileCallback != null -> {
                    fileCallback!!.onReceiveValue(null)
                    fileCallback = null
                    fileCallbackArray = null
                }
                fileCallbackArray != null -> {
                    fileCallbackArray!!.onReceiveValue(null)
                    fileCallback = null
                    fileCallbackArray = null
                }
                else -> {

                }
            }
        }

        imagePicker.onImageChooseResult = {
            when {
                fileCallback != null -> {
                    fileCallback!!.onReceiveValue(it)
                    fileCallback = null
                    fileCallbackArray = null
                }
                fileCallbackArray != null -> {
                    fileCallbackArray!!.onReceiveValue(arrayOf(it))
                    fileCallback = null
                    fileCallbackArray = null
                }
                else -> {

                }
            }
        }
        imagePickerWindow.setAnimationStyle(R.style.PopupWindowBottomInOutAnimation)
        // The popup is dismissed only after camera permission is granted. A denial or an error
        // shows a toast and leaves the popup open, with the file request still pending.
        imagePickerWindow.setOnCameraClick {
            rxPermissions.request(Manifest.permission.CAMERA).subscribe({
                if (it) {
                    if (imagePickerWindow.isShowing) {
                        imagePickerWindow.dismiss()
                    }
                    imagePicker.openCamera(this@WebActivity)
                } else {
                    showToast(getString(R.string.permission_denied_camera))
                }
            }, {
                showToast(getString(R.string.permission_denied_camera))
            })
        }

        // The gallery follows the same pattern, gated on storage write permission.
        imagePickerWindow.setOnGalleryClick {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({
                if (it) {
                    if (imagePickerWindow.isShowing) {
                        imagePickerWindow.dismiss()
                    }
                    imagePicker.openGallery(this@WebActivity)
                } else {
                    showToast(getString(R.string.permission_denied_storage))
                }
            }, {
                showToast(getString(R.string.permission_denied_storage))
            })
        }

        // Answers the pending request with null before closing, so the page's file input is not
        // left waiting.
        imagePickerWindow.setOnCancelClick {
            imagePicker.onCancel.invoke()
            imagePickerWindow.dismiss()
        }
        imagePickerWindow.showAtLocation(
            window.decorView, Gravity.BOTTOM, 0, 0
        )
    }


    /**
     * Steps back through the WebView history first and leaves the activity only when there is
     * none.
     */
    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Statics and callbacks are cleared and the bridge removed before loading stops and the
     * WebView is destroyed; any file request still pending gets no reply.
     */
    override fun onDestroy() {
        shareListener = null
        onRefreshListener = {}
        fileCallback = null
        fileCallbackArray = null
        loadingImage.clearAnimation()
        mWebView.removeJavascriptInterface("FoxJSBridge")
        mWebView.stopLoading()
        mWebView.clearFocus()
        mWebView.destroy()
        ShareManager.dismissPanel(this)
        super.onDestroy()
    }

    /**
     * pauseTimers acts on every WebView in the process, and onResume restarts them.
     */
    override fun onPause() {
        super.onPause()
        mWebView.onPause()
        mWebView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        mWebView.onResume()
        mWebView.resumeTimers()
    }

    override fun setActionBarVisible(visible: Boolean) {
        mActionBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setNavBarColors(foreground: Int, background: Int) {
        // Only the background colour is applied, to the action bar.
        mActionBar.setBackgroundColor(background)
    }

    override fun onColorsChanged(foreground: Int, background: Int) {
        // Status bar colour can be set only on Lollipop and newer; older versions keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = background
        }
    }
}
