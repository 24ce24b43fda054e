package app.market

import app.error.RetrofitConfig
import com.valroto.one.TestSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class CurrencyRepositoryTest {
    private val server = StubServer.startForApp()

    @Test
    fun startingAgainWhileAFetchIsInFlightKeepsOneRefreshLoop() {
        CurrencyRepository.start()
        ShadowLooper.idleMainLooper()
        // Every screen's resume starts the rates again, here while the first fetch is in flight.
        repeat(3) { CurrencyRepository.start() }
        ShadowLooper.idleMainLooper()
        val calls = RetrofitConfig.client().okHttpClient().dispatcher()
        waitFor { CurrencyRepository.tickerLiveData.value != null && calls.runningCallsCount() + calls.queuedCallsCount() == 0 }
        assertEquals(1, server.hits["GET /api/trade-data/currency"])
        assertEquals(7.0, CurrencyRepository.usdRate(), 0.5)
    }
}
