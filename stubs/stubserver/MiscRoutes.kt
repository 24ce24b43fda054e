// Stand-in for the app's own server: the misc endpoints.
package stubserver

import okhttp3.mockwebserver.MockResponse
import okio.Buffer

object MiscRoutes {
    fun install(s: StubServer) {
        // UtilsAPI.uploadFile: a multipart form with one "file" part; answers UploadFileResult {key, view}.
        s.route("POST", "/api/v2/file") { call ->
            s.authorised(call) { user ->
                val part = filePart(call) ?: return@authorised s.error(400, 400, "file missing")
                val key = "f" + (s.state.misc.uploads.size + 1)
                s.state.misc.uploads[key] = MiscState.Upload(key, user.id, part.first, part.second, part.third)
                s.ok(mapOf("key" to key, "view" to "${s.state.baseUrl}/files/$key"))
            }
        }
        // The view URL of an uploaded file.
        s.route("GET", "/files/(\\w+)") { call ->
            val upload = s.state.misc.uploads[call.groups[0]] ?: return@route s.error(404, 404, "no such file")
            MockResponse().setHeader("Content-Type", upload.type).setBody(Buffer().write(upload.bytes))
        }
    }

    /** The non-empty "file" part of a multipart body: its file name, content type and bytes. */
    private fun filePart(call: StubServer.Call): Triple<String, String, ByteArray>? {
        val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return null
        // ISO-8859-1 keeps one char per byte, so string offsets are byte offsets.
        val text = String(call.bytes, Charsets.ISO_8859_1)
        for (chunk in text.split("--$boundary").drop(1)) {
            val headerEnd = chunk.indexOf("\r\n\r\n")
            if (headerEnd < 0) continue
            val headers = chunk.substring(0, headerEnd)
            if (!Regex("name=\"file\"").containsMatchIn(headers)) continue
            val name = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: ""
            val type = Regex("Content-Type: *(\\S+)", RegexOption.IGNORE_CASE).find(headers)?.groupValues?.get(1)
                ?: "application/octet-stream"
            val data = chunk.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            return if (data.isEmpty()) null else Triple(name, type, data)
        }
        return null
    }
}
