/*
 * Decompresses an XZ-compressed byte array held in memory into a new byte array. The input is
 * wrapped in an in-memory stream and read through an XZ decoder in 1024-byte chunks. The chunks
 * are collected in a growing buffer, which is copied out before the streams are closed.
 */
package app.util2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import org.apache.commons.compress.compressors.xz.XZCompressorInputStream
import org.apache.commons.compress.utils.IOUtils

object ByteStreamUtils {

    @Throws(IOException::class)
    fun ByteArray.decompress(): ByteArray {
        //原始数据
        val rawByteArrayOutputStream = ByteArrayInputStream(this)
        // Malformed or truncated input surfaces as an IOException, from this constructor or from
        // read, and propagates to the caller.
        val xzInputStream = XZCompressorInputStream(rawByteArrayOutputStream)
        val tmpByteArray = ByteArray(1024)// 读到这个缓冲区
        val byteArrayOutputStream = ByteArrayOutputStream()
        // read may fill fewer than 1024 bytes, so only len bytes are written on each pass. A
        // result of -1 marks the end of the decompressed data.
        var len = xzInputStream.read(tmpByteArray, 0, tmpByteArray.size)
        while (len != -1) {
            byteArrayOutputStream.write(tmpByteArray, 0, len)

            // 读取下一个，如果为空，退出循环
            len = xzInputStream.read(tmpByteArray, 0, tmpByteArray.size)
        }
        // 再从 ByteArrayOutputStream 里面取出来，转为byte[]
        val decompress2 = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.flush()
        IOUtils.closeQuietly(byteArrayOutputStream) //关闭流
        IOUtils.closeQuietly(xzInputStream) //关闭流
        IOUtils.closeQuietly(rawByteArrayOutputStream) //关闭流
        return decompress2
    }
}
