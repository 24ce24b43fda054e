/*
 * Encodes a string as a square QR code bitmap with ZXing, using UTF-8, the highest error
 * correction level and no margin. The side is the pixel size of 100dp, or half the requested size
 * when that is larger. The encoded bit matrix is painted black and white into an RGB_565 bitmap.
 * Encoding errors return null instead of throwing.
 */
package app.wallet.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import app.util2.DisplayUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

fun String.generateQRCode(size: Int, offsetRatio: Float = 0.1f): Bitmap? {
    var bitToMatrix: BitMatrix
    try {
        val map = HashMap<EncodeHintType, Any>()
        //字符转码格式设置
        map[EncodeHintType.CHARACTER_SET] = "utf-8"
        //容错率设置
        map[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        //空白边距设置
        map[EncodeHintType.MARGIN] = 0
        //二维码宽度和高度
        var widthAndHeight: Int = DisplayUtils.dpToPx(100f).toInt()

        //区别是否过大
        val offset = size shr 1
        // For example, size 800 gives offset 400, so if 100dp converts to 275px the side becomes
        // 400; size 0 keeps the 100dp side.
        if (offset >= widthAndHeight) {
            widthAndHeight = offset
        }

        bitToMatrix = MultiFormatWriter().encode(
            this,
            BarcodeFormat.QR_CODE,
            widthAndHeight,
            widthAndHeight,
            map
        )
    } catch (e: IllegalArgumentException) {
        // IllegalArgumentException and WriterException from encode turn into null.
        return null
    } catch (e: WriterException) {
        return null
    }
    val width = bitToMatrix.width
    val height = bitToMatrix.height
    // The pixels are stored row by row, so the pixel at (x, y) is at index y * width + x, the
    // layout setPixels expects with stride width.
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        val offset: Int = y * width
        for (x in 0 until width) {
            pixels[offset + x] = if (bitToMatrix[x, y]) Color.BLACK else Color.WHITE
        }
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    //需要将生成的二维码填充进bitmap，宽度和高度不变
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    return bitmap

}
