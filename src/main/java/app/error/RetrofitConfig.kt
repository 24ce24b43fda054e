/*
 * Supplies the OkHttp client for Retrofit. A config set with its own client returns that client;
 * otherwise it falls back to one client built on first use and kept for the whole process.
 */
package app.error

import com.valroto.one.support.framework.network.APILoader
import okhttp3.OkHttpClient

/**
 * The OkHttp client an APILoader builds its Retrofit on. A config without its own client uses the
 * shared one, which adds the session token and the client headers.
 */
class RetrofitConfig {

    private var httpClient: OkHttpClient? = null

    fun setHttpClient(client: OkHttpClient) {
        httpClient = client
    }

    fun okHttpClient(): OkHttpClient {
        return httpClient ?: sharedClient
    }

    companion object {
        /**
         * Built only when some config without its own client first asks for a client, then reused
         * by every such config.
         */
        private val sharedClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .addInterceptor(APILoader.HeaderInterceptor)
                .authenticator(APILoader.SessionAuthenticator)
                .build()
        }

        /**
         * One instance for the process: a client set on it with setHttpClient is used by every
         * caller of client().
         */
        private val default = RetrofitConfig()

        /**
         * The config of every loader without one of its own; the stream sockets share its client.
         */
        fun client(): RetrofitConfig {
            return default
        }
    }
}
