/*
 * Checks that calling CurrencyRepository.start again while its first rate fetch is still out adds
 * no second fetch: the stub server sees one currency request, and its answer still becomes the USD
 * rate.
 */
package app.market

import android.os.Looper
import app.error.RetrofitConfig
import com.valroto.one.TestSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class CurrencyRepositoryTest {
    private val server = StubServer.startForApp()

    @Test
    fun startingAgainWhileAFetchIsInFlightKeepsOneRefreshLoop() {
        ShadowLooper.idleMainLooper() // what the app's start queued
        CurrencyRepository.start()
        shadowOf(Looper.getMainLooper()).runOneTask() // the refresh: its fetch goes out
        // Every screen's resume starts the rates again, here before the fetch's answer is handled.
        repeat(3) { CurrencyRepository.start() }
        val calls = RetrofitConfig.client().okHttpClient().dispatcher()
        // Waits until the ticker has a value and OkHttp has nothing running or queued, so any
        // extra fetch from the repeated starts would already have reached the server before the
        // count is read.
        waitFor { CurrencyRepository.tickerLiveData.value != null && calls.runningCallsCount() + calls.queuedCallsCount() == 0 }
        assertEquals(1, server.hits["GET /api/trade-data/currency"])
        // The rate is accepted within 0.5 of 7.0.
        assertEquals(7.0, CurrencyRepository.usdRate(), 0.5)
    }
}
