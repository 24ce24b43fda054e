/*
 * Holds the Mixin access token and the client used to call the Mixin API, and opens the
 * browser-based authorization flow. The token is restored from shared preferences when the object
 * is first used and is saved again on every assignment. Each request through this client passes
 * through AuthInterceptor, which may rewrite the host, adds the bearer token and starts a new
 * authorization on a 401. authorize generates a fresh state value that the redirect must echo
 * back.
 */
package app.mixin

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.analytics.AnalyticsTracker
import app.web.navigation.WebRouterRegistry
import app.util2.ToastUtils
import app.prefs.SharedPrefs
import app.error.AdaptedCall
import app.error.RetrofitConfig
import com.valroto.one.auth.third.IMixinAPI
import com.valroto.one.auth.third.MixinAssetsResponse
import com.valroto.one.http.HostManager
import com.valroto.one.support.framework.Enviroment
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.network.APILoader
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.util.UUID

object MixinAuth : IMixinAPI {

    const val API_HOST = "api.mixin.one"
    const val ZEROMESH_HOST = "mixin-api.zeromesh.net"

    /**
     * Uses the loader configured in init, so the request passes through AuthInterceptor.
     */
    override fun getAssets(): AdaptedCall<MixinAssetsResponse> {
        return loader.create(IMixinAPI::class.java).getAssets()
    }

    const val TOKEN_KEY = "mixin_auth_token"

    /**
     * 认证token
     */
    var token: String? = ""
        set(value) {
            // Every assignment, including null, is written straight to preferences under
            // TOKEN_KEY.
            field = value
            SharedPrefs.getInstance(FoxRuntime.application).putString(TOKEN_KEY, field)
        }

    val loader = APILoader()

    init {
        // This assignment runs the custom setter, so the stored value is written back once at
        // startup; loader is declared above this block, so it already exists when setConfig runs.
        token = SharedPrefs.getInstance(FoxRuntime.application).getString(TOKEN_KEY, null)
        val retrofitConfig = RetrofitConfig().apply {
            setHttpClient(OkHttpClient.Builder().addInterceptor(AuthInterceptor).build())
        }
        loader.setConfig(retrofitConfig)
    }

    /**
     * 判断token是否为空
     */
    fun isTokenEmpty(): Boolean {
        // True for both null and an empty string.
        return TextUtils.isEmpty(token)
    }

    object AuthInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            val originUrl = chain.request().url().toString()
            // In the CN locale, requests to api.mixin.one go to the mirror host instead. When
            // localBaseUrl is set, the next step rebuilds the URL from the original and replaces
            // this rewrite.
            if (chain.request().url().host() == API_HOST && HostManager.detectLocale() == HostManager.FoxLocale.CN) {
                builder.url(originUrl.replace(API_HOST, ZEROMESH_HOST))
            }
            // FOX_API_BASE_URL points the Mixin API at the same server as the app's own.
            APILoader.localBaseUrl?.let { builder.url(originUrl.replace("https://$API_HOST", it)) }
            builder.header("Content-Type", "application/json")
            // The token is read on each request, so a new token takes effect on the next call
            // without rebuilding the client.
            builder.header("Authorization", "Bearer $token")
            val response = chain.proceed(builder.build())
            // On a 401 the user is told and sent to authorize, but the 401 response is still
            // returned to the caller.
            if (response.code() == 401) {
                ToastUtils.showText(FoxRuntime.application, "Mixin授权过期，请重新授权")
                authorize(FoxRuntime.application)
            }
            return response
        }
    }

    /**
     * The state sent with the last authorize request. App takes the redirect only when it carries
     * the same value.
     */
    var state: String? = null

    /**
     * 授权
     */
    fun authorize(context: Context) {
        // Each call replaces the state, so only the redirect from the most recent request can
        // match.
        state = UUID.randomUUID().toString()
        // The environment picks the client id and the locale picks the relay page or mixin.one;
        // all four URLs request profile and asset read scopes and use the same redirect.
        if (FoxRuntime.environment == Enviroment.RELEASE) {
            if (HostManager.resolveLocale() == HostManager.FoxLocale.CN) {
                WebRouterRegistry.openWeb(
                    context,
                    "https://login-relay.example/?client_id=RELEASE_CLIENT_ID&scope=PROFILE:READ+ASSETS:READ&response_type=code&redirect_uri=walletapp://auth&state=$state"
                )
            } else {
                WebRouterRegistry.openWeb(
                    context,
                    "https://mixin.one/oauth/authorize?client_id=RELEASE_CLIENT_ID&scope=PROFILE:READ+ASSETS:READ&response_type=code&redirect_uri=walletapp://auth&state=$state"
                )
            }
        } else {
            if (HostManager.resolveLocale() == HostManager.FoxLocale.CN) {
                WebRouterRegistry.openWeb(
                    context,
                    "https://login-relay.example/?client_id=TEST_CLIENT_ID&scope=PROFILE:READ+ASSETS:READ&response_type=code&redirect_uri=walletapp://auth&state=$state"
                )
            } else {
                WebRouterRegistry.openWeb(
                    context,
                    "https://mixin.one/oauth/authorize?client_id=TEST_CLIENT_ID&scope=PROFILE:READ+ASSETS:READ&response_type=code&redirect_uri=walletapp://auth&state=$state"
                )
            }
        }
        // Logged after the page is opened, in every branch.
        AnalyticsTracker.logEvent("CONNECT_MIXIN", Bundle.EMPTY)
    }
}
