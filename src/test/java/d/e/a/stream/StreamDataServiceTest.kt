/*
 * Checks StreamDataService's throttling with a made-up ticker symbol. A frame is delivered when
 * the interval has passed. Frames arriving inside the interval are held, and the next post after
 * the interval delivers only the latest held frame. handleMessage is called directly. done()
 * unsubscribes and restores the 2000 interval, because both live on the shared service object and
 * would otherwise carry into other tests.
 */
package d.e.a.stream

import com.valroto.one.socket.model.TickerStreamInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class StreamDataServiceTest {
    init {
        StubServer.startForApp()
    }

    private fun frame(price: String) =
        """{"event":"24hr_ticker","data":{"symbol":"FOO-BAR","price":"$price"}}"""

    @After
    fun done() {
        StreamDataService.unsubscribeTicker("FOO-BAR")
        StreamDataService.throttleInterval = 2000
    }

    @Test
    fun framesInsideTheIntervalAreHeldAndOnlyTheLatestOfTheEventIsDelivered() {
        val prices = mutableListOf<String>()
        StreamDataService.subscribeTicker("FOO-BAR", object : TickerObserver() {
            override fun onData(data: TickerStreamInfo) {
                prices.add(data.price)
            }
        })
        StreamDataService.throttleInterval = 0
        // Lets at least a millisecond pass so the zero interval has certainly elapsed.
        Thread.sleep(2)
        StreamDataService.handleMessage(frame("1"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("1"), prices)

        StreamDataService.throttleInterval = 60_000
        StreamDataService.handleMessage(frame("2"))
        StreamDataService.handleMessage(frame("3"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("1"), prices)

        // The next post, for any event, delivers the held ticker once: its latest frame.
        StreamDataService.throttleInterval = 0
        Thread.sleep(2)
        // A trade frame with no price flushes the held ticker: frame 3 is delivered and frame 2 is
        // dropped.
        StreamDataService.handleMessage("""{"event":"trade","data":{"symbol":"FOO-BAR"}}""")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("1", "3"), prices)
    }
}
