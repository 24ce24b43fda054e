/*
 * Checks a server for a newer build, offers it in a dialog, then downloads the package with
 * resumable HTTP range requests and hands it to the system installer. checkUpgrade fetches the
 * info through Rx and delivers it on the main thread to UpgradeCheckCallback, which stores
 * upgradeInfo, persists it as JSON and either lets the listener claim it or shows the dialog. The
 * dialog buttons lead to prepareUpgrade, which installs a finished .apk, completes a fully
 * downloaded .download file, or starts or resumes a download through OkHttp. DownloadCallback
 * streams bytes on OkHttp's thread and reports to DownloadProgressListener, which posts
 * notifications to the main handler and installs after renaming. The object's isChecking,
 * upgradeInfo and lastProgressTime are shared by all of these.
 */
package com.valroto.one.upgrade

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.intro.UpgradeDialog
import app.notification.ChannelNotifier
import app.notification.NotificationFactory
import app.notification.NotificationParams
import app.prefs.SharedPrefs
import app.core.base.support.common.util2.FileUtils
import app.util2.LogUtils
import app.util2.NetworkUtils
import app.util2.StreamUtils
import app.util2.UriUtils
import com.valroto.one.R
import com.valroto.one.common.adapter.SignatureVerifier
import com.valroto.one.common.util.RxSchedulers
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.network.APILoader
import io.reactivex.functions.Consumer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 功能: 升级管理
 */
internal object UpgradeManager {

    /**
     * Invoked by DownloadCallback on OkHttp's callback thread, not the main thread; sizes are byte
     * counts and totalSize is the expected length of the whole file.
     */
    interface DownloadListener {
        fun onDownloadStart(url: String, downloadFilePath: String, currentSize: Long, totalSize: Long)
        fun onDownloadFailed(url: String, downloadFilePath: String, currentSize: Long, totalSize: Long, e: Throwable?)
        fun onDownloadProgress(url: String, downloadFilePath: String, currentSize: Long, totalSize: Long)
        fun onDownloadComplete(url: String, downloadFilePath: String, currentSize: Long, totalSize: Long)
    }

    interface UpgradeListener{
        /**
         * Returning true means the listener handled the upgrade; any other result, or a null
         * listener, makes UpgradeCheckCallback show the built-in dialog.
         */
        fun onUpgradeAvailable(hasNewVersion: Boolean, upgradeInfo: UpgradeInfo?): Boolean
        /**
         * Gets the response when it or its data is null, or the throwable when the Rx stream
         * fails.
         */
        fun onUpgradeError(response: UpgradeResponse?, e: Throwable?)
    }

    private val apiLoaderLazy = lazy { APILoader() }

    /**
     * Set to true by checkUpgrade; nothing in this object sets it back.
     */
    var isChecking: Boolean = false
    /**
     * Filled by UpgradeCheckCallback with the latest server data; null until a check returns data.
     */
    var upgradeInfo: UpgradeInfo? = null

    /**
     * True only when the stored build exceeds the running versionCode, e.g. build 120 against
     * versionCode 118; false when no info is stored.
     */
    val hasNewVersion: Boolean
        get() {
            return upgradeInfo?.build?.let {
                FoxRuntime.versionCode < it
            } ?:false
        }

    val apiLoader: APILoader
        get() {
            return apiLoaderLazy.value
        }

    /**
     * Time of the last progress notification, shared by every DownloadProgressListener and reset
     * to 0 at each download start so the first progress update is always posted.
     */
    var lastProgressTime: Long = 0L

    /**
     * Opens the store listing for this package; the resolveActivity check skips silently when no
     * app handles the link, and start failures are only printed.
     */
    private fun openStorePage(context: Context) {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(context.packageManager) != null) {
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only non-empty regular files reach the installer. On N and later the flags are assigned,
     * replacing any others, and the data is a URI built by UriUtils; below N the new-task flag is
     * added.
     */
    private fun installApk(context: Context, apkFile: File){
        if (apkFile.isFile && apkFile.length() > 0) {
            val intent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 设置Intent的Flag为Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.setDataAndType(UriUtils.getCompatUriFromFile(context, apkFile.absolutePath), "application/vnd.android.package-archive")
            context.startActivity(intent)
        }
    }

    /**
     * Chooses by file state under the cache directory, naming files after the url hashCode, e.g. a
     * hash of 42 gives .../app/42.apk and .../app/42.download. userAgree false comes from the
     * cancel button: install steps are skipped, but a silent download may still start.
     */
    private fun prepareUpgrade(context: Context, upgradeInfo: UpgradeInfo, userAgree: Boolean) {
        val parentPathName: String
        if (isExternalStorageMounted()) {
            parentPathName =
                "${context.externalCacheDir?.absolutePath}${File.separator}app${File.separator}${upgradeInfo.url.hashCode()}"
        } else {
            parentPathName =
                "${context.cacheDir.absolutePath}${File.separator}app${File.separator}${upgradeInfo.url.hashCode()}"
        }
        val downloadedApkFile = File("${parentPathName}${APK_SUFFIX}")
        // A finished .apk from an earlier run is reused; without consent nothing happens.
        if (downloadedApkFile.exists()) {
            if (userAgree) {
                installApk(context, downloadedApkFile)
            }
        } else {
            val downloadingApkFile = File("${parentPathName}${DOWNLOAD_SUFFIX}")
            // The value under this key is the expected total length written by DownloadCallback,
            // even though the variable reading it is named downloadedSize.
            val lengthKey = "${upgradeInfo.url.hashCode()}${DOWNLOAD_SUFFIX}"
            val downloadedSize = SharedPrefs.getInstance(context).getLong(lengthKey, 0L)
            val fileLength = downloadingApkFile.length()
            // A partial file whose length matches the stored total, e.g. 10000 and 10000, is
            // complete but not yet renamed; the rename happens now and the install is delayed 2 s
            // on the main handler.
            if (downloadedSize == fileLength && fileLength > 0L) {
                if (userAgree) {
                    downloadingApkFile.renameTo(downloadedApkFile)
                    FoxRuntime.mainHandler.postDelayed(
                        ApkInstallRunnable(context, downloadedApkFile),
                        2_000
                    )
                }
            } else {
                // 用户未同意时，只在网络类型为 10 时自动下载
                if (userAgree || NetworkUtils.getNetworkType(context) == 10) {
                    // Content and info text are the same; progress and max are set later by
                    // DownloadProgressListener.
                    val notificationParams =
                        NotificationParams.create()
                            .setTitle(context.getString(R.string.dialog_title))
                            .setContentText(context.getString(R.string.name_download) + context.getString(R.string.app_name) + context.getString(R.string.new_package))
                            .setInfoText(context.getString(R.string.name_download) + context.getString(R.string.app_name) + context.getString(R.string.new_package))
                    // Passes the file length as the resume offset and the stored total as
                    // totalSize; on a first run both are 0, so the request asks for bytes=0-.
                    startDownload(
                        context,
                        upgradeInfo.url,
                        downloadingApkFile,
                        fileLength,
                        downloadedSize,
                        lengthKey,
                        DownloadProgressListener(userAgree, context, notificationParams, downloadedApkFile)
                    )
                }
            }
        }
    }

    private fun isExternalStorageMounted(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * Cancel still calls prepareUpgrade with false so a background download can proceed; confirm
     * installs the package directly only when SignatureVerifier passes, otherwise it opens the
     * store.
     */
    private fun showUpgradeDialog(context: Context, upgradeInfo: UpgradeInfo) {
        val dialog = UpgradeDialog(context)
        dialog.setVersion(upgradeInfo.version)
        dialog.setContent(upgradeInfo.content)
        dialog.setNegativeButtonAction(context.getString(R.string.comm_cancel)) {
            dialog.dismiss()
            prepareUpgrade(context, upgradeInfo, false)
        }
        dialog.setPositiveButtonAction(context.getString(R.string.upgrade_positive_txt)) {
            dialog.dismiss()
            if (SignatureVerifier.isSignatureValid(context)) {
                prepareUpgrade(context, upgradeInfo, true)
            } else {
                openStorePage(context)
            }
        }
        dialog.show()
    }

    /**
     * Builds a new OkHttpClient per call; enqueue returns at once and the transfer runs on
     * OkHttp's thread, with the Range header asking the server to continue from currentSize.
     */
    private fun startDownload(
        context: Context,
        url: String,
        targetFile: File,
        currentSize: Long,
        totalSize: Long,
        lengthKey: String,
        listener: DownloadListener?
    ) {
        val client = OkHttpClient()
        val request = Request.Builder()
            .get()
            .url(url)
            .header("x-client-build", "${FoxRuntime.versionCode}")
            .header("x-client-version", FoxRuntime.versionName)
            .header("x-client-device-id", FoxRuntime.deviceId)
            .header("x-client-type", "4")
            .header("Range", "bytes=${currentSize}-")
            .build()
        client.newCall(request)
            .enqueue(
                DownloadCallback(listener, url, targetFile, currentSize, totalSize, context, lengthKey)
            )
    }

    /**
     * Results arrive on the main thread through RxSchedulers; the subscription is not kept, so it
     * cannot be disposed.
     */
    @SuppressLint("CheckResult")
    fun checkUpgrade(context: Context,upgradeListener:UpgradeListener?){
        isChecking = true
        val apiService = apiLoader.create(UpgradeAPI::class.java)
        apiService.getUpgradeInfo("4", "${FoxRuntime.versionCode}", FoxRuntime.versionName)
            .compose(RxSchedulers.observableIoToMainThread())
            .subscribe(
                UpgradeCheckCallback(context, upgradeListener),
                UpgradeCheckErrorCallback(upgradeListener)
            )
    }

    /**
     * Posting to the main handler lets any thread call this; it cancels the notification id that
     * the download listener uses.
     */
    fun cancelUpgradeNotification(){
        FoxRuntime.mainHandler.post(CancelNotificationRunnable.instance)
    }

    /**
     * One shared instance is reused by every cancelUpgradeNotification call.
     */
    class CancelNotificationRunnable : Runnable {
        companion object {
            val instance = CancelNotificationRunnable()
        }

        override fun run() {
            ChannelNotifier.cancel2(FoxRuntime.application, 1470758149)
        }

    }

    class UpgradeCheckCallback(
        private val context: Context,
        private val listener: UpgradeListener?
    ) : Consumer<UpgradeResponse> {

        /**
         * Non-null data is stored in upgradeInfo and persisted as JSON under UPGRADE_INFO_KEY even
         * when it is not newer; the dialog appears only for a newer build that the listener did
         * not claim.
         */
        override fun accept(response: UpgradeResponse?) {
            if (response != null) {
                val data = response.data
                if (data != null) {
                    upgradeInfo = data
                    SharedPrefs.getInstance(context).putString(UPGRADE_INFO_KEY, JsonUtils.toJson(data))
                    val isUpgradeAvailable = FoxRuntime.versionCode < data.build
                    if (isUpgradeAvailable) {
                        if (listener?.onUpgradeAvailable(isUpgradeAvailable, data) != true) {
                            showUpgradeDialog(context, data)
                        }
                    }
                } else {
                    listener?.onUpgradeError(response, null)
                    LogUtils.infoTagged(LOG_TAG, response.toString())
                }
            } else {
                listener?.onUpgradeError(response, null)
                LogUtils.infoTagged(LOG_TAG, null)
            }
        }

    }

    class UpgradeCheckErrorCallback(
        private val listener:UpgradeListener?
    ) : Consumer<Throwable> {

        /**
         * Transport or parsing failures arrive here, so the listener gets a null response.
         */
        override fun accept(e: Throwable?) {
            listener?.onUpgradeError(null, e)
            LogUtils.infoTagged(LOG_TAG, e.toString())
        }

    }

    /**
     * Every notification step is posted to the main handler because these callbacks run on
     * OkHttp's thread; with userAgree false the download is fully silent, with no notification and
     * no install.
     */
    class DownloadProgressListener(private val userAgree: Boolean, private val context: Context, private val notificationParams: NotificationParams, private val downloadedApkFile: File) : DownloadListener {

        /**
         * Sizes are cast to Int for the notification's progress bar.
         */
        override fun onDownloadStart(url: String, downloadFilePath: String, currentSize: Long, totalSize: Long) {
            lastProgressTime = 0L
            if (userAgree) {
                FoxRuntime.mainHandler.post {
                    ChannelNotifier.notify2(
                        context,
                        1470758149,
                        NotificationFactory.build(context, notificationParams.setProgress(currentSize.toInt()).setMax(totalSize.toInt()))
                    )
                }
            }
        }

        override fun onDownloadFailed(url: String, downloadFilePath: String, currentSize: Long,
            totalSize: Long, e: Throwable?
        ) {
            if (userAgree) {
                FoxRuntime.mainHandler.post {
                    ChannelNotifier.cancel2(context, 1470758149)
                }
            }
        }

        override fun onDownloadProgress(url: String, downloadFilePath: String, currentSize: Long,
            totalSize: Long
        ) {
            if (userAgree) {
                val currentTime = System.currentTimeMillis()
                // Throttles updates, e.g. last post at 1000 ms: a chunk at 1500 ms is skipped, one
                // at 1900 ms is posted because 900 exceeds 800.
                if (currentTime - lastProgressTime > PROGRESS_INTERVAL_MS) {
                    FoxRuntime.mainHandler.post {
                        ChannelNotifier.notify2(
                            context,
                            1470758149,
                            NotificationFactory.build(context, notificationParams.setProgress(currentSize.toInt()).setMax(totalSize.toInt()))
                        )
                    }
                    lastProgressTime = currentTime
                }
            }
        }

        /**
         * DownloadCallback calls this from its finally block, so it also runs after failure or
         * interruption; the rename and delayed install happen only when the byte count reached the
         * total.
         */
        override fun onDownloadComplete(url: String, downloadFilePath: String, currentSize: Long,
            totalSize: Long
        ) {
            if (userAgree) {
                FoxRuntime.mainHandler.post {
                    ChannelNotifier.notify2(
                        context,
                        1470758149,
                        NotificationFactory.build(context, notificationParams.setProgress(currentSize.toInt()).setMax(totalSize.toInt()))
                    )
                    ChannelNotifier.cancel2(context, 1470758149)
                    if (currentSize == totalSize) {
                        File(downloadFilePath).renameTo(downloadedApkFile)
                        FoxRuntime.mainHandler.postDelayed({
                            installApk(context, downloadedApkFile)
                        }, 2_000)
                    }
                }
            }
        }

    }

    /**
     * Lets prepareUpgrade delay an install through postDelayed.
     */
    class ApkInstallRunnable(val context: Context, val apkFile: File): Runnable {

        override fun run() {
            installApk(context, apkFile)
        }

    }

    /**
     * currentSize and totalSize come from prepareUpgrade and are used only in failure reports made
     * before streaming begins.
     */
    class DownloadCallback(
        private val listener: DownloadListener?,
        private val url: String,
        private val targetFile: File,
        private val currentSize: Long,
        private val totalSize: Long,
        private val context: Context,
        private val lengthKey: String
    ) : Callback {

        override fun onFailure(call: Call?, e: IOException?) {
            listener?.onDownloadFailed(url, targetFile.absolutePath, currentSize, totalSize, e)
        }

        override fun onResponse(call: Call?, response: Response?) {
            // Any status below 300 counts as success; a null response or higher status falls
            // through to a failure report with the original sizes.
            if (response != null && response.code() < 300) {
                // Only 206 means the server honoured the Range header, so only then are bytes
                // appended. Example: 3000 bytes on disk and a 206 with 7000 bytes gives a total of
                // 10000 in append mode; a 200 gives startSize 0 and the file is overwritten.
                val startSize = if (response.code() == 206) currentSize else 0L
                // 断点续传：总长度 = 已下载长度 + 本次响应的长度
                val totalLength = startSize + response.body()?.contentLength()!!
                // Stored before streaming so a later prepareUpgrade can tell whether the partial
                // file is complete.
                SharedPrefs.getInstance(context).putLong(lengthKey, totalLength)
                val inputStream: InputStream? = response.body()?.byteStream()
                var downloadedSize = startSize
                listener?.onDownloadStart(url, targetFile.absolutePath, downloadedSize, totalLength)
                var outputStream: FileOutputStream? = null
                try {
                    if (!targetFile.exists()) {
                        FileUtils.createFile(targetFile.absolutePath)
                    }
                    outputStream = FileOutputStream(targetFile, startSize > 0L)
                    if (inputStream != null) {
                        val buffer = ByteArray(BUFFER_SIZE)
                        // Stops at end of stream or on thread interruption; each chunk is written
                        // first and then reported with the running total.
                        while (true) {
                            if (Thread.currentThread().isInterrupted) {
                                outputStream.flush()
                                break
                            }
                            val read = inputStream.read(buffer)
                            if (read == -1) {
                                outputStream.flush()
                                break
                            }
                            downloadedSize += read
                            outputStream.write(buffer, 0, read)
                            listener?.onDownloadProgress(url, targetFile.absolutePath, downloadedSize, totalLength)
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    listener?.onDownloadFailed(url, targetFile.absolutePath, downloadedSize, totalLength, e)
                } finally {
                    StreamUtils.quietlyClose(inputStream)
                    StreamUtils.quietlyClose(outputStream)
                    listener?.onDownloadComplete(url, targetFile.absolutePath, downloadedSize, totalLength)
                }
                return
            }
            listener?.onDownloadFailed(url, targetFile.absolutePath, currentSize, totalSize, null)
        }

    }

    private const val LOG_TAG = "UpgradeManager"
    private const val DOWNLOAD_SUFFIX = ".download"
    private const val APK_SUFFIX = ".apk"
    private const val UPGRADE_INFO_KEY = "com.valroto.one.upgrade_info"
    /**
     * Read buffer of 10 KB per chunk.
     */
    private const val BUFFER_SIZE = 10 * 1024
    /**
     * Minimum gap in milliseconds between progress notifications.
     */
    private const val PROGRESS_INTERVAL_MS = 800

}
