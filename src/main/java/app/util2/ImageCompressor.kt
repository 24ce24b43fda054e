/*
 * Shrinks an image file into a JPEG at a target path and reports the outcome as one of three
 * integer codes. compressImage first decodes only the bounds and rejects images under minSize
 * squared pixels. It then decodes with a sample size that brings the pixel count near maxSize
 * squared. Finally it re-encodes at falling JPEG quality until the bytes fit maxBytes or quality
 * runs out. getBitmapSize reports a bitmap's memory footprint, and compressFile is a File-based
 * entry point to the same path.
 */
package app.util2

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import app.ui.util.closeQuietly
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.ceil
import kotlin.math.sqrt

object ImageCompressor {

    const val RESULT_SUCCESS = 0
    const val RESULT_TOO_SMALL = -1
    const val RESULT_ERROR = -2

    //获取bitmap大小
    @SuppressLint("NewApi")
    fun getBitmapSize(bitmap: Bitmap?): Int {

        if (bitmap == null) return 0
        // Picks the most precise size the running API level offers. allocationByteCount can exceed
        // byteCount when a bitmap's buffer is reused, and before both exist only rowBytes times
        // height is available.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                //19
                bitmap.allocationByteCount
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 -> {
                //12
                bitmap.byteCount
            }
            else -> bitmap.rowBytes * bitmap.height
        }
    }

    //压缩bitmap
    //maxsize 最大像素数 宽*高
    //maxBytes 指定大小
    fun compressImage(
        inPath: String,
        minSize: Int,
        maxSize: Int,
        maxBytes: Int,
        targetPath: String
    ): Int {

        try {
            // 默认按比例缩放图片
            val newOpts = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without
            // allocating pixels, so the size checks below cost no bitmap memory.
            newOpts.inJustDecodeBounds = true
            BitmapFactory.decodeFile(inPath, newOpts)
            val pixelW = newOpts.outWidth
            val pixelH = newOpts.outHeight
            if ((pixelW * pixelH) < minSize * minSize) {
                //图片像素太小
                return RESULT_TOO_SMALL
            }
            // Cleared before the real decode, because while it is true decodeFile returns no
            // bitmap.
            newOpts.inJustDecodeBounds = false
            val maxSize2 = maxSize * maxSize
            val pixel = pixelW * pixelH
            if (pixel > maxSize2) {
                // The pixel ratio is divided before the square root. For 4000x3000 with maxSize
                // 1000: 12,000,000 / 1,000,000 = 12, sqrt 3.46, ceil 4.
                newOpts.inSampleSize = ceil(sqrt (pixel.toDouble() / maxSize2.toDouble())).toInt()
                if (newOpts.inSampleSize <= 0) {
                    newOpts.inSampleSize = 1 //防止其值小于或等于0
                }
            }
            //重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
            val bitmap0 = BitmapFactory.decodeFile(inPath, newOpts)
            getBitmapSize(bitmap0)
            var quality = 70 //默认压缩质量
            var byteArray = ByteArray(0)
            // Tries quality 70, 60 and so on down to 10. After the pass at 10, quality drops to 0
            // and the loop breaks, so at most seven encodings run. The last array is written even
            // if it still exceeds maxBytes.
            do {
                val stream = ByteArrayOutputStream()
                bitmap0.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                byteArray = stream.toByteArray()
                val length = byteArray.size
                stream.closeQuietly()
                quality -= 10
                if (quality < 10) {
                    break
                }
            } while (length > maxBytes)
//          最终压缩完成的bitmap
            val stream = BufferedOutputStream(
                FileOutputStream(
                    targetPath
                )
            )
            stream.write(byteArray)
            stream.flush()
            stream.close()
            bitmap0.recycle()
            return RESULT_SUCCESS
        } catch (e: Exception) {
            // Any exception in the try block, such as one from a failed decode or file write, is
            // logged here and yields RESULT_ERROR instead of propagating.
            e.printStackTrace()
            LogUtils.infoTagged("zhaolei", e.toString())
        }
        return RESULT_ERROR
    }
    //压缩文件
     fun compressFile(file: File, minSize: Int, maxSize: Int, maxBytes: Int, targetPath: String) {

        // Passes the file's absolute path straight through; the result code from compressImage is
        // not handed back to the caller.
        val path = file.absolutePath
        compressImage(path, minSize, maxSize, maxBytes, targetPath)
    }
}
