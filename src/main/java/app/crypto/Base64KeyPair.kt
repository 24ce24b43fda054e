/*
 * Holds a generated key pair as Base64 text, public key first.
 */
package app.crypto

data class Base64KeyPair(val publicKey: String, val privateKey: String)
