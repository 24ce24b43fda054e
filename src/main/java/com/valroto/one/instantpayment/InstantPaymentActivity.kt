/*
 * Reads QR codes either live from the camera or from a gallery image the user picks, and opens the
 * decoded text as a view link. Camera scanning starts in initView. It pauses while the QR dialog
 * is showing, when the activity pauses and before it is destroyed, and resumes when the dialog is
 * dismissed or the activity resumes. Album decoding first asks for storage permission, then
 * launches a picker with request code 1 and decodes the chosen file off the main thread before
 * handing the text to openScannedUrl. The amount screen replies under request code 2962 with an
 * asset and an amount, which the dialog turns into a transfer code.
 */
package com.valroto.one.instantpayment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import app.ui.util.getCompatColor
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.BinaryBitmap
import com.google.zxing.ResultPoint
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.client.android.BeepManager
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.Hashtable

class InstantPaymentActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_instant_payment
    val actionBar: BackActionBar by lazy { findViewById<BackActionBar>(R.id.action_bar) }
    val rxPermissions: RxPermissions by lazy { RxPermissions(this) }
    val bottomView: View by lazy { findViewById<View>(R.id.bottom_view) }
    val container: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.container) }

    /**
     * Holds the last decoded text. The scan callback ignores a result equal to it, so a code held
     * in front of the camera opens only once, and onResume clears it so the same code can fire
     * again after returning.
     */
    var scannedText = ""
    private var barcodeView: DecoratedBarcodeView? = null


    private val qrCodeDialog: InstantPaymentQRCodeDialog by lazy { InstantPaymentQRCodeDialog(this) }
    override fun initData() {
        qrCodeDialog.resetQrCode()
        // The camera stops decoding while the dialog covers it and restarts on dismiss, which is
        // why onResume checks isShowing before resuming.
        qrCodeDialog.setOnShowListener { barcodeView?.pause() }
        qrCodeDialog.setOnDismissListener { barcodeView?.resume() }
        qrCodeDialog.setClearView.setOnClickListener {
            InstantPaymentSetAmountActivity.startForResult(this)
        }
        // The dialog hands over its save step as block, which runs only after storage write
        // permission is granted; a denial and a stream error both show the same toast.
        qrCodeDialog.saveAction = { block ->
            rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({
                    if (it) {
                        block()
                    } else {
                        showToast(getString(R.string.permission_denied_storage))
                    }
                }, {
                    showToast(getString(R.string.permission_denied_storage))
                })
        }

        bottomView.setOnClickListener {
            qrCodeDialog.show()
        }
    }

    override fun initView() {
        //解码器
        barcodeView = findViewById<DecoratedBarcodeView>(R.id.qr_decoratedbarcodeview)
        barcodeView?.let {
            val formats: Collection<BarcodeFormat> = listOf(BarcodeFormat.QR_CODE)
            // Limiting the decoder to QR_CODE keeps the continuous scanner from reacting to other
            // barcode formats.
            it.barcodeView?.decoderFactory = DefaultDecoderFactory(formats)
            it.setStatusText(" ")
            it.statusView?.setTextColor(resources.getCompatColor(R.color.f1_orange))
            // decodeContinuous keeps sending every result to scanCallback until the view is
            // paused, so duplicates are filtered in the callback.
            it.decodeContinuous(scanCallback)
        }
        //actionBar
        actionBar.let {
            it.setLeftBigTitle(getString(R.string.instant_payment))
            it.onBackClick = {
                onBackPressed()
            }
            it.rightTextAction.setTextColor(resources.getCompatColor(R.color.f1_orange))
            it.rightTextAction.text = getString(R.string.scan_album)
            it.rightTextAction.visibility = View.VISIBLE
            it.rightTextAction.setOnClickListener {
                this
                    .rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({
                        if (it) {
                            openImagePicker(this)
                        } else {
                            showToast(getString(R.string.permission_denied_storage))
                        }
                    }, {
                        showToast(getString(R.string.permission_denied_storage))
                    })
            }
        }
    }

    fun openImagePicker(activity: Activity?) {
        activity?.let {
            val intent = Intent()
            intent.action = Intent.ACTION_GET_CONTENT
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            // On API 24 and later the read-grant flag is put on the request so the returned
            // content Uri can be read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 文件管理器得到文件的Uri权限
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            it.startActivityForResult(intent, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The result carries a serializable asset and a double amount; a missing amount falls back
        // to 0.0.
        if (requestCode == 2962 && resultCode == Activity.RESULT_OK && intent != null) {
            val asset = intent.getSerializableExtra("result_data") as FoxWalletAssetBean
            val amount = intent.getDoubleExtra("result_amount", 0.0)
            qrCodeDialog.showTransfer(asset, amount)
            // While a transfer code is shown, the clear button resets the dialog and puts back the
            // listener that opens the amount screen, so the following tap asks for a new amount.
            qrCodeDialog.setClearView.setOnClickListener {
                qrCodeDialog.resetQrCode()
                qrCodeDialog.setClearView.setOnClickListener {
                    InstantPaymentSetAmountActivity.startForResult(this)
                }
            }
            qrCodeDialog.show()
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK && intent != null) {
            val selectedImage = intent.data
            // The content Uri is resolved to a file path because decodeQrFromPath reads through
            // BitmapFactory.decodeFile.
            val path = app.util2.FilePathUtils.getPath(this, selectedImage)
            // process runs away from the main thread; deliver stores the text, which is empty when
            // nothing was decoded, and opens it.
            app.concurrent.TaskRunner.runAsync(object : app.concurrent.Task<String, String>(path) {
                override fun process(params: String?): String = decodeQrFromPath(path) ?: ""
                override fun deliver(data: String?) {
                    scannedText = data ?: ""
                    openScannedUrl()
                }
            })
        }
    }

    override fun onDestroy() {
        // pauseAndWait blocks until the camera has stopped before teardown goes on.
        barcodeView?.pauseAndWait()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return barcodeView!!.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        barcodeView?.pause()

    }

    override fun onResume() {
        super.onResume()
        scannedText = ""
        if (!qrCodeDialog.isShowing) barcodeView?.resume()
    }

    private fun toPixelArray(bitmap: Bitmap): IntArray {
        // getPixels fills the array row by row with a stride equal to the width, the layout
        // RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels
    }

    private val scanCallback: BarcodeCallback by lazy {
        object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                // Null text and a repeat of the previous result are dropped; the beep and
                // vibration play only when BeepManager has them enabled.
                if (result?.text != null && result.text != scannedText) {
                    scannedText = result.text
                    if (beepManager.isBeepEnabled) {
                        beepManager.playBeepSoundAndVibrate()
                    }
                    openScannedUrl()
                }
            }

            override fun possibleResultPoints(resultPoints: List<ResultPoint?>?) {}
        }
    }
    private fun openScannedUrl() {
        var uri = scannedText
        // Only links beginning with the pay or transfer forms of the first scheme are rewritten to
        // the second prefix; any other text passes through unchanged.
        if (uri.startsWith("mixin://pay") || uri.startsWith("mixin://transfer")) {
            uri =  uri.replace("mixin://", "prinofen://")
        }
        // Any text, even empty or non-link text, is sent as a browsable VIEW intent; if no
        // activity accepts it, the exception is only printed and nothing is shown to the user.
        try {
            val intent = Intent()
            intent.data = Uri.parse(uri)
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }
    private val beepManager: BeepManager by lazy { BeepManager(this) }
    /**
     * Returns an empty string for an empty path, an unreadable file or a failed decode, null when
     * the reader yields no result, and the decoded text otherwise.
     */
    private fun decodeQrFromPath(path: String?): String? {
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        val hints: Hashtable<DecodeHintType, Any> = Hashtable()
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8")
        // TRY_HARDER makes the reader spend more time searching, which suits a single still image.
        hints.put(DecodeHintType.TRY_HARDER, true)
        val options = BitmapFactory.Options()
        // This first pass reads only the image size into options, and the returned bitmap is
        // discarded.
        options.inJustDecodeBounds = true
        var bitmap = BitmapFactory.decodeFile(path, options)
        options.inJustDecodeBounds = false
        val h = options.outHeight
        val hh = 400
        // The height is brought down toward 400 pixels by integer division. A 1000-pixel-high
        // image gives 1000/400 = 2, so every second pixel is kept, while anything under 800 pixels
        // high gives 1 or 0 and is decoded at full size.
        options.inSampleSize = if (h / hh > 0) h / hh else 1
        bitmap = BitmapFactory.decodeFile(path, options) ?: return ""
        val width: Int = bitmap.width
        val height: Int = bitmap.height
        val pixels = toPixelArray(bitmap)
        // RGBLuminanceSource turns the ARGB pixels into brightness values, and HybridBinarizer
        // turns those into black and white for the reader.
        val source = RGBLuminanceSource(width, height, pixels)
        val binarizer = HybridBinarizer(source)
        val binaryBitmap = BinaryBitmap(binarizer)
        return try {
            val result: Result? = QRCodeReader().decode(binaryBitmap, hints)
            result?.text
        } catch (t: Throwable) {
            t.printStackTrace()
            ""
        }
    }
}
