/*
 * Keeps the app's current API host and the four hybrid web page URLs in one singleton, and points
 * APILoader at that host. initBaseUrl reads the saved host through loadHost, which replaces any
 * host that isKnownHost rejects with the default. It then sets the base URL and asks the server
 * for a config whose hybrid URLs replace the defaults. saveHost switches the host, stores it in
 * SharedPrefs and reports the resulting region to the server. measureLatency times a host's
 * health-check endpoint on a background thread.
 */
package com.valroto.one.http

import android.net.Uri
import android.os.Build

import app.prefs.SharedPrefs

import com.valroto.one.config.ConfigAPI
import com.valroto.one.config.ConfigResponse
import com.valroto.one.config.HybridUrl
import com.valroto.one.config.UpdatePreferencesRequestBody
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.network.APILoader

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.CacheControl

import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import okhttp3.Protocol

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object HostManager {

    /**
     * SharedPrefs key under which saveHost stores the chosen host name and loadHost reads it back.
     */
    const val DEFAULT_HOST_KEY: String = "default_host_local"
    /**
     * The {asset-id} placeholder stays in the string; callers of getWebUrlAssetInfo have to
     * replace it, because nothing here does.
     */
    const val ASSET_INFO_URL: String = "https://hybrid.primary.example/#/asset-info/{asset-id}"
    const val DISCUSS_URL: String = "https://hybrid.primary.example/#/discuss/{asset}"
    const val MEMBERSHIP_URL: String = "https://membership.primary.example/#/"
    const val VERSION_HISTORY_URL: String = "https://hybrid.primary.example/#/version-history"

    const val API_HOST = "api.secondary.example"
    const val F1_API_HOST = "api.primary.example"

    private var apiHost = F1_API_HOST
    /**
     * The four web URLs start as the constants above and can be replaced by the setters or by
     * applyHybridUrl after fetchServerConfig. isKnownHost also trusts their hosts, so changing one
     * changes which hosts are accepted.
     */
    private var webUrlAssetInfo = ASSET_INFO_URL
    private var webUrlDiscuss = DISCUSS_URL
    private var webUrlMembership = MEMBERSHIP_URL
    private var webUrlVersionHistory = VERSION_HISTORY_URL

    fun getTestClient(): OkHttpClient {
        return testClient.value
    }

    /**
     * Built once on first use and shared by every latency check; it is limited to HTTP/1.1 with a
     * 10 second connect timeout.
     */
    private val testClient = lazy {
        OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    enum class FoxLocale(val localeName: String) {
        CN("cn"), GLOBAL("global")
    }

    fun getWebUrlAssetInfo(): String = webUrlAssetInfo

    fun setWebUrlAssetInfo(url: String) {
        webUrlAssetInfo = url
    }

    fun getWebUrlDiscuss(): String = webUrlDiscuss

    fun setWebUrlDiscuss(url: String) {
        webUrlDiscuss = url
    }

    fun getWebUrlMembership(): String = webUrlMembership

    fun setWebUrlMembership(url: String) {
        webUrlMembership = url
    }

    fun getWebUrlVersionHistory(): String = webUrlVersionHistory

    fun setWebUrlVersionHistory(url: String) {
        webUrlVersionHistory = url
    }

    fun getDefaultHost(): String {
        return F1_API_HOST
    }

    fun getFoxDomain(): String {
        return "secondary.example"
    }

    /**
     * Order matters here. loadHost may already call saveHost for an unknown stored host, then the
     * base URL is set again from the result, and only after that is the server config requested.
     */
    fun initBaseUrl() {
        val host = loadHost()
        apiHost = host
        @Suppress("HttpUrlsUsage")
        APILoader.setBaseUrl(
            APILoader.BaseUrl(
                "https://dev.secondary.example",
                "https://api.primary.example",
                "https://$apiHost"
            )
        )
        fetchServerConfig()
    }

    /**
     * A host passes when it equals one of the fixed domains or a current web URL host, or is a
     * subdomain of one. A web URL whose host Uri cannot parse falls back to primary.example.
     * Example: api.secondary.example passes through the secondary.example check.
     */
    fun isKnownHost(host: String?): Boolean {
        if (host == null) return false
        val discussHost = Uri.parse(webUrlDiscuss).host
        val assetInfoHost = Uri.parse(webUrlAssetInfo).host
        val membershipHost = Uri.parse(webUrlMembership).host
        val versionHistoryHost = Uri.parse(webUrlVersionHistory).host
        return matchesDomain(host, "primary.example")
                || matchesDomain(host, "secondary.example")
                || matchesDomain(host, "tertiary.example")
                || matchesDomain(host, discussHost ?: "primary.example")
                || matchesDomain(host, assetInfoHost ?: "primary.example")
                || matchesDomain(host, membershipHost ?: "primary.example")
                || matchesDomain(host, versionHistoryHost ?: "primary.example")
    }

    /**
     * The leading dot in the suffix check means xprimary.example does not match primary.example,
     * while api.primary.example does; case is ignored and an empty domain never matches.
     */
    private fun matchesDomain(host: String, domain: String): Boolean {
        if (domain.isEmpty()) return false
        return host.equals(domain, ignoreCase = true)
                || host.endsWith(".$domain", ignoreCase = true)
    }

    /**
     * Falls back to the default when nothing is stored. A stored value that isKnownHost rejects is
     * overwritten with the default, and through saveHost this also sends a network request.
     */
    fun loadHost(): String {
        var host = SharedPrefs.getInstance(FoxRuntime.application)
            .getString(DEFAULT_HOST_KEY, getDefaultHost())
        if (!isKnownHost(host)) {
            host = getDefaultHost()
            saveHost(host)
        }
        return host
    }

    /**
     * apiHost is set before the request body is built, so resolveLocale reports the region of the
     * new host; PreferencesCallback discards the response and any failure.
     */
    fun saveHost(baseUrl: String) {
        apiHost = baseUrl
        @Suppress("HttpUrlsUsage")
        APILoader.setBaseUrl(
            APILoader.BaseUrl(
                "https://dev.secondary.example",
                "https://api.primary.example",
                "https://$baseUrl"
            )
        )
        SharedPrefs.getInstance(FoxRuntime.application)
            .putString(DEFAULT_HOST_KEY, baseUrl)
        APILoader().create(ConfigAPI::class.java)
            .updateNotificationPreferences(
                UpdatePreferencesRequestBody().also {
                    it.region = resolveLocale().localeName
                }
            ).enqueue(
                PreferencesCallback()
            )
    }

    fun getApiHost(): String {
        return apiHost
    }

    /**
     * Only changes the field; unlike saveHost it neither updates APILoader's base URL nor stores
     * the host.
     */
    fun setApiHost(host: String) {
        apiHost = host
    }

    // CN only for a UTC+8 time zone together with the zh-CN locale
    fun detectLocale(): FoxLocale {
        // Short display name of the standard (non-daylight) time, compared below against GMT+08:00
        // after upper-casing.
        val zone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        // From Android N the first entry of the configuration's locale list is used; older
        // versions read the single deprecated locale field.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FoxRuntime.application.resources.configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            FoxRuntime.application.resources.configuration.locale
        }
        if (zone.uppercase() == "GMT+08:00" && Locale.CHINA.language == locale.language
            && Locale.CHINA.country == locale.country
        ) {
            return FoxLocale.CN
        }

        return when (locale.language) {
            "in" -> FoxLocale.GLOBAL
            else -> FoxLocale.GLOBAL
        }
    }

    /**
     * The region follows the host name, not the device: the default api.primary.example gives CN,
     * and api.secondary.example gives GLOBAL.
     */
    fun resolveLocale(): FoxLocale {
        return when {
            apiHost.contains("primary.example") -> FoxLocale.CN
            else -> FoxLocale.GLOBAL
        }
    }

    // Average time of three health-check requests, or -2 if one of them fails
    fun measureLatency(host: String, callback: (Long) -> Unit) {
        // The callback runs on this new thread, not on the caller's thread, so UI work has to be
        // posted back.
        Thread(
            Runnable {
                val request = Request.Builder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .header("Connection", "close")
                    // FOX_API_BASE_URL measures the server it points at, whichever host is tested.
                    .url((APILoader.localBaseUrl ?: "https://$host") + "/api/v2/hc")
                    .get()
                    .build()

                val request1 = request.newBuilder().build()
                val request2 = request.newBuilder().build()
                // The three calls run one after another, so the result is the total elapsed time
                // divided by three: 900 ms in total gives 300. An HTTP error status does not throw
                // and counts as a normal response. If any call throws, latency stays -2 and the
                // remaining calls are skipped.
                val startTs = System.currentTimeMillis()
                var latency = -2L
                try {
                    getTestClient().newCall(request).execute()
                    getTestClient().newCall(request1).execute()
                    getTestClient().newCall(request2).execute()
                    val endTs = System.currentTimeMillis()
                    latency = (endTs - startTs) / 3
                    callback.invoke(latency)
                } catch (_: Exception) {
                    callback.invoke(latency)
                }
            }
        ).start()
    }

    // 服务器配置
    fun fetchServerConfig() {
        // Failures are dropped, leaving the web URLs at their defaults or earlier values; a
        // successful response without data or hybridUrl changes nothing.
        getConfigApi().getConfig().enqueue(object : Callback<ConfigResponse> {
            override fun onFailure(call: Call<ConfigResponse>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<ConfigResponse>,
                response: Response<ConfigResponse>
            ) {
                if (response.isSuccessful) {
                    val config = response.body()?.data
                    val hybridUrl = config?.hybridUrl
                    applyHybridUrl(hybridUrl)
                }
            }
        })
    }

    /**
     * Each field overwrites its URL only when it is non-empty, so a partial config leaves the
     * other URLs as they were.
     */
    private fun applyHybridUrl(hybridUrl: HybridUrl?) {
        if (hybridUrl == null) return
        if (!hybridUrl.assetInfo.isNullOrEmpty()) {
            webUrlAssetInfo = hybridUrl.assetInfo!!
        }
        if (!hybridUrl.discuss.isNullOrEmpty()) {
            webUrlDiscuss = hybridUrl.discuss!!
        }
        if (!hybridUrl.membership.isNullOrEmpty()) {
            webUrlMembership = hybridUrl.membership!!
        }
        if (!hybridUrl.versionHistory.isNullOrEmpty()) {
            webUrlVersionHistory = hybridUrl.versionHistory!!
        }
    }

    /**
     * Created on first use and then reused for every config request.
     */
    @get:JvmName("lazyConfigApi")
    private val configApi by lazy {
        APILoader().create(ConfigAPI::class.java)
    }

    fun getConfigApi(): ConfigAPI {
        return configApi
    }
}
