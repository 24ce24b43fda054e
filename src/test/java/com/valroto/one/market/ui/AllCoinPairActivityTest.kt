/*
 * Checks the all-pairs screen. After login it waits for every pair of the stub market to appear,
 * then filters with the search box. It toggles a favourite with a row's add button and checks the
 * stub's like list for the user after each tap.
 */
package com.valroto.one.market.ui

import com.valroto.one.TestSession.waitFor
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.R
import com.valroto.one.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AllCoinPairActivityTest {
    private val server = StubServer.startForApp()


    /**
     * Reads the base text of the rows the list has attached, not the adapter's items, so only
     * laid-out rows count.
     */
    private fun bases(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.base).text.toString() }

    @Test
    fun searchFindsAPairAndItsButtonAddsThenRemovesTheFavourite() {
        val user = TestSession.login(server)
        val screen = Robolectric.buildActivity(AllCoinPairActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { bases(list).size == server.state.market.pairs.size }

        // Lowercase "xin" still finds XIN, so the search ignores case.
        screen.findViewById<EditText>(R.id.inputSearch).setText("xin")
        waitFor { bases(list) == listOf("XIN") }
        assertEquals(listOf("XIN"), bases(list))

        list.getChildAt(0).findViewById<android.view.View>(R.id.add).performClick()
        // Likes are stored by symbol: the base and quote joined with a dash.
        waitFor { server.state.market.likes[user.id] == listOf("XIN-USDT") }
        assertEquals(listOf("XIN-USDT"), server.state.market.likes[user.id])

        // The liked list comes back and the row's button now removes it.
        waitFor { screen.mSearchViewModel.allPairs.value?.single { it.symbol == "XIN-USDT" }?.liked == true }
        // The search text is set again so the rows are rebuilt from the updated pairs, and the
        // same button now removes the favourite.
        screen.findViewById<EditText>(R.id.inputSearch).setText("xin")
        waitFor { bases(list) == listOf("XIN") }
        list.getChildAt(0).findViewById<android.view.View>(R.id.add).performClick()
        // Removing leaves an empty list under the user's id rather than dropping the key.
        waitFor { server.state.market.likes[user.id] == emptyList<String>() }
        assertEquals(emptyList<String>(), server.state.market.likes[user.id])
    }
}
