/*
 * Builds stream names by joining a symbol and a suffix with "@"; for example,
 * depth5Stream("btcusdt") gives "btcusdt@depth5" and klineStream("btcusdt", "1m") gives
 * "btcusdt@kline_1m".
 */
package app.stream

object StreamNames {

    // 深度信息
    fun depth5Stream(symbol: String): String = "$symbol@depth5"
    fun depth10Stream(symbol: String): String = "$symbol@depth10"
    fun depth20Stream(symbol: String): String = "$symbol@depth20"
    fun depthStream(symbol: String): String = "$symbol@depth"

    // 实时成交
    fun tradeStream(symbol: String): String = "$symbol@trade"

    // 单个交易对指定周期的K线数据
    fun klineStream(symbol: String, interval: String): String = "$symbol@kline_$interval"

    // 所有交易对的ticker数据
    fun allTickersStream(): String = "ticker@all"

    // 单个交易对的ticker数据
    fun tickerStream(symbol: String): String = "$symbol@ticker"

    fun efoxStream(symbol: String): String = "$symbol@efox"
}
