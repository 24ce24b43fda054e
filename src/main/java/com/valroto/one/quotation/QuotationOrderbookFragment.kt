/*
 * Renders an order book of up to 20 bid and ask rows, plus an overall bid/ask balance bar, into
 * the fragment's layout. A caller passes each new Depth snapshot and optional pair settings to
 * renderDepth. It first scans both sides to get totals and the largest amount on each side. It
 * then writes price, amount and a relative bar into every row, filling unused rows with a dash.
 * Rows and the balance bar are looked up in the current view on each access rather than cached, so
 * calls made while no view exists change nothing on screen; onReady fixes the bar range at 100 so
 * all progress values are percentages.
 */
package com.valroto.one.quotation

import android.os.Bundle
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import app.base.mvp.BindingFragment
import app.util.formatFixed
import app.util.fromDotDecimalPoint
import app.util2.NumberParser
import com.valroto.one.market.R
import com.valroto.one.market.model.PairV2
import com.valroto.one.model.Depth
import com.valroto.one.widget.OrderBookItem

class QuotationOrderbookFragment : BindingFragment<ViewDataBinding>() {

    companion object {
        val symbolKey = "symbol"

        /**
         * Builds the fragment with the symbol stored in its arguments under symbolKey, so it is
         * restored with the fragment; a null symbol is stored as is.
         */
        fun newInstance(symbol: String?): QuotationOrderbookFragment {
            val args = Bundle()
            val fragment = QuotationOrderbookFragment()
            args.putString(symbolKey, symbol)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_quotation_orderbook
    }

    override fun onReady() {
        // Progress values written in renderDepth are percentages, so the balance bar needs a range
        // of 0 to 100.
        bidAskProgress?.max = 100
    }

    // bid ask progress

    val bidAskProgress: ProgressBar?
        get() = view?.findViewById<ProgressBar>(R.id.bidAskProgress)

    // order book items

    val mOrderBooks: List<OrderBookItem?>
        get() = listOf(
            view?.findViewById<OrderBookItem>(R.id.order_book_1),
            view?.findViewById<OrderBookItem>(R.id.order_book_2),
            view?.findViewById<OrderBookItem>(R.id.order_book_3),
            view?.findViewById<OrderBookItem>(R.id.order_book_4),
            view?.findViewById<OrderBookItem>(R.id.order_book_5),
            view?.findViewById<OrderBookItem>(R.id.order_book_6),
            view?.findViewById<OrderBookItem>(R.id.order_book_7),
            view?.findViewById<OrderBookItem>(R.id.order_book_8),
            view?.findViewById<OrderBookItem>(R.id.order_book_9),
            view?.findViewById<OrderBookItem>(R.id.order_book_10),
            view?.findViewById<OrderBookItem>(R.id.order_book_11),
            view?.findViewById<OrderBookItem>(R.id.order_book_12),
            view?.findViewById<OrderBookItem>(R.id.order_book_13),
            view?.findViewById<OrderBookItem>(R.id.order_book_14),
            view?.findViewById<OrderBookItem>(R.id.order_book_15),
            view?.findViewById<OrderBookItem>(R.id.order_book_16),
            view?.findViewById<OrderBookItem>(R.id.order_book_17),
            view?.findViewById<OrderBookItem>(R.id.order_book_18),
            view?.findViewById<OrderBookItem>(R.id.order_book_19),
            view?.findViewById<OrderBookItem>(R.id.order_book_20)
        )

    val placeholder = "-"

    fun renderDepth(depth: Depth?, pair: PairV2?) {
        if (depth == null) {
            return
        }
        // Precision falls back to 8 decimals when the pair, or the field itself, is null.
        val amountPrecision = pair?.amountPrecision ?: 8
        val pricePrecision = pair?.pricePrecision ?: 8
        // The rows are looked up once per render, from the view the fragment has now.
        val orderBooks = mOrderBooks

        var bidAmount = 0.0
        var askAmount = 0.0
        var maxBidAmount = 0.0
        var maxAskAmount = 0.0

        // Each depth entry is read as a pair of strings, price at index 0 and amount at index 1,
        // converted with fromDotDecimalPoint and then parsed. Only as many levels as there are
        // rows, 20, are counted, so totals and maxima ignore deeper levels.
        for (index in 0 until orderBooks.size) {
            if (depth.bids.size > index) {
                val bidItemAmount =
                    NumberParser.parseDouble(fromDotDecimalPoint(depth.bids[index][1]))
                bidAmount += bidItemAmount
                if (bidItemAmount > maxBidAmount) {
                    maxBidAmount = bidItemAmount
                }
            }
            if (depth.asks.size > index) {
                val askItemAmount =
                    NumberParser.parseDouble(fromDotDecimalPoint(depth.asks[index][1]))
                askAmount += askItemAmount
                if (askItemAmount > maxAskAmount) {
                    maxAskAmount = askItemAmount
                }
            }
        }

        for (index in 0 until orderBooks.size) {
            if (depth.bids.size > index) {
                orderBooks[index]?.leftPrice?.text =
                    NumberParser.parseDouble(fromDotDecimalPoint(depth.bids[index][0]))
                        .formatFixed(pricePrecision, true)
                orderBooks[index]?.leftAmount?.text =
                    NumberParser.parseDouble(fromDotDecimalPoint(depth.bids[index][1]))
                        .formatFixed(amountPrecision, true)

                // Each row bar is scaled to the largest amount on its own side, e.g. bid amounts 2
                // and 5 give bars of 40 and 100. The zero check avoids dividing by zero and leaves
                // the bar at 0.
                orderBooks[index]?.leftProgress?.let {
                    it.progress = if (maxBidAmount != 0.0) {
                        (NumberParser.parseDouble(fromDotDecimalPoint(depth.bids[index][1]))
                                * 100f / maxBidAmount).toInt()
                    } else {
                        0
                    }
                }
            } else {
                // A side with fewer than 20 levels blanks the remaining rows, so values from an
                // earlier, deeper snapshot do not stay on screen.
                orderBooks[index]?.leftPrice?.text = placeholder
                orderBooks[index]?.leftAmount?.text = placeholder
                orderBooks[index]?.leftProgress?.let {
                    it.progress = 0
                }
            }

            if (depth.asks.size > index) {
                orderBooks[index]?.rightPrice?.text =
                    NumberParser.parseDouble(fromDotDecimalPoint(depth.asks[index][0]))
                        .formatFixed(pricePrecision, true)
                orderBooks[index]?.rightAmount?.text =
                    NumberParser.parseDouble(fromDotDecimalPoint(depth.asks[index][1]))
                        .formatFixed(amountPrecision, true)
                orderBooks[index]?.rightProgress?.let {
                    it.progress = if (maxAskAmount != 0.0) {
                        (NumberParser.parseDouble(fromDotDecimalPoint(depth.asks[index][1]))
                                * 100f / maxAskAmount).toInt()
                    } else {
                        0
                    }
                }
            } else {
                orderBooks[index]?.rightPrice?.text = placeholder
                orderBooks[index]?.rightAmount?.text = placeholder
                orderBooks[index]?.rightProgress?.let {
                    it.progress = 0
                }
            }
        }

        // The balance bar shows the bid share of the combined amount over the shown levels, e.g.
        // bids totalling 3 and asks totalling 1 give 75. When both totals are 0, the bar keeps its
        // previous value.
        val barProgress = (bidAmount + askAmount)
        if (barProgress != 0.0) {
            bidAskProgress?.progress = (bidAmount / barProgress * 100).toInt()
        }
    }
}
