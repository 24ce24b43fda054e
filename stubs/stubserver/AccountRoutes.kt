// Stand-in for the app's own server: the account endpoints.
package stubserver

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Random
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/**
 * Accounts, sessions, verification codes, captchas, profile, links, referrals and migration, all
 * answered from [AccountState] (the PIN endpoints are in [TradeRoutes]). Errors carry the codes the app maps (HttpErrorHandler).
 */
object AccountRoutes {
    private const val WRONG_CAPTCHA = 1584
    private const val INVALID_USER = 1538
    private const val WRONG_PASSWORD = 1558
    private const val WRONG_CODE = 1557
    private const val PIN_NOT_SET = 1553
    private const val PIN_INCORRECT = 1554

    fun install(s: StubServer) {
        val a = s.state.accounts
        fun route(method: String, path: String, handler: (StubServer.Call) -> MockResponse) =
            s.route(method, path) { call -> synchronized(a) { handler(call) } }
        fun authed(method: String, path: String, handler: (StubServer.Call, AccountState.User) -> MockResponse) =
            route(method, path) { call -> s.authorised(call) { handler(call, it) } }
        fun fail(code: Int, msg: String) = s.error(400, code, msg)
        fun sessionOf(user: AccountState.User) = a.session(user) + ("user" to user.info())
        fun codeSent(c: AccountState.Code) = s.ok(mapOf("code" to "", "token" to c.token))

        /** A passed reCAPTCHA token or the text of an image captcha; either is good once. */
        fun human(call: StubServer.Call): Boolean {
            val token = call.field("recaptcha_token")
            if (!token.isNullOrEmpty() && a.recaptchaTokens.remove(token)) return true
            val answer = a.captchas.remove(call.field("captcha_id") ?: "")
            return answer != null && answer.equals(call.field("captcha") ?: "", true)
        }

        // Human checks
        route("POST", "/api/v2/verify-recaptcha") { call ->
            val token = call.field("recaptcha_token")
            // Any non-empty token is accepted as passed, and the token is kept so that one later
            // human() check will succeed. The stub never sends the token to the reCAPTCHA
            // verification service, which would confirm a token before it counts as passed.
            if (token.isNullOrEmpty()) fail(WRONG_CAPTCHA, "no recaptcha token")
            else { a.recaptchaTokens.add(token); s.ok(null) }
        }
        route("POST", "/api/v2/captcha") {
            val id = UUID.randomUUID().toString()
            a.captchas[id] = (1000 + Random().nextInt(9000)).toString()
            s.ok(mapOf("captcha_id" to id))
        }
        route("GET", "/api/v2/captcha/([^/]+)\\.png") { call ->
            a.captchas[call.groups[0]]?.let {
                MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png(it)))
            } ?: s.error(404, 404, "no such captcha")
        }

        // Sign-up and log-in
        route("POST", "/api/v2/account/request-register") { call ->
            val email = call.field("email")
            when {
                !human(call) -> fail(WRONG_CAPTCHA, "wrong captcha")
                a.find(email, call.field("phone_code"), call.field("phone_number")) != null ->
                    if (email.isNullOrEmpty()) fail(1544, "phone registered") else fail(1547, "email registered")
                else -> codeSent(a.send("register", email, call.field("phone_code"), call.field("phone_number"), null))
            }
        }
        route("POST", "/api/v2/account/register") { call ->
            val c = a.redeem("register", call.field("token"), call.field("code"))
                ?: return@route fail(WRONG_CODE, "wrong verification code")
            val user = a.create().apply {
                email = c.email
                phoneCode = c.phoneCode
                phoneNumber = c.phoneNumber
                fullname = call.field("fullname") ?: ""
                passwordHash = call.field("password")
                inviter = a.users.firstOrNull { it.referralCode == call.field("referral_code") }
            }
            s.ok(sessionOf(user))
        }
        route("POST", "/api/v2/account/login") { call ->
            val user = a.find(call.field("email"), call.field("phone_code"), call.field("phone_number"))
            when {
                user == null -> fail(INVALID_USER, "no such user")
                user.passwordHash == null || user.passwordHash != call.field("password") -> fail(WRONG_PASSWORD, "wrong password")
                else -> s.ok(sessionOf(user))
            }
        }
        route("POST", "/api/v2/account/request-phone-login") { call ->
            val user = a.find(null, call.field("phone_code"), call.field("phone_number"))
            when {
                !human(call) -> fail(WRONG_CAPTCHA, "wrong captcha")
                user == null -> fail(INVALID_USER, "no such user")
                else -> codeSent(a.send("login", null, user.phoneCode, user.phoneNumber, user))
            }
        }
        route("POST", "/api/v2/account/phone-login") { call ->
            a.redeem("login", call.field("token"), call.field("code"))?.user?.let { s.ok(sessionOf(it)) }
                ?: fail(WRONG_CODE, "wrong verification code")
        }
        route("POST", "/api/v2/account/request-reset-password") { call ->
            val user = a.find(call.field("email"), call.field("phone_code"), call.field("phone_number"))
            when {
                !human(call) -> fail(WRONG_CAPTCHA, "wrong captcha")
                user == null -> fail(INVALID_USER, "no such user")
                else -> codeSent(a.send("reset_password", user.email, user.phoneCode, user.phoneNumber, user))
            }
        }
        route("POST", "/api/v2/account/reset-password") { call ->
            val c = a.redeem("reset_password", call.field("token"), call.field("code"))
                ?: return@route fail(WRONG_CODE, "wrong verification code")
            c.user?.passwordHash = call.field("password")
            s.ok(null)
        }
        route("POST", "/api/v2/oauth/token") { call ->
            a.refresh(call.field("refresh_token"))?.let { s.ok(it) } ?: s.error(401, 1537, "session expired")
        }

        // The signed-in account
        authed("GET", "/api/v2/account/info") { _, user -> s.ok(user.info()) }
        authed("DELETE", "/api/v2/account/logout") { call, _ -> a.logout(call); s.ok(null) }
        authed("PUT", "/api/v2/account/modify") { call, user ->
            val newPassword = call.field("new_password")
            if (newPassword != null && user.passwordHash != null && user.passwordHash != call.field("password")) {
                return@authed fail(WRONG_PASSWORD, "wrong password")
            }
            call.field("avatar")?.let { user.avatar = it }
            call.field("fullname")?.let { user.fullname = it }
            call.field("language")?.let { user.language = it }
            newPassword?.let { user.passwordHash = it }
            s.ok(user.info())
        }
        authed("PUT", "/api/v2/account/password") { call, user ->
            if (user.passwordHash != null && user.passwordHash != call.field("password")) {
                fail(WRONG_PASSWORD, "wrong password")
            } else {
                user.passwordHash = call.field("new_password")
                s.ok(user.info())
            }
        }
        authed("POST", "/api/v2/account/request-bind") { call, user ->
            val email = call.field("email").takeUnless { it.isNullOrEmpty() }
            val other = a.find(email, call.field("phone_code"), call.field("phone_number"))
            when {
                other != null && other != user ->
                    if (email == null) fail(1544, "phone registered") else fail(1547, "email registered")
                else -> codeSent(a.send("bind", email, call.field("phone_code"), call.field("phone_number"), user))
            }
        }
        authed("POST", "/api/v2/account/bind") { call, user ->
            val c = a.redeem("bind", call.field("token"), call.field("code"))?.takeIf { it.user == user }
                ?: return@authed fail(WRONG_CODE, "wrong verification code")
            if (c.email != null) user.email = c.email else { user.phoneCode = c.phoneCode; user.phoneNumber = c.phoneNumber }
            s.ok(user.info())
        }
        authed("POST", "/api/v2/account/request-verify-phone") { _, user ->
            if (user.phoneNumber == null) fail(1568, "no phone")
            else codeSent(a.send("verify_phone", null, user.phoneCode, user.phoneNumber, user))
        }
        authed("POST", "/api/v2/account/verify-phone") { call, user ->
            a.redeem("verify_phone", call.field("token"), call.field("code"))?.takeIf { it.user == user }?.let {
                val grant = UUID.randomUUID().toString()
                a.grants[grant] = user
                s.ok(mapOf("code" to "", "token" to grant))
            } ?: fail(WRONG_CODE, "wrong verification code")
        }
        authed("POST", "/api/v2/account/request-modify-phone") { call, user ->
            val phoneCode = call.field("phone_code")
            val phoneNumber = call.field("phone_number")
            when {
                user.pin == null -> fail(PIN_NOT_SET, "pin not set")
                user.pin != call.request.getHeader("fox-client-pin") -> fail(PIN_INCORRECT, "pin incorrect")
                a.grants.remove(call.field("token") ?: "") != user -> fail(WRONG_CODE, "phone not verified")
                a.find(null, phoneCode, phoneNumber) != null -> fail(1544, "phone registered")
                else -> codeSent(a.send("modify_phone", null, phoneCode, phoneNumber, user))
            }
        }
        authed("POST", "/api/v2/account/modify-phone") { call, user ->
            val c = a.redeem("modify_phone", call.field("token"), call.field("code"))?.takeIf { it.user == user }
                ?: return@authed fail(WRONG_CODE, "wrong verification code")
            user.phoneCode = c.phoneCode
            user.phoneNumber = c.phoneNumber
            s.ok(user.info())
        }

        // Linked accounts
        authed("GET", "/api/v2/account/links") { _, user -> s.ok(mapOf("links" to user.links.values.toList())) }
        authed("POST", "/api/v2/account/link") { call, user ->
            val type = call.field("type") ?: ""
            val code = call.field("code")
            if (code.isNullOrEmpty()) return@authed fail(WRONG_CODE, "no authorization code")
            // The authorization code is stored unchanged as the access token, and open_id is a
            // name-based UUID made from the type and the user id, so the same pair always gives
            // the same value. In OAuth, a code is exchanged with the provider for a token, and the
            // account id comes from the provider. This stub never contacts a provider.
            val link = mapOf("avatar" to "", "created_at" to System.currentTimeMillis() / 1000, "name" to user.fullname,
                "open_id" to UUID.nameUUIDFromBytes("$type:${user.id}".toByteArray()).toString(), "type" to type,
                "access_token" to code, "is_expired" to false)
            user.links[type] = link
            s.ok(link)
        }
        authed("DELETE", "/api/v2/account/link") { call, user ->
            if (user.links.remove(call.query("type") ?: "") == null) s.error(404, 404, "not linked") else s.ok(null)
        }

        // Referrals
        fun inviter(u: AccountState.User, reward: Map<String, Any?>?) = mapOf("id" to u.id.toString(),
            "fullname" to u.fullname, "avatar" to u.avatar, "created_at" to u.createdAt, "reward" to reward)
        authed("GET", "/api/v2/account/referral") { _, user ->
            val invitees = a.users.filter { it.inviter == user }.map { i ->
                inviter(i, a.rewards.values.firstOrNull { it["user_id"] == user.id.toString() && it["source"] == "referral:${i.id}" })
            }
            s.ok(mapOf("inviter" to user.inviter?.let { inviter(it, null) }, "referral_code" to user.referralCode,
                "invitees" to invitees))
        }
        authed("PUT", "/api/v2/account/referral") { call, user ->
            val found = a.users.firstOrNull { it.referralCode == call.field("referral_code") }
            when {
                found == null || found == user -> fail(INVALID_USER, "no such referral code")
                user.inviter != null -> fail(1566, "inviter already set")
                else -> {
                    user.inviter = found
                    val id = UUID.randomUUID().toString()
                    a.rewards[id] = mutableMapOf("id" to id, "user_id" to found.id.toString(), "source" to "referral:${user.id}",
                        "created_at" to System.currentTimeMillis(), "is_claimed" to false, "is_expired" to false,
                        "data" to null, "items" to emptyList<Any>())
                    s.ok(inviter(found, null))
                }
            }
        }
        authed("POST", "/api/v2/reward/([^/]+)") { call, user ->
            val reward = a.rewards[call.groups[0]]?.takeIf { it["user_id"] == user.id.toString() }
            when {
                reward == null -> s.error(404, 404, "no such reward")
                reward["is_claimed"] == true -> fail(1566, "reward already claimed")
                else -> { reward["is_claimed"] = true; s.ok(reward) }
            }
        }

        // V2 migration: the PIN comes RSA-encrypted, which this stand-in cannot open; any value counts.
        authed("POST", "/api/v2/account/migrate") { call, user ->
            if (call.field("pin").isNullOrEmpty()) fail(PIN_INCORRECT, "pin missing")
            else { user.migrateRequired = false; s.ok(null) }
        }
    }

    /** A small grey PNG with [text] (digits) drawn in a 3x5 pixel font, four times enlarged. */
    fun png(text: String): ByteArray {
        val font = arrayOf("111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111")
        val scale = 4
        val w = (text.length * 4 + 1) * scale
        val h = 7 * scale
        val raw = ByteArrayOutputStream()
        for (y in 0 until h) {
            raw.write(0)
            for (x in 0 until w) {
                val col = x / scale - 1
                val row = y / scale - 1
                val ch = col / 4
                val on = col >= 0 && col % 4 < 3 && ch < text.length && row in 0..4 &&
                    font[text[ch] - '0'][row * 3 + col % 4] == '1'
                raw.write(if (on) 0x20 else 0xE0)
            }
        }
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        data.write(byteArrayOf(0x89.toByte(), 'P'.toByte(), 'N'.toByte(), 'G'.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            data.writeInt(body.size)
            val crc = CRC32()
            crc.update(type.toByteArray())
            crc.update(body)
            data.write(type.toByteArray())
            data.write(body)
            data.writeInt(crc.value.toInt())
        }
        val header = ByteArrayOutputStream()
        DataOutputStream(header).apply { writeInt(w); writeInt(h); write(byteArrayOf(8, 0, 0, 0, 0)) }
        chunk("IHDR", header.toByteArray())
        val compressed = ByteArrayOutputStream()
        DeflaterOutputStream(compressed).use { it.write(raw.toByteArray()) }
        chunk("IDAT", compressed.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
