package com.valroto.one.quotation.viewmodel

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

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun depthSockets() = server.state.market.sockets.count { it.first == "BTC-USDT@depth20" }

    @Test
    fun unsubscribingTheDepthClosesTheSocketSubscribingOpened() {
        d.e.a.stream.StreamDataService.throttleInterval = 0
        val source = QuotationDataSource()
        source.subscribeDepth("BTC-USDT")
        waitFor { depthSockets() == 1 && source.depthLive.value != null }
        assertEquals(1, depthSockets())
        assertEquals(server.state.market.depth(server.state.market.pairs.getValue("BTC-USDT"))["asks"], source.depthLive.value?.asks)

        source.unsubscribeDepth("BTC-USDT")
        waitFor { depthSockets() == 0 }
        assertEquals(0, depthSockets())
        d.e.a.stream.StreamDataService.throttleInterval = 2000
    }
}
