/*
 * Hosts a single web page in a WebView and connects it to the native screen. The URL arrives as an
 * intent extra, is loaded after layout, and a rotating spinner shows until the first page
 * finishes. The Chrome and view clients read each page's theme-color and description meta tags:
 * the colour tints the status bar and title, and the description feeds the share menu. File inputs
 * on the page are answered through an image picker popup, a video capture intent or a system
 * chooser, with the pending callback kept until onActivityResult replies. The static share and
 * refresh hooks in the companion are cleared in onDestroy.
 */
package com.valroto.one.web

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi

import com.valroto.one.delegate.BaseActivity
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.imageloader.DataSourceFrom
import com.valroto.one.web.jsbridge.FoxJSBridge
import com.prinofen.components.imagepicker.ImagePicker
import com.prinofen.components.imagepicker.ImagePickerPopupWindow

import app.ui.util.getCompatColor
import app.util2.FilePathUtils
import app.util2.LogUtils
import app.image.ImageLoaderHolder
import app.image.ImageRequestListener
import d.e.a.weblog.WebLogs
import app.web.navigation.WebRouter
import app.ui.base.share.ShareManager
import app.web.ColorListener
import app.web.WebRouterImpl
import app.web.WebViewCallback
import app.web.WebViewController

import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

/**
 * Also acts as the WebViewCallback and ColorListener that FoxJSBridge receives, so page script can
 * toggle and colour the action bar.
 */
class WebAppActivity : BaseActivity(), WebViewCallback, ColorListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_web_app
    }

    private val actionBar by lazy { findViewById<RelativeLayout>(R.id.action_bar) }
    private val menu by lazy { findViewById<View>(R.id.menu) }
    private val close by lazy { findViewById<View>(R.id.close) }
    private val mTitle: TextView by lazy { findViewById<TextView>(R.id.title) }
    private val mWebView: WebView by lazy { findViewById<WebView>(R.id.webView) }
    private val loadingImage by lazy { findViewById<ImageView>(R.id.loadingImage) }
    private val loadingView by lazy { findViewById<View>(R.id.loadingView) }
    /**
     * Ensures the loading overlay is hidden and its animation stopped only on the first
     * onPageFinished; later navigations leave the overlay alone.
     */
    @Volatile private var loadingFinished = false

    /**
     * 图片选择器
     */
    private val imagePicker by lazy {
        ImagePicker()
    }

    /**
     * 图片选择框
     */
    protected val imagePickerWindow by lazy {
        ImagePickerPopupWindow(this)
    }

    private val rxPermissions by lazy {
        RxPermissions(this)
    }

    /**
     * Pending single-Uri chooser callback; the picker handlers answer it before filePathCallback
     * and clear both fields after either one is answered.
     */
    private var uploadMessage: ValueCallback<Uri?>? = null
    /**
     * Pending file-chooser callback from onShowFileChooser. It must get exactly one
     * onReceiveValue, either an array or null, and is then nulled, so a later result with the same
     * request code is ignored.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Filled asynchronously by DESCRIPTION_SCRIPT in onPageFinished. It stays null until the first
     * page finishes, so an early share passes no description.
     */
    private var pageDescription: String? = null
    /**
     * Null when the intent carries no URL_EXTRA; initView overwrites the empty default before any
     * load.
     */
    private var currentUrl: String? = ""

    /**
     * Built on first use in initData, so it runs only while the spinner is visible; it is cleared
     * on the first page finish or in onDestroy.
     */
    private val rotationAnimation: RotateAnimation by lazy {
        //设置起始角度，中心，角度旋转类型(此处不用动)
        val rotateAnimation =
                RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        //设置动画持续时间，每次转圈的时间
        rotateAnimation.duration = 1200
        //设置重复次数，无限次
        rotateAnimation.repeatCount = Animation.INFINITE
        //设置重复方式，circle
        rotateAnimation.repeatMode = Animation.RESTART
        //插值器
        rotateAnimation.interpolator = AccelerateDecelerateInterpolator()
        //设置不停留在动画开始的状态（true表示会停留在介绍)
        rotateAnimation.fillAfter = true
        rotateAnimation
    }

    /**
     * Used for both image/video capture results and for video capture launched from
     * onShowFileChooser, so both go through the same branch of onActivityResult.
     */
    private val imageRequestCode = 10010
    /**
     * Used for generic file choosers; its branch converts the returned content Uri into a file
     * Uri.
     */
    private val fileRequestCode = 10086
    /**
     * The click listener reads mWebView.title and url at click time; onReceivedTitle later
     * replaces it with one that captures the received title.
     */
    override fun initView() {
        currentUrl = intent?.extras?.getString(URL_EXTRA)
        initWebView()
        menu.setOnClickListener {
            shareListener?.onShare(this, mWebView.title, pageDescription, mWebView.url)
        }
        // Posting defers the load until after initView returns and the view is attached, so the
        // clients set in initWebView are in place first.
        mWebView.post {
            mWebView.loadUrl(currentUrl)
        }
    }

    override fun initData() {
        close.setOnClickListener {
            finish()
        }
        // The spinner image is shown and spun here; onPageFinished hides it once.
        ImageLoaderHolder.displayResource(loadingImage, R.drawable.img_web_loading)
        loadingImage.startAnimation(rotationAnimation)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        super.applyOverrideConfiguration(overrideConfiguration)

    }

    /**
     * Only the background colour is used, and only on Lollipop and later, where
     * Window.statusBarColor exists.
     */
    override fun onColorsChanged(foregroundColor: Int, backgroundColor: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = backgroundColor
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == imageRequestCode && filePathCallback != null) {
            // From API 21, a multi-select result fills results from clipData, but a non-null
            // dataString then replaces it with that single Uri. For example, two picked items plus
            // a dataString yield just one Uri. With no data an empty array is delivered, which
            // tells the page nothing was picked.
            if (Build.VERSION.SDK_INT >= 21) {
                var results: Array<Uri> = emptyArray()
                if (data != null) {
                    val dataString = data.dataString
                    val clipData = data.clipData
                    if (clipData != null) {
                        val list = ArrayList<Uri>()
                        for (i in 0 until clipData.itemCount) {
                            val item = clipData.getItemAt(i)
                            list.add(item.uri)
                        }
                        results = list.toTypedArray()
                    }
                    if (dataString != null)
                        results = arrayOf(Uri.parse(dataString))
                }
                filePathCallback?.onReceiveValue(results)
                filePathCallback = null
            }
            // On API 21 and later the callback was already answered and nulled above, so this
            // single-Uri path acts only below 21. A cancelled or empty result sends an empty
            // array.
            val result: Uri? = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK && result != null) {
                    filePathCallback?.onReceiveValue(arrayOf(result))
                    filePathCallback = null;
                } else {
                    filePathCallback?.onReceiveValue(emptyArray<Uri>())
                    filePathCallback = null
                }
            }
        }
        // A missing result or an unresolvable path sends null to the page. The early returns keep
        // these results away from ShareManager and the image picker.
        if (requestCode == fileRequestCode && filePathCallback != null) {
            val result: Uri? = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            if (result == null) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                return
            }
            val path = FilePathUtils.getPath(this, result)
            if (path.isNullOrEmpty()) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                return
            }
            // The page receives a file: Uri built from the resolved path rather than the original
            // content Uri.
            val results: Uri = Uri.fromFile(File(path))
            filePathCallback?.onReceiveValue(arrayOf(results))
            filePathCallback = null
            return
        }
        ShareManager.onActivityResult(this, requestCode, resultCode, data)
        imagePicker.handleActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Back first walks the WebView's own history and closes the activity only when there is no
     * page to return to.
     */
    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The companion listeners are static, so they are reset here to drop references to this
     * activity and its WebView. The JS interface is removed and loading stopped before destroy,
     * and all of that runs before super.onDestroy.
     */
    override fun onDestroy() {
        shareListener = null
        onRefreshListener = {}
        uploadMessage = null
        filePathCallback = null
        loadingImage.clearAnimation()
        mWebView.removeJavascriptInterface("FoxJSBridge")
        mWebView.stopLoading()
        mWebView.clearFocus()
        mWebView.destroy()
        ShareManager.dismissPanel(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // pauseTimers pauses JavaScript timers for every WebView in the process, so onResume must
        // call resumeTimers to balance it.
        mWebView.onPause()
        mWebView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        mWebView.onResume()
        mWebView.resumeTimers()
    }

    /**
     * Invoked through WebViewCallback, which lets page script hide or show the native bar.
     */
    override fun setActionBarVisible(isShow: Boolean) {
        actionBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun setNavBarColors(foregroundColor: Int, backgroundColor: Int) {
        actionBar.setBackgroundColor(backgroundColor)
    }

    @Suppress("SameParameterValue")
    private fun applyStatusBarStyle(lightStatusBar: Boolean, @ColorInt foregroundColor: Int) {
        runOnUiThread {
            val apiLevel = Build.VERSION.SDK_INT
            val decor = window?.decorView
            decor?.let {
                if (lightStatusBar) {
                    mTitle.setTextColor(Color.WHITE)
                    if (apiLevel >= 23) {
                        decor.systemUiVisibility =
                                decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

                    }
                } else {
                    mTitle.setTextColor(Color.BLACK)
                    if (apiLevel >= 23) {
                        decor.systemUiVisibility =
                                decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

                    }
                }
            }
            onColorsChanged(Color.BLACK, foregroundColor)
        }
    }

    /**
     * evaluateJavascript returns a JSON string, so the quotes are stripped. For example,
     * "\"#336699\"" becomes #336699 and is parsed. A page without theme-color yields "\"\"", which
     * becomes empty; parseColor then throws and the default status-bar colour is used.
     */
    fun applyThemeColor(content: String) {
        try {
            applyStatusBarStyle(true, Color.parseColor(content.replace("\"", "")))
        } catch (e: Exception) {
            applyStatusBarStyle(true, resources.getCompatColor(R.color.f1_status_bar_default))
        }
    }

    /**
     * 配置WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // JavaScript, DOM storage and the database are enabled for web app pages. Wide viewport
        // together with overview mode fits the page to the screen width.
        mWebView.isVerticalScrollBarEnabled = false
        mWebView.isHorizontalScrollBarEnabled = false
        val webSettings = mWebView.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.domStorageEnabled = true
        webSettings?.databaseEnabled = true
        webSettings?.builtInZoomControls = false
        webSettings?.setAppCacheEnabled(true)
        // 设置此属性，可任意比例缩放
        webSettings?.loadWithOverviewMode = true
        webSettings?.useWideViewPort = true
        webSettings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings?.allowContentAccess = true
            // Pages loaded from file: URLs cannot read other file: or cross-origin content, while
            // content: URIs stay readable and third-party cookies are accepted.
            webSettings?.allowUniversalAccessFromFileURLs = false
            webSettings?.allowFileAccessFromFileURLs = false
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is turned on only when the app's debuggable flag is set.
            WebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure subresources load on HTTPS pages instead of
            // blocking all mixed content.
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Below API 17 these named interfaces are removed; any failure is caught and only printed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_")
                mWebView.removeJavascriptInterface("accessibility")
                mWebView.removeJavascriptInterface("accessibilityTraversal")
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        mWebView.webChromeClient = webChromeClient
        mWebView.webViewClient = webViewClient
        // The marker is appended only once, so re-running this does not stack it. For example,
        // with versionName 2.1 and versionCode 45 the agent ends in " PrinoFen/2.1.45".
        val userAgentString = mWebView.settings?.userAgentString ?: ""
        if (!userAgentString.contains("PrinoFen") && webSettings != null) {
            val fromVersion = FoxRuntime
            webSettings.userAgentString = "$userAgentString PrinoFen/" + fromVersion.versionName + "." + fromVersion.versionCode
        }
        // The bridge is exposed to page script as window.FoxJSBridge and gets the activity as
        // context, callback and colour listener, plus a controller wrapping this WebView.
        // onDestroy removes it by the same name.
        mWebView.addJavascriptInterface(
            FoxJSBridge(
                this,
                WebViewController(mWebView),
                this,
                this
            ), "FoxJSBridge")
        // The static refresh hook reloads this WebView; onDestroy resets it to a no-op.
        onRefreshListener = {
            mWebView.reload()
        }
    }

    /**
     * Shows the bottom image picker popup and routes the picked image, or a cancel, back to
     * whichever chooser callback is pending. Each path answers once and clears both callbacks.
     */
    private fun uploadPicture() {
        imagePicker.isCropEnabled = false
        imagePicker.onCancel = {
            if (uploadMessage != null) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
                filePathCallback = null
            } else if (filePathCallback != null) {
                filePathCallback?.onReceiveValue(null)
                uploadMessage = null
                filePathCallback = null
            }
        }
        imagePicker.onImageChooseResult = {
            if (uploadMessage != null) {
                uploadMessage?.onReceiveValue(it)
                uploadMessage = null
                filePathCallback = null
            } else if (filePathCallback != null) {
                filePathCallback?.onReceiveValue(arrayOf(it))
                uploadMessage = null
                filePathCallback = null
            }
        }
        imagePickerWindow.animationStyle = R.style.PopupWindowBottomInOutAnimation
        imagePickerWindow.setOnCameraClick {
            // Camera use needs CAMERA permission. Both a denial and an error in the permission
            // stream show the same toast and leave the chooser callback pending.
            rxPermissions.request(
                Manifest.permission.CAMERA
            ).subscribe({ isGranted ->
                if (isGranted) {
                    if (imagePickerWindow.isShowing) {
                        imagePickerWindow.dismiss()
                    }
                    imagePicker.openCamera(this)
                } else {
                    showToast(getString(R.string.permission_denied_camera))
                }
            }, { showToast(getString(R.string.permission_denied_camera)) })
        }
        imagePickerWindow.setOnGalleryClick {
            // Gallery access asks for WRITE_EXTERNAL_STORAGE before opening the picker; a denial
            // or error shows the storage toast.
            rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe({ isGranted ->
                if (isGranted) {
                    if (imagePickerWindow.isShowing) {
                        imagePickerWindow.dismiss()
                    }
                    imagePicker.openGallery(this)
                } else {
                    showToast(getString(R.string.permission_denied_storage))
                }
            }, { showToast(getString(R.string.permission_denied_storage)) })
        }
        // Cancel reuses the picker's onCancel, so the page receives null and its file input is
        // released.
        imagePickerWindow.setOnCancelClick {
            imagePicker.onCancel.invoke()
            imagePickerWindow.dismiss()
        }
        imagePickerWindow.showAtLocation(
            window.decorView,
            Gravity.BOTTOM, 0, 0
        )
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
        }

        // Updates the activity and bar titles and rebinds the share button with the new title. It
        // also reads the theme colour early, before onPageFinished repeats it.
        override fun onReceivedTitle(view: WebView?, b: String?) {
            super.onReceivedTitle(view, b)
            title = b
            mTitle.text = b ?: ""
            menu.setOnClickListener {
                shareListener?.onShare(
                    this@WebAppActivity,
                    b,
                    this@WebAppActivity.pageDescription,
                    mWebView.url
                )
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val webViewTmp = view
                webViewTmp?.evaluateJavascript(THEME_COLOR_SCRIPT,
                    object : android.webkit.ValueCallback<String> {
                        override fun onReceiveValue(s: String) {
                            applyThemeColor(s)
                        }
                    })
            }
        }

        // Returning true means the activity owns the callback and must answer it later. Only the
        // first accept type is checked. Image types open the picker popup, video types start video
        // capture with EXTRA_VIDEO_QUALITY 1 under imageRequestCode, and anything else opens a
        // chooser under fileRequestCode. No accept types, or an API below 21, falls back to the
        // image picker.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            this@WebAppActivity.filePathCallback = filePathCallback
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            if (Build.VERSION.SDK_INT >= 21) {
                val acceptTypes = fileChooserParams?.acceptTypes
                if (acceptTypes != null && acceptTypes.isNotEmpty()) {
                    intent.type = acceptTypes[0]
                    if (intent.type?.contains("image", true) == true) {
                        uploadPicture()
                    } else if (intent.type?.contains("video", true) == true) {
                        val intentA = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                        intentA.action = MediaStore.ACTION_VIDEO_CAPTURE
                        intentA.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                        startActivityForResult(intentA, imageRequestCode)
                    } else {
                        startActivityForResult(
                            Intent.createChooser(intent, "File Chooser"),
                            fileRequestCode
                        )
                    }
                    return true
                }
            }
            uploadPicture()
            return true
        }

        // Older WebViews call this overload. The message is wrapped as a DEBUG-level
        // ConsoleMessage so WebLogs keeps one element type.
        @Suppress("DEPRECATION")
        override fun onConsoleMessage(
            message: String?,
            lineNumber: Int,
            sourceID: String?
        ) {
            ConsoleMessage(message, sourceID, lineNumber, ConsoleMessage.MessageLevel.DEBUG)
                .also {
                    WebLogs.consoleMessages.add(it)
                }
            super.onConsoleMessage(message, lineNumber, sourceID)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            WebLogs.consoleMessages.add(consoleMessage)
            return false // the super call would log it again through the deprecated overload above
        }
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        // Image-looking http(s) resources, by extension or by that image host in the URL, are
        // preloaded into the app's image loader while the page fetches them. Both listener methods
        // return false, leaving the loader's default handling in place.
        override fun onLoadResource(view: WebView, url: String?) {
            LogUtils.debug("WebView onLoadResource: $url")
            if (url?.startsWith("http") == true && (url.endsWith(".jpg")
                || url.endsWith(".png")
                || url.endsWith(".jpeg")
                || url.contains("images.mixin.one")
                )) {
                ImageLoaderHolder.preload(view.context, url, object : ImageRequestListener {
                    override fun onLoadFailed(
                        e: Exception?,
                        model: Any?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        dataSource: DataSourceFrom,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
            }
            super.onLoadResource(view, url)
        }

        // Each finished load re-reads the theme colour and description, so in-page navigations
        // refresh the status bar and share text.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view?.evaluateJavascript(THEME_COLOR_SCRIPT,
                    object : android.webkit.ValueCallback<String> {
                        override fun onReceiveValue(s: String) {
                            applyThemeColor(s)
                        }
                    })
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view?.let {
                    it.evaluateJavascript(DESCRIPTION_SCRIPT, object : android.webkit.ValueCallback<String> {
                        override fun onReceiveValue(s: String?) {
                            pageDescription = s
                        }
                    })
                }
            }
            if (!loadingFinished) {
                loadingFinished = true
                loadingView.visibility = View.GONE
                loadingImage.clearAnimation()
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // On API 23 and later, load errors are recorded as code/description pairs in WebLogs,
            // the same shape the deprecated overload below uses.
            WebLogs.errorMessages.add(Pair(error?.errorCode, error?.description))
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            // HTTP error responses are kept with their request so WebLogs holds both sides.
            WebLogs.resourceResponses.add(Pair(request, errorResponse))
            super.onReceivedHttpError(view, request, errorResponse)
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            LogUtils.debug("WebViwon shouldOverrideUrlLoading: $url")
            val webRouterImpl = WebRouterImpl
            if (webRouterImpl.interceptors.isNotEmpty() && url != null) {
                for (interceptor in webRouterImpl.interceptors) {
                    if (interceptor.intercept(url)) {
                        return true
                    }
                }
            }
            WebLogs.clearAll()
            return false
        }

        @Suppress("DEPRECATION")
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // Pre-M path for load errors, recorded the same way as the request-based overload.
            WebLogs.errorMessages.add(Pair(errorCode, description))
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val webRouterImpl = WebRouterImpl
            if (webRouterImpl.interceptors.isNotEmpty() && url != null) {
                for (interceptor in webRouterImpl.interceptors) {
                    if (interceptor.intercept(url)) {
                        return true
                    }
                }
            }
            WebLogs.clearAll()
            return false
        }
    }

    companion object {

        /**
         * Returns the content of the first meta tag named theme-color, or an empty string when
         * there is none.
         */
        const val THEME_COLOR_SCRIPT = """
            (function() {
                var metas = document.getElementsByTagName('meta');
                for (var i = 0; i < metas.length; i++) {
                    if (metas[i].getAttribute('name') === 'theme-color' && metas[i].hasAttribute('content')) {
                        return metas[i].getAttribute('content');
                    }
                }
                return '';
            }) ();
            """
        /**
         * Returns the content of the first meta tag named description, or an empty string.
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
         * Intent extra key holding the URL that initView loads.
         */
        const val URL_EXTRA = "com.valroto.one.framework.web.url"
        /**
         * Static, so it outlives any one activity. It is invoked from the menu button and nulled
         * in onDestroy.
         */
        var shareListener: WebRouter.ShareListener? = null
        /**
         * Static refresh hook that initWebView points at this WebView's reload; it is reset to a
         * no-op on destroy.
         */
        var onRefreshListener: () -> Unit = {}
    }
}
