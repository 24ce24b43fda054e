/*
 * Hex-encodes bytes and produces MD5 digests as hex strings.
 */
package app.util2

import java.security.MessageDigest

/**
 * Digest helpers. Hex output is lowercase, two digits per byte.
 */
object SecurityUtils {

    fun toHexString(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Bytes are signed, so masking turns -1 into 255, which prints as "ff".
            val value = b.toInt() and 0xff
            // Pads one-digit values, so 0x0a prints as "0a", not "a".
            if (value < 0x10) {
                builder.append('0')
            }
            builder.append(Integer.toHexString(value))
        }
        return builder.toString()
    }

    object Md5Helper {

        /**
         * MD5 of the UTF-8 bytes as 32 hex digits.
         */
        fun get32MD5String(text: String): String {
            // An MD5 digest is always 16 bytes, so the result is 32 hex digits.
            val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            return toHexString(digest)
        }

        /**
         * The middle 16 of the 32 hex digits (characters 8 to 23).
         */
        fun get16MD5String(text: String): String = get32MD5String(text).substring(8, 24)
    }
}
