/*
 * Turns a PIN into an encrypted request payload. The PIN is prefixed and hashed, then packed into
 * a JSON map with the current time in seconds and a random UUID, and the JSON is encrypted with
 * RsaUtils.
 */
package app.base.contract

import app.crypto.RsaUtils
import app.util2.QrCodeUtils
import com.valroto.one.support.common.utils.JsonUtils

object PinRequestEncoder {

    fun encodePin(pin: String?): String {
        val pinEncrypt: String? = QrCodeUtils.md5Hex32("acme.$pin")
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["p"] = pinEncrypt
        hashMap["t"] = RsaUtils.currentTimeSeconds()
        hashMap["n"] = RsaUtils.randomUuid()
        val jsonData: String = JsonUtils.optToJson(hashMap)
        // A null result from encryption becomes an empty string, so callers always get a non-null
        // value.
        return RsaUtils.encrypt(jsonData) ?: ""
    }

    fun encodeNewPin(newPin: String?): String {
        val pinEncrypt: String? = QrCodeUtils.md5Hex32("acme.$newPin")
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["p"] = pinEncrypt
        hashMap["t"] = RsaUtils.currentTimeSeconds()
        hashMap["n"] = RsaUtils.randomUuid()
        val jsonData: String = JsonUtils.optToJson(hashMap)
        return RsaUtils.encrypt(jsonData) ?: ""
    }

}
