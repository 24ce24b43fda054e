/*
 * Returns QR text to the caller, either from the live camera preview or from a picture chosen from
 * the device's storage. The camera path is run by a CaptureManager built in onCreate over the
 * barcodeView field, and each lifecycle and permission callback is forwarded to it. The picture
 * path starts at the action bar's right text, asks for storage permission, opens a picker with
 * request code 1, and in onActivityResult resolves the file path. The file is then decoded with
 * ZXing in a background task, and the text is set as the activity result before finishing.
 */
package com.valroto.one.wallet.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.wallet.R
import com.google.zxing.DecodeHintType
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import app.concurrent.Task
import app.concurrent.TaskRunner
import app.ui.util.getCompatColor
import app.util2.FilePathUtils

import com.google.zxing.Result
import com.journeyapps.barcodescanner.CaptureManager

import io.reactivex.functions.Consumer

import java.util.Hashtable

class QRCaptureActivity : BaseActivity() {
    val actionBar by lazy { findViewById<BackActionBar>(R.id.actionBar) }
    val rxPermissions: com.tbruyelle.rxpermissions2.RxPermissions by lazy { com.tbruyelle.rxpermissions2.RxPermissions(this) }

    /**
     * Copies the bitmap row by row into one ARGB array (stride equals width), the layout
     * RGBLuminanceSource expects.
     */
    private fun getBitmapPixels(bitmap: Bitmap): IntArray {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels ,0 ,bitmap.width , 0, 0 ,bitmap.width, bitmap.height)
        return pixels
    }
    /**
     * Returns "" for an empty path, an unreadable file or a failed decode; null is possible only
     * if ZXing returns a result whose text is null.
     */
    private fun decodeQrFromPath(picturePath : String) : String?{
        if (TextUtils.isEmpty(picturePath)){
            return ""
        }
        // UTF-8 and TRY_HARDER trade decode speed for better odds on photos from the gallery.
        val hints = Hashtable<DecodeHintType, Any>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, true);
        val actualOpts : BitmapFactory.Options =  BitmapFactory.Options();
        // The first decode only fills outWidth/outHeight, so the real decode below can be sized
        // without loading the full image.
        actualOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, actualOpts);
        actualOpts.inJustDecodeBounds = false;
        // Downsample so the decoded image is roughly 400 px high
        val scaleY = (actualOpts.outHeight / 400);
        // Integer division gives 0 for images under 400 px, hence the fallback to 1. For example,
        // a height of 1000 gives 2, so the decoded bitmap is about 500 px high. The decoder rounds
        // to a power of two, so a height of 1300 gives 3, which becomes 2 (about 650 px).
        actualOpts.inSampleSize = if (scaleY > 0) scaleY else 1;
        // decodeFile returns null when the file is not a decodable image.
        val bitmap : Bitmap = BitmapFactory.decodeFile(picturePath, actualOpts) ?: return "";
        val width: Int = bitmap.width;
        val height: Int = bitmap.height;
        val pixels = getBitmapPixels(bitmap);
        val source = com.google.zxing.RGBLuminanceSource(width, height, pixels);
        val binarizer = com.google.zxing.common.HybridBinarizer(source);
        val binaryBitmap= com.google.zxing.BinaryBitmap(binarizer);
        try {
            // QRCodeReader throws when no code is found, which lands in the catch and yields "".
            val result: Result? = com.google.zxing.qrcode.QRCodeReader().decode(binaryBitmap, hints);
            return result?.text;
        }catch (t : Throwable){
            t.printStackTrace()
        }
        return ""
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_qr_capture;
    }

    override fun initData() {
        barcodeView  = findViewById(R.id.qr_decoratedbarcodeview);
        actionBar.setLeftBigTitle(getString(R.string.title_scan_qr_code));
        actionBar.rightTextAction.setTextColor(getCompatColor(
            resources, R.color.f1_orange))
        actionBar.rightTextAction.visibility = View.VISIBLE;
        actionBar.rightTextAction.text = getString(R.string.scan_album);
        // The storage permission must be granted before the picker opens; a denial or an error in
        // the request both show the same toast.
        actionBar.rightTextAction.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(object : Consumer<Boolean> {
                        override fun accept(t: Boolean?) {
                            if(t == true){
                                openImagePicker(this@QRCaptureActivity)
                            }else{
                                showToast(getString(R.string.permission_denied_storage))
                            }
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(t: Throwable?) {
                            showToast(getString(R.string.permission_denied_storage))
                        }
                    });

            }
        });
    }

    override fun initView() {
    }

    fun openImagePicker(activity: Activity?) {
        if (activity != null) {
            val intent = Intent()
            intent.action = Intent.ACTION_GET_CONTENT
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            // From API 24 on, the read grant lets this app open the content URI the picker
            // returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            // Request code 1 is the one onActivityResult checks for.
            activity.startActivityForResult(intent, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val filePath = FilePathUtils.getPath(this, data.data)
            // Decoding runs off the calling thread through TaskRunner so the scaling and ZXing
            // work do not block the UI.
            TaskRunner.runAsync(object : Task<String ,String>(filePath) {
                override fun process(param: String?): String {
                    return decodeQrFromPath(filePath) ?: ""
                }

                // Even an empty result is returned with RESULT_OK, so callers must check the
                // "SCAN_RESULT" text itself.
                override fun deliver(result: String?) {
                    val intent = Intent()
                    intent.putExtra("SCAN_RESULT" ,result)
                    setResult(Activity.RESULT_OK , intent)
                    // finish is posted to the main handler so it runs on the main thread, after
                    // setResult has stored the intent.
                    FoxRuntime.mainHandler.post{
                        finish()
                    }
                }
            })
            decodeQrFromPath(filePath)
        }
    }
    private var captureManager: CaptureManager? = null
    private var barcodeView: DecoratedBarcodeView? = null
    /**
     * CaptureManager receives whatever barcodeView holds at this point, then reads its scan
     * settings from the launching intent and any saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        captureManager =  CaptureManager(this, barcodeView);
        captureManager?.initializeFromIntent(intent, savedInstanceState);
        captureManager?.decode()
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager?.onDestroy()
    }

    /**
     * barcodeView sees key events first; only keys it does not consume reach the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return barcodeView?.onKeyDown(keyCode, event)!! || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        captureManager?.onPause()
    }

    /**
     * The camera permission flow of CaptureManager depends on getting these results forwarded.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        captureManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        captureManager?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager?.onSaveInstanceState(outState)
    }

}
