// Stand-in for the app's own server (not to be had here): a small in-memory server on loopback that
// answers the REST endpoints the app calls with the envelope it reads, computed from its state.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

/**
 * Routes are matched by method and path (query left out), the last one added first; each area
 * adds its own in [Routes].
 * Answers are `{code, msg, data}`; errors `{code, msg, hint}` with an HTTP error status.
 */
class StubServer {
    val state = ServerState()
    private val server = MockWebServer()
    private val routes = mutableListOf<Route>()
    val gson = Gson()
    /** How many requests arrived, by "METHOD /path". */
    val hits = java.util.concurrent.ConcurrentHashMap<String, Int>()

    init {
        Routes.install(this)
    }

    class Route(val method: String, val path: Regex, val handler: (Call) -> MockResponse)

    /**
     * One request: its path groups, query parameters, JSON body and bearer token.
     */
    class Call(val request: RecordedRequest, val groups: List<String>) {
        val bytes: ByteArray = request.body.readByteArray()
        val body: String = String(bytes, Charsets.UTF_8)
        val json: JsonElement? = if (body.isBlank()) null else runCatching { JsonParser().parse(body) }.getOrNull()
        fun query(name: String): String? = request.requestUrl?.queryParameter(name)
        fun field(name: String): String? = json?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)
            ?.takeUnless { it.isJsonNull }?.asString
        val token: String? = request.getHeader("Authorization")?.removePrefix("Bearer ")
    }

    fun route(method: String, path: String, handler: (Call) -> MockResponse) {
        routes.add(0, Route(method, Regex(path), handler))
    }

    fun ok(data: Any?): MockResponse = json(200, mapOf("code" to 0, "msg" to "", "data" to data))

    /**
     * The user of the request's token, or null with the 401 the app answers with a logout.
     */
    fun authorised(call: Call, answer: (AccountState.User) -> MockResponse): MockResponse =
        state.accounts.userOf(call)?.let(answer) ?: error(401, 401, "unauthorized")

    fun error(status: Int, code: Int, msg: String, hint: String = ""): MockResponse =
        json(status, mapOf("code" to code, "msg" to msg, "hint" to hint))

    fun json(status: Int, body: Any): MockResponse =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    /**
     * Starts on a free loopback port and returns its base URL, e.g. http://127.0.0.1:40123.
     */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl?.encodedPath() ?: ""
                hits.merge("${request.method} $path", 1, Int::plus)
                for (r in routes) {
                    val m = r.path.matchEntire(path)
                    if (r.method == request.method && m != null) {
                        return r.handler(Call(request, m.groupValues.drop(1)))
                    }
                }
                return error(404, 404, "not found: ${request.method} $path")
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        state.baseUrl = "http://127.0.0.1:${server.port}"
        return state.baseUrl
    }

    fun shutdown() {
        server.shutdown()
    }

    companion object {
        @Volatile
        private var shared: StubServer? = null

        /**
         * Starts the server once and points the app at it (the setting APILoader reads); to be
         * called before the app makes its first call.
         */
        @JvmStatic
        @Synchronized
        fun startForApp(): StubServer {
            return shared ?: StubServer().also {
                System.setProperty("FOX_API_BASE_URL", it.start())
                shared = it
            }
        }
    }
}
