/*
 * Resolves a base URL from an override, per-loader hosts or shared defaults, then builds a
 * Retrofit service on an OkHttp client chosen per loader. setBaseUrl and setConfig must be called
 * before create, because create reads both fields while building; services already built keep
 * their host and client. HeaderInterceptor stamps the client headers and the bearer token on
 * requests. SessionAuthenticator answers a 401 by refreshing the session once through AccountImpl
 * and replaying the request. The companion holds process-wide state: the override read at class
 * load, the default hosts and a main-thread executor.
 */
package com.valroto.one.support.framework.network

import android.os.Handler
import android.os.Looper
import app.account.AccountManager
import app.error.ExecutorCallAdapterFactory
import app.error.RetrofitConfig
import com.valroto.one.support.framework.Enviroment
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.AccountImpl
import okhttp3.Authenticator
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.io.IOException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor

/**
 * Builds Retrofit services for the own backend. AdaptedCall results call back on the main thread,
 * Observable results go through RxJava2 and plain Call results use Retrofit's default adapter.
 * The HTTP client is the one of the config given to setConfig, else the shared
 * RetrofitConfig.client(), which sends the session token and the client headers.
 */
class APILoader {

    /**
     * Base URLs per environment, in the order ALPHA (dev), BETA, RELEASE, without a trailing slash.
     */
    class BaseUrl(val alpha: String, val beta: String, val release: String)

    /**
     * Null until setBaseUrl is called; getBaseUrl then falls back to the companion's
     * defaultBaseUrl, which it reads on each call, so a later companion setBaseUrl still applies.
     */
    private var urls: BaseUrl? = null
    /**
     * Null means create uses RetrofitConfig.client() and adds the session token to each call as
     * the call is created.
     */
    private var retrofitConfig: RetrofitConfig? = null

    /**
     * Replaces, for this loader only, the base URLs set through the companion.
     */
    fun setBaseUrl(baseUrl: BaseUrl) {
        urls = baseUrl
    }

    fun setConfig(config: RetrofitConfig) {
        retrofitConfig = config
    }

    /**
     * FOX_API_BASE_URL when it is set, else the URL of the current environment.
     */
    fun getBaseUrl(): String {
        // The override beats both per-loader and default hosts, whatever the environment.
        localBaseUrl?.let { return it }
        val baseUrl = urls ?: defaultBaseUrl
        // Example: environment BETA, no override and no urls set returns defaultBaseUrl.beta; any
        // environment other than ALPHA and BETA gets release.
        return when (FoxRuntime.environment) {
            Enviroment.ALPHA -> baseUrl.alpha
            Enviroment.BETA -> baseUrl.beta
            else -> baseUrl.release
        }
    }

    /**
     * The base URL is read on every call, so a service created after setBaseUrl uses the new host.
     */
    fun <T> create(service: Class<T>): T {
        // The client is chosen on each create call, so setConfig affects only services created
        // after it.
        val client = (retrofitConfig ?: RetrofitConfig.client()).okHttpClient()
        // Retrofit asks call adapter factories in the order they were added, so the main-thread
        // executor factory is tried first and RxJava2 next; return types that neither accepts fall
        // through to Retrofit's built-in adapter.
        return Retrofit.Builder()
            .baseUrl(getBaseUrl())
            // The shared client's calls take the session token when they are queued, so a call
            // queued just before a logout still carries the session it ends.
            .callFactory(Call.Factory { client.newCall(if (retrofitConfig == null) HeaderInterceptor.withToken(it) else it) })
            .addCallAdapterFactory(ExecutorCallAdapterFactory(mainExecutor))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }

    /**
     * Adds the client headers, and the session token as a bearer token when there is one; with
     * none, a request keeps the token it was queued with.
     */
    object HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // header() replaces any earlier value of the same name, so the values set here win
            // over ones the caller put on the request.
            val builder = withToken(chain.request()).newBuilder()
                .header("x-client-type", "4")
                .header("x-client-build", "${FoxRuntime.versionCode}")
                .header("x-client-version", "${FoxRuntime.versionName}")
                .header("x-client-device-id", "${FoxRuntime.deviceId}")
            return chain.proceed(builder.build())
        }

        fun withToken(request: Request): Request {
            val token = AccountManager.token
            // An empty token counts as none. Otherwise Authorization is replaced, not added, so a
            // request never carries two bearer tokens.
            return if (token.isNullOrEmpty()) request else request.newBuilder().header("Authorization", "Bearer $token").build()
        }
    }

    /**
     * On a 401 for a request that carried the session token, trades the refresh token for a new
     * session (blocking, on OkHttp's thread), keeps it and retries once; without a new session the
     * 401 stands and the caller's error path logs out.
     */
    object SessionAuthenticator : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            val request = response.request()
            // Three cases give up at once. A request sent without a token has nothing to refresh.
            // A response that already follows an earlier attempt limits the retry to one. The
            // token endpoint's own 401 stops a failing refresh from calling itself. Returning null
            // hands the 401 to the caller unchanged.
            if (request.header("Authorization") == null || response.priorResponse() != null ||
                request.url().encodedPath().endsWith("/oauth/token")
            ) {
                return null
            }
            // A network failure during the refresh counts as a refused refresh; a response without
            // a body or data also gives null.
            val session = try {
                AccountImpl.refreshSession().body()?.data
            } catch (e: IOException) {
                null
            } ?: return null
            // Stored and saved before the retried request is returned, so the new session is kept
            // even if the retry itself fails.
            AccountImpl.session = session
            AccountImpl.saveToPrefs()
            // The retry differs from the first request only in its Authorization header.
            return request.newBuilder().header("Authorization", "Bearer ${session.access_token}").build()
        }
    }

    companion object {
        private const val BASE_URL_KEY = "FOX_API_BASE_URL"

        /**
         * Points REST and stream URLs at another server, for example "http://127.0.0.1:8080".
         * Read once, from the Java system property or else the environment variable.
         */
        val localBaseUrl: String? = System.getProperty(BASE_URL_KEY) ?: System.getenv(BASE_URL_KEY)

        // The same hosts HostManager.initBaseUrl sets, for loaders used before it runs.
        private var defaultBaseUrl = BaseUrl(
            "https://dev.secondary.example",
            "https://api.primary.example",
            "https://api.primary.example"
        )

        /**
         * Lazy, so the Handler is first made during the first create call. Each Runnable is posted
         * to the main looper's queue and runs after whatever is already queued there.
         */
        private val mainExecutor: Executor by lazy {
            val handler = Handler(Looper.getMainLooper())
            Executor { handler.post(it) }
        }

        /**
         * Sets the base URLs of every loader that has none of its own.
         */
        fun setBaseUrl(baseUrl: BaseUrl) {
            // Loaders with their own urls ignore this. Others see it on their next getBaseUrl or
            // create, but services already built keep their host.
            defaultBaseUrl = baseUrl
        }
    }
}
