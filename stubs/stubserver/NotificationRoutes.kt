// Stand-in for the app's own server: the notification, preference and upgrade endpoints.
package stubserver

import okhttp3.mockwebserver.MockResponse
import okio.Buffer

object NotificationRoutes {
    private const val PAGE_SIZE = 20

    fun install(s: StubServer) {
        val state = s.state.notifications

        // Newest first; the cursor is the id of the last message of the previous page.
        s.route("GET", "/api/v2/notification/messages") { call ->
            s.authorised(call) { user ->
                val after = call.query("cursor")?.toLongOrNull()
                val all = state.messagesOf(user.id).filter { after == null || it.id < after }
                val page = all.take(PAGE_SIZE)
                val hasNext = all.size > page.size
                s.ok(mapOf("items" to page.map { it.info() },
                    "pagination" to mapOf("has_next" to hasNext, "next_cursor" to if (hasNext) "${page.last().id}" else "")))
            }
        }
        s.route("GET", "/api/v2/notification/badge") { call ->
            s.authorised(call) { user ->
                s.ok(mapOf("unread" to state.messagesOf(user.id, call.query("type"), call.query("subtype")).count { !it.read }))
            }
        }
        s.route("PUT", "/api/v2/notification/message/(\\d+)/read") { call ->
            s.authorised(call) { user ->
                val m = state.messagesOf(user.id).firstOrNull { it.id == call.groups[0].toLong() }
                    ?: return@authorised s.error(404, 404, "message not found")
                m.read = true
                s.ok(null)
            }
        }
        s.route("PUT", "/api/v2/notification/messages/read") { call ->
            s.authorised(call) { user ->
                state.messagesOf(user.id, call.query("type"), call.query("subtype")).forEach { it.read = true }
                s.ok(null)
            }
        }
        s.route("DELETE", "/api/v2/notification/message/(\\d+)") { call ->
            s.authorised(call) { user ->
                val id = call.groups[0].toLong()
                if (!state.messages.removeAll { it.userId == user.id && it.id == id }) s.error(404, 404, "message not found")
                else s.ok(null)
            }
        }
        s.route("DELETE", "/api/notification/messages/delete-read") { call ->
            s.authorised(call) { user ->
                state.messages.removeAll { it.userId == user.id && it.read }
                s.ok(null)
            }
        }

        s.route("GET", "/api/v2/preference") { call ->
            s.authorised(call) { user -> s.ok(preferences(user.id, state.preferencesOf(user.id))) }
        }
        // Only the fields the body names change.
        s.route("PUT", "/api/v2/preference") { call ->
            s.authorised(call) { user ->
                val p = state.preferencesOf(user.id)
                call.field("currency")?.let { p.currency = it }
                call.field("region")?.let { p.region = it }
                call.field("push_enabled")?.let { p.pushEnabled = it.toBoolean() }
                call.json?.asJsonObject?.getAsJsonObject("push_preferences")?.entrySet()?.forEach { (type, on) ->
                    if (type !in p.push) return@authorised s.error(400, 400, "unknown push type $type")
                    p.push[type] = on.asBoolean
                }
                s.ok(preferences(user.id, p))
            }
        }

        // 304 when the client's build is already the newest.
        s.route("GET", "/api/app/latest") { call ->
            val r = state.release
            val build = call.request.getHeader("x-client-build")?.toIntOrNull() ?: 0
            if (r == null || r.build <= build) MockResponse().setResponseCode(304)
            else s.ok(mapOf("app" to mapOf("url" to "${s.state.baseUrl}/download/app-${r.build}.apk", "build" to r.build,
                "checksum" to r.checksum, "version" to r.version, "extraData" to mapOf("update" to mapOf("zh" to r.zh, "en" to r.en)))))
        }
        // The APK, from the offset a "Range: bytes=N-" header names.
        s.route("GET", "/download/app-(\\d+)\\.apk") { call ->
            val r = state.release?.takeIf { "${it.build}" == call.groups[0] }
                ?: return@route s.error(404, 404, "no such release")
            val from = call.request.getHeader("Range")?.let { Regex("bytes=(\\d+)-").matchEntire(it)?.groupValues?.get(1)?.toLong() }
            val size = r.apk.size.toLong()
            when {
                from == null -> MockResponse().setResponseCode(200).setBody(Buffer().write(r.apk))
                from >= size -> MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */$size")
                else -> MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes $from-${size - 1}/$size")
                    .setBody(Buffer().write(r.apk, from.toInt(), (size - from).toInt()))
            }
        }
    }

    private fun preferences(userId: Int, p: NotificationState.Preferences) = mapOf(
        "currency" to p.currency, "push_enabled" to p.pushEnabled,
        "push_preferences" to p.push.map { (type, on) -> mapOf("userId" to "$userId", "push_type" to type, "enabled" to on) }
    )
}
