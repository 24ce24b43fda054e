/*
 * Renders a string as a black-and-white QR code bitmap, masks the middle of a string, and wraps
 * MD5 helpers from SecurityUtils. createQrBitmap asks the ZXing writer for a square bit matrix. It
 * then copies each module into an ARGB pixel array, which fills an RGB_565 bitmap.
 */
package app.util2

import android.graphics.Bitmap
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.HashMap

// 二维码工具类

@Throws(WriterException::class)
fun String.createQrBitmap(size: Int, offsetRatio: Float = 0.1f): Bitmap? {
    val djangoResult: BitMatrix = try {
        val hints: MutableMap<EncodeHintType, Any> =
            HashMap()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H // 二维码容错等级
        hints[EncodeHintType.MARGIN] = 0 // 边框距  (0不显示)

        // 二维码边长取 100dp 与 size 一半中的较大者
        var qrSize = DisplayUtils.dpToPx(100f).toInt()
        // Example: size 800 gives halfSize 400. If 100dp converts to 300 px, 400 is used, while a
        // size of 400 keeps the 300 px floor.
        val halfSize = size shr 1
        if (halfSize >= qrSize) {
            qrSize = halfSize
        }

        // 生成二维码矩阵,其中存储的是true或者false, true代表黑色色块
        MultiFormatWriter().encode(
            this, BarcodeFormat.QR_CODE,
            qrSize, qrSize, hints
        )
    } catch (e: IllegalArgumentException) {
        // Content the writer rejects with IllegalArgumentException yields null, while a
        // WriterException is not caught and reaches the caller.
        return null
    }

    val width: Int = djangoResult.width
    val height: Int = djangoResult.height
    //代表x,y坐标的数组
    val pixels = IntArray(width * height)

    //循环检测,给像素数组赋值
    for (y in 0 until height) {
        for (x in 0 until width) {
            if (djangoResult.get(x, y)) {
                // The row-major index y * width + x matches the stride passed to setPixels below.
                // Set modules become opaque black, all others opaque white.
                pixels[y * width + x] = 0xff000000.toInt()
            } else {
                pixels[y * width + x] = 0xffffffff.toInt()
            }
        }
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    return bitmap
}

/**
 * 功能描述:地址脱敏处理
 **/
fun String.maskMiddle(startOffset: Int, endOffset: Int, mask: String): String {
    if (TextUtils.isEmpty(this)) {
        return this
    }
    // If either offset exceeds the length, the string is returned unchanged.
    if (length < startOffset || length < endOffset) {
        return this
    }
    // 首尾重叠时只保留尾部
    if (length < startOffset + endOffset) {
        // For "ABCD" with offsets 3 and 3 the ends overlap, so the result is the mask plus "BCD".
        // For "ABCDEFGH" with 2, 3 and "**", the normal path below gives "AB**FGH".
        return mask + substring(length - endOffset)
    }

    val startPart = substring(0, startOffset)
    val endPart = substring(length - endOffset)

    return "$startPart$mask$endPart"
}

//32位
fun String.md5Hex32(): String {
    return SecurityUtils.Md5Helper.get32MD5String(this)
}
//16位
fun String.md5Hex16(): String {
    return SecurityUtils.Md5Helper.get16MD5String(this)
}

/**
 * Object form of the functions above, as callers write QrCodeUtils.md5Hex32(text).
 */
object QrCodeUtils {
    fun md5Hex32(text: String): String = text.md5Hex32()
}
