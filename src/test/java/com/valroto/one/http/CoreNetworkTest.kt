/*
 * Checks the app's HTTP layer against the stub server. The server config fetched at start-up must
 * land in HostManager's web URLs. A response whose JSON envelope carries a non-zero code must come
 * out as a call failure, which HttpErrorHandler turns into a toast.
 */
package com.valroto.one.http

import com.valroto.one.TestSession
import com.valroto.one.TestSession.waitFor
import app.error2.HttpErrorHandler
import com.valroto.one.R
import com.valroto.one.config.ServerStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class CoreNetworkTest {
    private val server = StubServer.startForApp()


    @Test
    fun startFetchesTheServerConfigAndAppliesItsWebUrls() {
        // hybridUrl is the map the stub serves as config; the wait ends once the fetch started
        // with the app has been applied.
        val urls = server.state.hybridUrl()
        waitFor { HostManager.getWebUrlMembership() == urls["membership"] }
        assertEquals(urls["membership"], HostManager.getWebUrlMembership())
        assertEquals(urls["discuss"], HostManager.getWebUrlDiscuss())
        assertEquals(urls["asset_info"], HostManager.getWebUrlAssetInfo())
        assertEquals(urls["version_history"], HostManager.getWebUrlVersionHistory())
    }

    @Test
    fun aNonZeroCodeInTheEnvelopeReachesTheErrorHandlersMessage() {
        // The HTTP status stays 200 and only the envelope's code is non-zero, so the failure has
        // to come from reading the body.
        server.route("GET", "/api/v2/hc") { server.json(200, mapOf("code" to 1161, "msg" to "balance")) }
        // null means no callback has run yet. false means the call was treated as a success.
        // Otherwise it holds what handleHttpError returned.
        var handled: Boolean? = null
        HostManager.getConfigApi().getStatus().enqueue(object : Callback<F1BaseResponse<ServerStatus>> {
            override fun onFailure(call: Call<F1BaseResponse<ServerStatus>>, t: Throwable) {
                handled = HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(call: Call<F1BaseResponse<ServerStatus>>, response: Response<F1BaseResponse<ServerStatus>>) {
                handled = false
            }
        })
        waitFor { handled != null }
        assertEquals(true, handled)
        // The toast text follows the envelope's code: here 1161 leads to
        // error_insufficient_balance.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_insufficient_balance), ShadowToast.getTextOfLatestToast())
    }
}
