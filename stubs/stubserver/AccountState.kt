// Stand-in for the app's own server: its accounts and sessions.
package stubserver

import java.util.UUID

/**
 * Users and the tokens issued to them; a request is authorised by its bearer access token.
 */
class AccountState {
    class User(val id: Int) {
        var fullname = ""
        var avatar = ""
        var email: String? = null
        var phoneCode: String? = null
        var phoneNumber: String? = null
        /** As the app sends it: md5 hex of "fox." + password. */
        var passwordHash: String? = null
        var pin: String? = null
        var referralCode = "R" + (100000 + id)
        var language = "en"
        val createdAt = System.currentTimeMillis() / 1000

        /** UserInfoV2 as the app reads it. */
        fun info(): Map<String, Any?> = mapOf(
            "id" to id, "avatar" to avatar, "created_at" to createdAt, "email" to email,
            "fullname" to fullname, "is_password_set" to (passwordHash != null), "is_pin_set" to (pin != null),
            "language" to language, "migrate_required" to false, "phone_code" to phoneCode,
            "phone_number" to phoneNumber, "referral_code" to referralCode, "reset_pin_required" to false,
            "wallet_id" to "w$id"
        )
    }

    val users = mutableListOf<User>()
    private val accessTokens = mutableMapOf<String, User>()
    private val refreshTokens = mutableMapOf<String, User>()

    fun create(): User = User(users.size + 1).also { users.add(it) }

    /** Issues a new token pair: Session as the app reads it. */
    fun session(user: User): Map<String, Any?> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = user
        refreshTokens[refresh] = user
        return mapOf("expires_in" to 7200.0, "access_token" to access, "refresh_token" to refresh,
            "scope" to "all", "token_type" to "Bearer")
    }

    fun userOf(call: StubServer.Call): User? = call.token?.let { accessTokens[it] }

    /** Trades a refresh token for a new pair; the old refresh token is spent. */
    fun refresh(token: String?): Map<String, Any?>? = refreshTokens.remove(token ?: "")?.let { session(it) }

    fun logout(call: StubServer.Call) {
        accessTokens.remove(call.token ?: "")
    }
}
