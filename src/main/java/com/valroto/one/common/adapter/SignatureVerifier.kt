/*
 * Checks whether the installed package's first signing certificate matches one fixed fingerprint
 * by hashing that certificate with SHA-1 and comparing its hex string to a constant.
 * isSignatureValid is the only public entry, and it recomputes the hash on every call without
 * caching.
 */
package com.valroto.one.common.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import app.util2.SecurityUtils
import java.security.MessageDigest

object SignatureVerifier {

    private const val EXPECTED_SIGNATURE = "b0611811d7b87fd37f51678dc3e27147a58d316b"


    /**
     * SHA1 of the app's first signing certificate as hex, or an empty string on failure.
     */
    @SuppressLint("PackageManagerGetSignatures")
    private fun computeSignatureHash(context: Context): String {
        var signature = ""
        try {
            val packageInfo = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signatures = packageInfo.signatures
            // Only the first certificate is hashed; a null signatures array throws here and is
            // absorbed by the catch.
            val cert = signatures!![0].toByteArray()
            val md = MessageDigest.getInstance("SHA1")
            val publicKey =
                md.digest(cert)
            signature = SecurityUtils.toHexString(publicKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return signature
    }


    fun isSignatureValid(context: Context): Boolean {
        // String equality is exact, so the hex case produced by toHexString must match the
        // constant's case.
        return EXPECTED_SIGNATURE == computeSignatureHash(context)
    }
}
