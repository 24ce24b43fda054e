// Stand-in for the app's own server: notification messages, push preferences and app releases.
package stubserver

import java.security.MessageDigest
import java.util.Random

/**
 * Messages and preferences per user id; the latest release with its APK file.
 */
class NotificationState {
    /** NotiInfo as the app reads it; kind/subtype are the price_alarm / discussion filters. */
    class Message(val id: Long, val userId: Int, val type: Int, val title: String, val body: String, val uri: String?) {
        var read = false
        var kind: String? = null
        var subtype: String? = null
        val createdAt = System.currentTimeMillis()

        fun info(): Map<String, Any?> = mapOf(
            "id" to id, "type" to type, "title" to title, "body" to body, "user_id" to userId, "read" to read,
            "created_at" to createdAt, "payload" to mapOf("uri" to uri)
        )
    }

    class Preferences {
        var currency = "USD"
        var pushEnabled = true
        var region = "global"
        val push = linkedMapOf("ticker" to true, "reward" to true, "transaction" to true, "trade" to true, "system" to true)
    }

    class Release(val build: Int, val version: String, val zh: String, val en: String, size: Int) {
        val apk = ByteArray(size).also { Random(build.toLong()).nextBytes(it) }
        val checksum: String = MessageDigest.getInstance("MD5").digest(apk).joinToString("") { "%02x".format(it) }
    }

    val messages = mutableListOf<Message>()
    private val preferences = mutableMapOf<Int, Preferences>()
    private var nextId = 1L

    /** The newest release the upgrade check offers; none until one is published. */
    var release: Release? = null

    @Synchronized
    fun post(userId: Int, type: Int, title: String, body: String, uri: String? = null): Message =
        Message(nextId++, userId, type, title, body, uri).also { messages.add(it) }

    fun messagesOf(userId: Int, kind: String? = null, subtype: String? = null) =
        messages.filter { it.userId == userId && (kind == null || (it.kind == kind && it.subtype == subtype)) }
            .sortedByDescending { it.id }

    /** One object per user, also when a test's thread and the server's ask at once. */
    @Synchronized
    fun preferencesOf(userId: Int) = preferences.getOrPut(userId) { Preferences() }

    /** An APK-sized file (4 MB unless told) served for the download. */
    fun publish(build: Int, version: String, zh: String, en: String, size: Int = 4 * 1024 * 1024): Release =
        Release(build, version, zh, en, size).also { release = it }
}
