/*
 * Keeps a list of currency tickers priced in CNY and converts amounts between CNY and other
 * symbols with it, while a main-looper Handler refreshes the list in a loop. start posts a refresh
 * message, and handling it calls the subclass's fetchRates. The listener then stores the result
 * and posts the next refresh, soon after an empty answer and later after a full one. stop clears
 * queued messages, and the running flag turns any message that still arrives into a no-op.
 */
package d.e.a.g0.rate

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.valroto.one.pay.core.model.CurrencyTicker
import com.valroto.one.support.framework.Currency

abstract class BaseRateProvider {
    private var running = false
    private var fetching = false
    private var tickers: List<CurrencyTicker>? = null
    private var handler = RefreshHandler()

    fun cnyToUsd(cnyValue: Double): Double {
        return convertCny(Currency.USD.name, cnyValue)
    }

    fun cnyToUsdt(cnyValue: Double): Double {
        return convertCny(Currency.USDT.name, cnyValue)
    }

    fun convertCny(targetSymbol: String, cnyValue: Double): Double {
        // Divides because a ticker price is CNY per unit of the symbol: with USD at 7.0, 70 CNY
        // gives 10.0.
        return cnyValue / rateOf(targetSymbol)
    }

    fun codeOf(currency: Currency): String {
        return currency.name
    }

    fun symbolOf(currency: Currency): String {
        // Only CNY and USD get a sign; USDT and every other currency get none.
        return when (currency) {
            Currency.CNY -> "¥"
            Currency.USD -> "$"
            else -> ""
        }
    }

    // Falls back to 1.0 when no ticker matches the symbol
    fun rateOf(symbol: String): Double {
        return tickers?.firstOrNull { it.from == symbol }?.price ?: 1.0
    }

    abstract fun fetchRates(listener: RateListener)

    fun start() {
        running = true
        // Dropping a queued refresh first, and queueing none while a fetch is in flight (its answer
        // queues the next), keeps a single loop alive when start is called more than once.
        handler.removeMessages(MSG_REFRESH)
        if (!fetching) handler.sendEmptyMessage(MSG_REFRESH)
    }

    fun stop() {
        running = false
        handler.removeMessages(MSG_REFRESH)
    }

    fun toCny(sourceSymbol: String, value: Double): Double {
        // Inverse of convertCny: 10 USD at a rate of 7.0 gives 70.0 CNY.
        return rateOf(sourceSymbol) * value
    }

    fun setRateTickers(rateTickers: List<CurrencyTicker>?) {
        // A null list is stored as empty, unlike a fetch result, which may leave tickers null.
        this.tickers = rateTickers ?: emptyList()
    }

    fun usdToCny(usdValue: Double): Double {
        return toCny(Currency.USD.name, usdValue)
    }

    fun usdRate(): Double {
        return rateOf(Currency.USD.name)
    }

    fun usdtToCny(usdtValue: Double): Double {
        return toCny(Currency.USDT.name, usdtValue)
    }

    fun usdtRate(): Double {
        return rateOf(Currency.USDT.name)
    }

    inner class RefreshHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (MSG_REFRESH == msg.what && running) {
                // Set before the request so that start does not queue a second loop, and cleared
                // when the answer arrives.
                fetching = true
                fetchRates(object : RateListener {
                    override fun onRatesLoaded(data: List<CurrencyTicker>?) {
                        fetching = false
                        tickers = data
                        // Retry soon when nothing was loaded, otherwise refresh at the regular interval
                        if (tickers == null || tickers!!.isEmpty()) {
                            handler.sendEmptyMessageDelayed(MSG_REFRESH, IDLE_DELAY_MS)
                        } else {
                            handler.sendEmptyMessageDelayed(MSG_REFRESH, BUSY_DELAY_MS)
                        }
                    }
                })
            }
        }

    }

    interface RateListener {
        fun onRatesLoaded(data: List<CurrencyTicker>?)
    }

    companion object {
        private const val MSG_REFRESH = 1
        private const val IDLE_DELAY_MS = 600L
        private const val BUSY_DELAY_MS = 10000L
    }
}
