/*
 * Encrypts strings with an RSA public key that is embedded as PEM text and chosen by the runtime
 * environment, and also generates and parses Base64-encoded keys. encrypt runs in a fixed order.
 * loadPublicKey strips and decodes the embedded PEM, decodePublicKey turns the bytes into an X.509
 * key, rsaEncrypt applies OAEP through the "BC" provider, and encodeBase64 gives single-line text.
 * Each step that catches an exception prints it and returns null, so encrypt reports failure as
 * null.
 */
package app.crypto

import android.text.TextUtils
import android.util.Base64
import com.valroto.one.support.framework.Enviroment
import com.valroto.one.support.framework.FoxRuntime
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import javax.crypto.Cipher

object RsaUtils {

    private const val TRANSFORMATION = "RSA/ECB/OAEPPadding"
    /**
     * The header ends with a newline and the footer starts with one, so cutting their exact
     * lengths off a key leaves only the body lines.
     */
    const val PUBLIC_KEY_HEADER = "-----BEGIN RSA PUBLIC KEY-----\n"
    const val PUBLIC_KEY_FOOTER = "\n-----END RSA PUBLIC KEY-----"
    const val ALPHA_PUBLIC_KEY =
        "$PUBLIC_KEY_HEADER" + "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5PbIXYPU+leiueNmwzbk\nu05eXRJ79gQCPyS3mwoUIySAMmPaU2/RN47lhhJO3YHJQ/J/u2jqgTntQKdmmjei\n0L0odUyL3JaSrqirLi6JVWKaF3o9YkX88xwyLLWNdWywFPL9CPWcqLvTbymrS2zN\nl0U8zGVXft+aDlRYdCaBtQWF1a2tmNpKXfOlPOaZotXO/iN4Diqpl+vTqUqRxb0q\nFkPcAH1XKpWTDP7XSAVLyh2CIf2GEZFzt55nMudfUXMEwv0aAUIgsxK/Yk2cyTbY\nqrYnTJbX/WysMtg+vhVy7DJznwx5sPl1huPO5ytfwTagKgQArF34WfLEB7OIZuZL\n+QIDAQAB" +
                PUBLIC_KEY_FOOTER
    const val PROD_PUBLIC_KEY =
        "$PUBLIC_KEY_HEADER" + "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0/SMrN1Ki50xAD0mjIjA\n" +
                "NroYtZ+dtFh9i2gT8ANy9ObQplKJQedM5VDviEqnNiyNgQj6byso3EnykgG7JbpQ\n" +
                "qwt7XgAwO+uE01EdGi46G59DzvobBfwchmV9q9caHE0od95XukCq7vQzlpL/IS2+\n" +
                "BWaG6RjYeqcE7mxdmcVIzQ6ifcY4tfcAnEXqVz5kAcKM+GbLVDOhdeb3LPpkydNT\n" +
                "Li+q8vY1PrnnWDlGnJORosBuRS5IXab7QxojKFx1lrq4EvnKGeyB6m3+h14Ixlcv\n" +
                "/QO5p7RR4lI9hs11Ecatritck25xQQ+YO4n0gYAvScxV0t0nQGBjmsN11Nm4Hl1x\n" +
                "kwIDAQAB" +
                PUBLIC_KEY_FOOTER

    private var cachedKey: ByteArray? = null

    // Strips the PEM header, footer and line breaks and decodes the key body
    private fun decodeEmbeddedKey(): ByteArray {
        val embedded = selectEmbeddedPem()
        val header = PUBLIC_KEY_HEADER
        val footer = PUBLIC_KEY_FOOTER
        // This requires the selected PEM to start with the header and end with the footer exactly;
        // otherwise the cut bytes would be wrong.
        val body = embedded.substring(header.length, embedded.length - footer.length)
        val builder = StringBuilder()
        // Splitting on newlines yields empty strings where breaks are adjacent; these are skipped
        // so only Base64 characters are joined.
        body.split('\n').forEach { line ->
            if (!TextUtils.isEmpty(line)) {
                builder.append(line)
            }
        }
        val decoded = Base64.decode(builder.toString(), Base64.NO_PADDING or Base64.NO_WRAP)
        cachedKey = decoded
        // An empty array here would make key generation in decodePublicKey throw, which it reports
        // as null.
        return decoded ?: ByteArray(0)
    }

    /**
     * The ALPHA key is used only in the ALPHA environment; every other environment gets the
     * production key.
     */
    private fun selectEmbeddedPem(): String {
        return when (FoxRuntime.environment) {
            Enviroment.ALPHA -> ALPHA_PUBLIC_KEY
            else -> PROD_PUBLIC_KEY
        }
    }

    /**
     * NO_WRAP yields one line with no breaks, unlike the DEFAULT encoding used for generated keys.
     */
    fun encodeBase64(byteArray: ByteArray): String {
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }

    /**
     * Integer division truncates, so 1999 ms gives 1 second.
     */
    fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

    fun encrypt(content: String): String? {
        // Returns null at once when the embedded key cannot be built, before any cipher is
        // created.
        val publicKey = loadPublicKey() ?: return null
        val ciphertext = rsaEncrypt(publicKey, content)
        return ciphertext?.let { encodeBase64(it) }
    }

    fun rsaEncrypt(publicKey: PublicKey, content: String): ByteArray? {
        try {
            // If the "BC" provider is not registered, getInstance throws; that exception, like one
            // from an input too long for the key with OAEP padding, is caught and gives null.
            val cipher = Cipher.getInstance("RSA/NONE/OAEPPadding", "BC")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            // Kotlin's toByteArray encodes as UTF-8, so the ciphertext covers the UTF-8 bytes of
            // content.
            return content.toByteArray().let {
                cipher.doFinal(it, 0, it.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun generateKeyPair(algorithm: String): Base64KeyPair? {
        try {
            val kpg = KeyPairGenerator.getInstance(algorithm)
            // RSA keys use 2048 bits; other algorithms use 1024 bits, and one that rejects its
            // size yields null.
            kpg.initialize(if (algorithm.equals("RSA", ignoreCase = true)) 2048 else 1024, SecureRandom())
            val kp = kpg.generateKeyPair()
            val privateKey = kp.private
            val publicKey = kp.public

            // DEFAULT inserts line breaks, and parsePrivateKey and parsePublicKey decode with
            // DEFAULT too, so their output round-trips through those methods.
            val privateKeyText = Base64.encodeToString(privateKey.encoded, Base64.DEFAULT)
            val publicKeyText = Base64.encodeToString(publicKey.encoded, Base64.DEFAULT)

            return Base64KeyPair(publicKeyText, privateKeyText)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun generateRsaKeyPair(): Base64KeyPair? {
        return generateKeyPair("RSA")
    }

    fun randomUuid(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Expects Base64 of PKCS#8 bytes, such as privateKeyText from generateRsaKeyPair. Malformed
     * Base64 or key bytes throw inside the try and give null.
     */
    fun parsePrivateKey(base64Content: String): PrivateKey? {
        try {
            val bytes = Base64.decode(base64Content, Base64.DEFAULT)
            val keySpec = PKCS8EncodedKeySpec(bytes)
            val kf = KeyFactory.getInstance("RSA")

            return kf.generatePrivate(keySpec)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun loadPublicKey(): PublicKey? {
        return decodePublicKey(decodeEmbeddedKey())
    }

    /**
     * Decoding happens outside any try, so malformed Base64 throws IllegalArgumentException to the
     * caller, while bad key bytes give null.
     */
    fun parsePublicKey(base64Content: String): PublicKey? {
        val bytes = Base64.decode(base64Content, Base64.DEFAULT)
        return decodePublicKey(bytes)
    }

    /**
     * Expects DER-encoded X.509 SubjectPublicKeyInfo bytes, the format that PublicKey.encoded
     * produces.
     */
    fun decodePublicKey(encodedKey: ByteArray): PublicKey? {
        try {
            val keySpec = X509EncodedKeySpec(encodedKey)
            val kf = KeyFactory.getInstance("RSA")

            return kf.generatePublic(keySpec)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

}
