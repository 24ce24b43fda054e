/*
 * Turns rows of numeric ticker data into the lists a candlestick chart draws: candles, volumes, a
 * close line, moving averages, Bollinger bands and MACD. setTickers stores the rows and rebuilds
 * everything. Candles are built first because every indicator reads their closes. Each list is
 * cleared before it is refilled and uses the row index as x.
 */
package app.chart

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import kotlin.math.sqrt

class ChartData {
    val candles: MutableList<CandleEntry> = ArrayList()
    val volumes: MutableList<BarEntry> = ArrayList()

    val close: MutableList<Entry> = ArrayList()
    /**
     * Each average starts at x = period - 1 and stays empty when there are fewer candles than the
     * period.
     */
    val ma5: MutableList<Entry> = ArrayList()
    val ma10: MutableList<Entry> = ArrayList()
    val ma30: MutableList<Entry> = ArrayList()

    val bollMid: MutableList<Entry> = ArrayList()
    val bollUpper: MutableList<Entry> = ArrayList()
    val bollLower: MutableList<Entry> = ArrayList()

    val dif: MutableList<Entry> = ArrayList()
    val dea: MutableList<Entry> = ArrayList()
    private val emaFast: MutableList<Entry> = ArrayList()
    private val emaSlow: MutableList<Entry> = ArrayList()
    /**
     * One bar per candle: 0 before x = signalPeriod, then (dif - dea) * multi.
     */
    val macdBars: MutableList<BarEntry> = ArrayList()

    private var tickers: List<List<Double>> = listOf()

    /**
     * Bands follow a fresh SMA of the same period, so the first band point is at x = period - 1.
     */
    private fun computeBoll(period: Int, stdDevMultiplier: Int) {
        bollLower.clear()
        bollUpper.clear()
        bollMid.clear()

        // Calculate MA
        val sma = ArrayList<Entry>()
        computeSma(period, sma)

        for (i in sma.indices) {
            // Calculate Standard Deviation
            val squaredDeviationSum = sumSquaredDeviation(
                period, sma[i].x.toInt(), sma[i].y.toDouble()
            )

            // Population deviation: for closes 1, 2, 3 with period 3, the mean 2 gives a squared
            // sum of 2 and a deviation of sqrt(2/3) ≈ 0.816.
            val standardDeviation = sqrt(squaredDeviationSum / period.toDouble())

            val mid = sma[i].y.toDouble()

            bollMid.add(
                Entry(sma[i].x, mid.toFloat())
            )
            bollUpper.add(
                Entry(sma[i].x, (mid + stdDevMultiplier * standardDeviation).toFloat())
            )
            bollLower.add(
                Entry(sma[i].x, (mid - stdDevMultiplier * standardDeviation).toFloat())
            )

        }
    }

    private fun buildCandles() {
        candles.clear()
        // Column 2 becomes the high, 3 the low, 1 the open and 4 the close; column 0 is not read.
        tickers.indices.forEach { i ->
            val candle = CandleEntry(
                i.toFloat(),
                tickers[i][2].toFloat(),
                tickers[i][3].toFloat(),
                tickers[i][1].toFloat(),
                tickers[i][4].toFloat()
            )
            candles.add(candle)
        }
    }

    private fun buildClose() {
        close.clear()
        for (i in candles.indices) {
            val entry = Entry(i.toFloat(), candles[i].close, candles[i].close)
            close.add(entry)
        }
    }

    private fun computeSma(range: Int, ma: MutableList<Entry>) {
        ma.clear()
        for (i in candles.indices) {
            val v: Entry = if (i < range) {
                // Only index range - 1 is seeded with a plain average; earlier indices add no
                // entry.
                if (i == range - 1) {
                    var sum = 0.0
                    for (j in 0..i) {
                        sum += candles[j].close
                    }
                    Entry(i.toFloat(), (sum / range).toFloat())
                } else {
                    continue
                }
            } else {
                // Rolling update: for range 5 with average 10, close 8 leaving and 13 entering,
                // (50 - 8 + 13) / 5 = 11.
                Entry(
                    i.toFloat(),
                    ((ma.last().y.toDouble() * range - candles[i - range].close + candles[i].close) / range).toFloat()
                )
            }
            ma.add(v)
        }
    }

    private fun computeMacd(
        fastPeriod: Int,
        slowPeriod: Int,
        signalPeriod: Int,
        multi: Int
    ) {
        computeEma(emaFast, fastPeriod, multi)
        computeEma(emaSlow, slowPeriod, multi)
        dif.clear()
        dea.clear()
        macdBars.clear()

        var deaValue = 0f
        for (i in candles.indices) {
            if (i >= 0) {
                val d = emaFast[i].y - emaSlow[i].y
                dif.add(Entry(i.toFloat(), d))
            }
            if (i >= 0 + signalPeriod) {
                // Seeds dea with the mean of dif[1..signalPeriod], skipping dif[0]; later points
                // are a rolling simple average of the last signalPeriod dif values.
                if (i == 0 + signalPeriod) {
                    for (j in 1..signalPeriod) {
                        deaValue += dif[j].y
                    }
                    deaValue /= signalPeriod

                    dea.add(Entry(i.toFloat(), deaValue))
                } else {
                    deaValue =
                        (dea.last().y * signalPeriod - dif[dif.size - 1 - signalPeriod].y + dif.last().y) / signalPeriod
                    dea.add(Entry(i.toFloat(), deaValue))
                }
                val bar = dif.last().y - dea.last().y
                macdBars.add(BarEntry(i.toFloat(), bar * multi))
            } else {
                macdBars.add(BarEntry(i.toFloat(), 0f))
            }
        }
    }

    private fun computeEma(sma: MutableList<Entry>, period: Int, multi: Int) {
        sma.clear()
        // Reads candles[0] unconditionally, so at least one candle is required.
        var v: Float = candles[0].close
        sma.add(Entry(0f, v))
        // The new close is weighted by multi / (period + 1): multi 2 with period 12 gives 2/13 ≈
        // 0.154.
        for (i in 1 until candles.size) {
            v = (v * ((period + 1f - multi) / (period + 1.0))
                    + (candles[i].close * (multi / (period + 1.0)))).toFloat()
            val entry = Entry(i.toFloat(), v)
            sma.add(entry)
        }
    }

    private fun buildVolumes() {
        volumes.clear()
        // Column 5 is the volume.
        tickers.indices.forEach { i ->
            val bar = BarEntry(i.toFloat(), tickers[i][5].toFloat())
            volumes.add(bar)
        }
    }

    private fun sumSquaredDeviation(
        period: Int,
        index: Int,
        mean: Double,
    ): Double {
        var sum = 0.0
        // Callers pass SMA x values of at least period - 1, so the window start is never negative.
        for (i in (index + 1 - period)..index) {
            sum += ((candles[i].close - mean) * (candles[i].close - mean))
        }
        return sum
    }

    /**
     * Fixed setup: moving averages 5/10/30, bands of 20 with 2 deviations, MACD 12/26/9 with multi
     * 2.
     */
    fun setTickers(tickers: List<List<Double>>) {
        this.tickers = tickers
        buildCandles()
        buildClose()
        buildVolumes()
        computeSma(5, ma5)
        computeSma(10, ma10)
        computeSma(30, ma30)
        computeBoll(20, 2)
        computeMacd(12, 26, 9, 2)
    }
}
