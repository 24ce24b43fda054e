// Stand-in for the app's own server: its accounts and sessions.
package stubserver

import java.util.Random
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
        var migrateRequired = false
        var resetPinRequired = false
        /** The user who invited this one (by referral code). */
        var inviter: User? = null
        /** Third-party accounts linked, by type ("mixin"). */
        val links = linkedMapOf<String, Map<String, Any?>>()
        val createdAt = System.currentTimeMillis()

        /** UserInfoV2 as the app reads it. */
        fun info(): Map<String, Any?> = mapOf(
            "id" to id, "avatar" to avatar, "created_at" to createdAt, "email" to email,
            "fullname" to fullname, "is_password_set" to (passwordHash != null), "is_pin_set" to (pin != null),
            "language" to language, "migrate_required" to migrateRequired, "phone_code" to phoneCode,
            "phone_number" to phoneNumber, "referral_code" to referralCode, "reset_pin_required" to resetPinRequired,
            "wallet_id" to "w$id"
        )
    }

    val users = mutableListOf<User>()

    /** A verification code sent by SMS or e-mail, for [purpose], redeemed once with its token. */
    class Code(val purpose: String, val email: String?, val phoneCode: String?, val phoneNumber: String?, val user: User?) {
        val code = (100000 + Random().nextInt(900000)).toString()
        val token: String = UUID.randomUUID().toString()
    }

    /** Codes "sent" and not yet used, newest last: what the user would read on the phone or in the mail. */
    val sent = mutableListOf<Code>()

    /** Image captchas issued: id to the text drawn in the PNG. */
    val captchas = mutableMapOf<String, String>()

    /** Tokens handed out by verify-phone, good for one request-modify-phone of that user. */
    val grants = mutableMapOf<String, User>()

    /** Referral rewards by id; each is owed to an inviter for one invitee. */
    val rewards = linkedMapOf<String, MutableMap<String, Any?>>()

    /** reCAPTCHA tokens verified by POST /api/v2/verify-recaptcha. */
    val recaptchaTokens = mutableSetOf<String>()

    fun find(email: String?, phoneCode: String?, phoneNumber: String?): User? = users.firstOrNull {
        if (!email.isNullOrEmpty()) it.email.equals(email, true)
        else !phoneNumber.isNullOrEmpty() && it.phoneNumber == phoneNumber && (phoneCode.isNullOrEmpty() || it.phoneCode == phoneCode)
    }

    fun send(purpose: String, email: String?, phoneCode: String?, phoneNumber: String?, user: User?): Code =
        Code(purpose, email, phoneCode, phoneNumber, user).also { sent.add(it) }

    /** The code sent under [token] for [purpose] if [code] matches it; it is spent then. */
    fun redeem(purpose: String, token: String?, code: String?): Code? =
        sent.firstOrNull { it.token == token && it.purpose == purpose && it.code == code }?.also { sent.remove(it) }
    val accessTokens = mutableMapOf<String, User>()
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
