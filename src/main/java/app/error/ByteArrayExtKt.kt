package app.error

import app.util2.StreamUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

// Reads all bytes of this array through the wrapping input stream and closes the streams quietly.
fun ByteArray.readBytes(): ByteArray {
    val input = ByteArrayInputStream(this)
    val wrapped = org.apache.commons.compress.compressors.xz.XZCompressorInputStream(input)
    val buffer = ByteArray(1024)
    val output = ByteArrayOutputStream()
    // Copies in 1024-byte chunks until the wrapped stream returns -1.
    var read = wrapped.read(buffer, 0, 1024)
    while (read != -1) {
        output.write(buffer, 0, read)
        read = wrapped.read(buffer, 0, 1024)
    }
    // The bytes are taken before the streams are closed.
    val ret = output.toByteArray()
    output.flush()
    StreamUtils.quietlyClose(output)
    StreamUtils.quietlyClose(wrapped)
    StreamUtils.quietlyClose(input)
    return ret
}
