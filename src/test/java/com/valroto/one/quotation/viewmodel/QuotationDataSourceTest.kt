/*
 * Checks that QuotationDataSource opens one depth socket on the stub server when subscribing and
 * closes it when unsubscribing. Sockets are counted by their stream name on the server. The
 * throttle is set to 0 so the first frame lands at once, and it is restored afterwards.
 */
package com.valroto.one.quotation.viewmodel

import com.valroto.one.TestSession
import com.valroto.one.TestSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class QuotationDataSourceTest {
    private val server = StubServer.startForApp()


    /**
     * The first element of each server socket entry is its stream name. The count is the number of
     * open depth sockets for BTC-USDT.
     */
    private fun depthSockets() = server.state.market.sockets.count { it.first == "BTC-USDT@depth20" }

    @Test
    fun unsubscribingTheDepthClosesTheSocketSubscribingOpened() {
        d.e.a.stream.StreamDataService.throttleInterval = 0
        val source = QuotationDataSource()
        source.subscribeDepth("BTC-USDT")
        // The test waits for both the socket and the first frame, so the data check sees the
        // server's book.
        waitFor { depthSockets() == 1 && source.depthLive.value != null }
        assertEquals(1, depthSockets())
        // The asks come through unchanged from the server's depth answer.
        assertEquals(server.state.market.depth(server.state.market.pairs.getValue("BTC-USDT"))["asks"], source.depthLive.value?.asks)

        source.unsubscribeDepth("BTC-USDT")
        waitFor { depthSockets() == 0 }
        assertEquals(0, depthSockets())
        // Restored to 2000 ms for the tests that keep the normal throttle.
        d.e.a.stream.StreamDataService.throttleInterval = 2000
    }
}
