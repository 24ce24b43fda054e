/*
 * Wraps a keystore AES key that needs a fingerprint for each use. createKey makes the key. encrypt
 * and decrypt build a cipher from it and hand it to the sensor in a CryptoObject, then finish the
 * work only after a match unlocks that cipher. Results and every authentication event go to the
 * single callback field, and are dropped while it is null. The order is createKey once, then
 * encrypt, keeping both Base64 strings it reports, then decrypt with the same alias, ciphertext
 * and IV. The crypto methods need API 23; the three capability checks only query the system.
 */
package com.valroto.one.toolkit.biometrics

import android.app.KeyguardManager
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.annotation.RequiresApi
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Keeps the PIN encrypted with an Android Keystore AES key that needs a fingerprint for each use.
 * encrypt and decrypt start a fingerprint authentication; the Base64 results arrive through the
 * callback set with setCallback.
 */
class FingerprintHelper(context: Context) {

    /**
     * Stored as the application context, so the helper keeps no reference to the Activity that
     * created it.
     */
    private val appContext = context.applicationContext
    private val fingerprintManager = FingerprintManagerCompat.from(appContext)
    private var callback: FingerprintCallback? = null

    fun setCallback(callback: FingerprintCallback?) {
        this.callback = callback
    }

    fun isHardwareDetected(): Boolean = fingerprintManager.isHardwareDetected

    fun hasEnrolledFingerprints(): Boolean = fingerprintManager.hasEnrolledFingerprints()

    /**
     * A missing keyguard service reads as not secure. Keys that need user authentication can only
     * be generated while a secure lock screen is set.
     */
    fun isKeyguardSecure(): Boolean =
        (appContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?)?.isKeyguardSecure ?: false

    /**
     * Creates (or replaces) the key under alias. Enrolling a new fingerprint invalidates it.
     */
    @RequiresApi(23)
    fun createKey(alias: String) {
        // The block mode and padding here must match TRANSFORMATION, or Cipher.init in initCipher
        // rejects the key.
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE)
        // User authentication is required and no validity duration is set, so every cipher
        // operation must be authorized by its own fingerprint match; this is why encrypt and
        // decrypt go through authenticate.
        keyGenerator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .build()
        )
        keyGenerator.generateKey()
    }

    /**
     * After a fingerprint match, the text is encrypted and passed to onEncrypted with its IV.
     */
    @RequiresApi(23)
    fun encrypt(alias: String, text: String, cancellationSignal: CancellationSignal) {
        // No IV is passed in encrypt mode, so the cipher picks a fresh random one; result.iv reads
        // it back after doFinal, and the caller must store it for decrypt. A null cipher means
        // onKeyInvalidated already fired, and no authentication starts.
        val cipher = initCipher(alias, Cipher.ENCRYPT_MODE, null) ?: return
        // The lambda gets the cipher back from the authentication result, the instance the match
        // authorized; calling doFinal on it before the match would fail.
        authenticate(cipher, cancellationSignal) { result ->
            val encrypted = result.doFinal(text.toByteArray(Charsets.UTF_8))
            callback?.onEncrypted(
                Base64.encodeToString(encrypted, Base64.NO_WRAP),
                Base64.encodeToString(result.iv, Base64.NO_WRAP)
            )
        }
    }

    /**
     * After a fingerprint match, the stored text is decrypted and passed to onDecrypted. A key
     * invalidated by a new enrollment reports onKeyInvalidated instead.
     */
    @RequiresApi(23)
    fun decrypt(alias: String, encrypted: String, iv: String, cancellationSignal: CancellationSignal) {
        // The IV must be the Base64 string onEncrypted reported with this ciphertext, because CBC
        // decryption needs the same IV.
        val cipher = initCipher(alias, Cipher.DECRYPT_MODE, Base64.decode(iv, Base64.NO_WRAP)) ?: return
        authenticate(cipher, cancellationSignal) { result ->
            val decrypted = result.doFinal(Base64.decode(encrypted, Base64.NO_WRAP))
            // The bytes are read as UTF-8, the charset encrypt wrote them in, so the text
            // round-trips unchanged.
            callback?.onDecrypted(String(decrypted, Charsets.UTF_8))
        }
    }

    @RequiresApi(23)
    private fun initCipher(alias: String, mode: Int, iv: ByteArray?): Cipher? {
        return try {
            val keyStore = KeyStore.getInstance(KEYSTORE)
            // The Android keystore must be loaded, with no input stream, before keys can be read
            // from it.
            keyStore.load(null)
            val key = keyStore.getKey(alias, null) as SecretKey
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // Encrypt passes null and lets the cipher choose an IV; decrypt passes the stored one.
            if (iv == null) {
                cipher.init(mode, key)
            } else {
                cipher.init(mode, key, IvParameterSpec(iv))
            }
            cipher
        } catch (e: KeyPermanentlyInvalidatedException) {
            // Only invalidation is turned into a callback. Returning null makes encrypt and
            // decrypt stop before authentication starts.
            callback?.onKeyInvalidated()
            null
        }
    }

    private fun authenticate(cipher: Cipher, cancellationSignal: CancellationSignal, onCipher: (Cipher) -> Unit) {
        // Listens until a match, an error or the caller cancelling the signal; a finger that does
        // not match does not end it.
        fingerprintManager.authenticate(
            FingerprintManagerCompat.CryptoObject(cipher), 0, cancellationSignal,
            object : FingerprintManagerCompat.AuthenticationCallback() {
                override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                    // Code 5 is FINGERPRINT_ERROR_CANCELED: the signal was cancelled by the caller.
                    if (errMsgId == 5) {
                        callback?.onCancel()
                    } else {
                        callback?.onAuthenticationError(errMsgId, errString)
                    }
                }

                override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                    callback?.onAuthenticationHelp(helpMsgId, helpString)
                }

                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                    // The success callback fires before the crypto step, so onEncrypted or
                    // onDecrypted always follows onAuthenticationSucceeded; when the result has no
                    // cipher, only the success callback runs.
                    callback?.onAuthenticationSucceeded(result)
                    result?.cryptoObject?.cipher?.let(onCipher)
                }

                override fun onAuthenticationFailed() {
                    callback?.onAuthenticationFailed()
                }
            }, null
        )
    }

    /**
     * Every method has an empty default, so implementers override only the events they use.
     */
    interface FingerprintCallback {
        fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {}

        fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {}

        fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {}

        /**
         * A finger was read but did not match; authentication goes on.
         */
        fun onAuthenticationFailed() {}

        fun onEncrypted(encrypted: String, iv: String) {}

        fun onDecrypted(decrypted: String) {}

        /**
         * The key no longer works (a fingerprint was added or removed), so the stored PIN is lost.
         */
        fun onKeyInvalidated() {}

        fun onCancel() {}
    }

    companion object {
        private const val KEYSTORE = "AndroidKeyStore"
        /**
         * Expands to AES/CBC/PKCS7Padding, the same settings createKey gives the key.
         */
        private const val TRANSFORMATION =
            KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7
    }
}
