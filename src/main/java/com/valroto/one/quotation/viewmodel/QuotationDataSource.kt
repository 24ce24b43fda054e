package com.valroto.one.quotation.viewmodel

import androidx.lifecycle.MutableLiveData

import com.valroto.one.http.F1BaseResponse
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.market.MarketDataSource
import com.valroto.one.market.api.DepthResult
import com.valroto.one.market.api.MarketAPIV2
import com.valroto.one.model.Ticker
import com.valroto.one.notification.NotificationAPI
import com.valroto.one.notification.models.NotiBadgeResponse
import com.valroto.one.quotation.QuotationType
import com.valroto.one.smarttrade.SmartTradeAPI
import com.valroto.one.smarttrade.SmartTradeInfoResult
import com.valroto.one.socket.model.DepthStreamInfo
import com.valroto.one.socket.model.EFoxMarketInfo
import com.valroto.one.socket.model.KLineStreamInfo
import com.valroto.one.socket.model.TickerStreamInfo
import com.valroto.one.support.framework.network.APILoader

import app.util.fromDotDecimalPoint

import d.e.a.cache.Clearable
import d.e.a.cache.ComponentCache

import d.e.a.stream.DepthObserver
import d.e.a.stream.EFoxMarketObserver
import d.e.a.stream.KLineObserver
import d.e.a.stream.StreamDataService
import d.e.a.stream.TickerObserver

import app.error2.HttpErrorHandler

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuotationDataSource : Clearable {

    var quotationType = QuotationType.F1EX

    val discussionUnread = MutableLiveData<Int>()
    val priceAlarmUnread = MutableLiveData<Int>()

    val klines = MutableLiveData<HashMap<String, List<List<Double>?>?>>()
    val tickerLive = MutableLiveData<Ticker>()
    val depthLive = MutableLiveData<DepthResult>()
    val smartTradeLive = MutableLiveData<SmartTradeInfoResult>()

    override fun clear() {
        klines.postValue(null)
        tickerLive.postValue(null)
        smartTradeLive.postValue(null)
        depthLive.postValue(null)
        discussionUnread.postValue(0)
        priceAlarmUnread.postValue(0)
    }

    val apiLoader: APILoader by lazy {
        APILoader()
    }

    fun loadKline(symbol: String, interval: String) {
        apiLoader
            .create(MarketAPIV2::class.java)
            .getKline(interval, symbol)
            .enqueue(object : Callback<F1BaseResponse<List<List<Double>?>>> {

                override fun onFailure(call: Call<F1BaseResponse<List<List<Double>?>>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<List<List<Double>?>>>,
                    response: Response<F1BaseResponse<List<List<Double>?>>>
                ) {
                    val list = klines.value ?: HashMap()
                    list[interval] = response.body()?.data ?: arrayListOf()
                    klines.postValue(list)
                }
            })
    }

    fun subscribeKline(symbol: String, interval: String) {
        StreamDataService.subscribeKLine(symbol, interval, object : KLineObserver() {
            override fun onData(data: KLineStreamInfo) {
                if (data.symbol == symbol && data.interval == interval) {
                    // Update the latest candle in place, or append a newer one
                    klines.value?.let { klineMap ->
                        val klineList = klineMap[interval] as? MutableList<MutableList<Double>>
                        klineList?.let {
                            val lastKline = it.lastOrNull() ?: return@let
                            val lastLastKline = it.getOrNull(it.size - 2)
                            if ((lastLastKline == null || data.openTime > lastLastKline[0]) && data.openTime <= lastKline[0]) {
                                if (lastKline.size >= 6) {
                                    lastKline[1] = data.open
                                    lastKline[2] = data.high
                                    lastKline[3] = data.low
                                    lastKline[4] = data.current
                                    lastKline[5] = data.volume
                                }
                            } else if (data.openTime > lastKline[0]) {
                                it.add(mutableListOf(
                                    data.openTime,
                                    data.open,
                                    data.high,
                                    data.low,
                                    data.current,
                                    data.volume
                                ))
                            }
                        }
                    }
                    klines.postValue(klines.value)
                }
            }
        })
    }

    fun unsubscribeKline(symbol: String, interval: String) {
        StreamDataService.unsubscribeKLine(symbol, interval)
    }

    fun loadTickers(symbol: String?) {
        if (symbol == null) return
        apiLoader
            .create(MarketAPIV2::class.java)
            .getPairTickers(symbol)
            .enqueue(object : Callback<F1BaseResponse<Map<String, Ticker>>> {
                override fun onFailure(call: Call<F1BaseResponse<Map<String, Ticker>>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(call: Call<F1BaseResponse<Map<String, Ticker>>>, response: Response<F1BaseResponse<Map<String, Ticker>>>) {
                    response.body()?.data?.get(symbol)?.let { ticker ->
                        ticker.volume = ticker.volume.fromDotDecimalPoint()
                        ticker.quoteVolume = ticker.quoteVolume.fromDotDecimalPoint()
                        ticker.lowPrice = ticker.lowPrice.fromDotDecimalPoint()
                        ticker.highPrice = ticker.highPrice.fromDotDecimalPoint()
                        ticker.openPrice = ticker.openPrice.fromDotDecimalPoint()
                        ticker.price = ticker.price.fromDotDecimalPoint()
                        ticker.priceChange = ticker.priceChange.fromDotDecimalPoint()
                        ticker.priceChangePercent = ticker.priceChangePercent.fromDotDecimalPoint()
                        tickerLive.postValue(ticker)
                        ComponentCache.getOrCreate(MarketDataSource::class.java).updateTicker(symbol, ticker)
                        val tickers = ComponentCache.getOrCreate(MarketDataSource::class.java).tickers.value?.toMutableMap()
                        tickers?.put(symbol, ticker)
                    }
                }
            })
    }

    fun subscribeTicker(symbol: String) {
        StreamDataService.subscribeTicker(symbol, object : TickerObserver() {
            override fun onData(data: TickerStreamInfo) {
                if (symbol == data.symbol) {
                    val ticker = Ticker()
                    ticker.highPrice = data.high.fromDotDecimalPoint()
                    ticker.lowPrice = data.low.fromDotDecimalPoint()
                    ticker.openPrice = data.open.fromDotDecimalPoint()
                    ticker.price = data.price.fromDotDecimalPoint()
                    ticker.priceChange = data.change.fromDotDecimalPoint()
                    ticker.priceChangePercent = data.changePercent.fromDotDecimalPoint()
                    ticker.quoteVolume= data.quoteVolume.fromDotDecimalPoint()
                    ticker.volume = data.volume.fromDotDecimalPoint()
                    ticker.openTime = data.openTime
                    tickerLive.postValue(ticker)
                    ComponentCache.getOrCreate(MarketDataSource::class.java).updateTicker(symbol, ticker)
                }
            }
        })
    }

    fun unsubscribeTicker(symbol: String) {
        StreamDataService.unsubscribeTicker(symbol)
    }

    fun loadDepth(symbol: String?) {
        if (symbol == null) return
        apiLoader
            .create(MarketAPIV2::class.java)
            .getTradeDepthData(symbol)
            .enqueue(object : Callback<F1BaseResponse<DepthResult>?> {
                override fun onFailure(call: Call<F1BaseResponse<DepthResult>?>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(call: Call<F1BaseResponse<DepthResult>?>, response: Response<F1BaseResponse<DepthResult>?>) {
                    response.body()?.data?.let {
                        depthLive.postValue(it)
                    }
                }
            })
    }

    fun subscribeDepth(symbol: String) {
        StreamDataService.subscribeDepthPartial(symbol, object : DepthObserver() {
            override fun onData(data: DepthStreamInfo) {
                if (data.symbol == symbol) {
                    val depth = DepthResult()
                    depth.lastUpdateId = data.lastId.toString()
                    depth.asks = data.asks.map { listOf(it.price(), it.amount()) }
                    depth.bids = data.bids.map { listOf(it.price(), it.amount()) }
                    depthLive.postValue(depth)
                }
            }
        })
    }

    fun unsubscribeDepth(symbol: String) {
        StreamDataService.unsubscribeDepthPartial(symbol)
    }

    fun loadSmartTradeInfo(symbol: String?) {
        apiLoader
            .create(SmartTradeAPI::class.java)
            .getMarketInfo(symbol)
            .enqueue(object : Callback<F1BaseResponse<SmartTradeInfoResult>> {
                override fun onFailure(call: Call<F1BaseResponse<SmartTradeInfoResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(call: Call<F1BaseResponse<SmartTradeInfoResult>>, response: Response<F1BaseResponse<SmartTradeInfoResult>>) {
                    response.body()?.data?.let {
                        it.ticker?.let { ticker ->
                            ticker.buy = ticker.buy.fromDotDecimalPoint()
                            ticker.sell = ticker.sell.fromDotDecimalPoint()
                            ticker.change = ticker.change.fromDotDecimalPoint()
                            ticker.high = ticker.high.fromDotDecimalPoint()
                            ticker.last = ticker.last.fromDotDecimalPoint()
                            ticker.low = ticker.low.fromDotDecimalPoint()
                            ticker.volume = ticker.volume.fromDotDecimalPoint()
                        }
                        smartTradeLive.postValue(it)
                    }
                }
            })
    }

    fun subscribeSmartTrade(symbol: String) {
        StreamDataService.subscribeEfoxMarket(symbol, object : EFoxMarketObserver() {
            override fun onData(data: EFoxMarketInfo) {
                if (symbol == data.pair.symbol) {
                    smartTradeLive.value?.let {
                        it.depth?.asks = data.depth.asks
                        it.depth?.bids = data.depth.bids
                        it.ticker?.buy = data.ticker.buy.fromDotDecimalPoint()
                        it.ticker?.sell = data.ticker.sell.fromDotDecimalPoint()
                        it.ticker?.change = data.ticker.change.fromDotDecimalPoint()
                        it.ticker?.high = data.ticker.high.fromDotDecimalPoint()
                        it.ticker?.last = data.ticker.last.fromDotDecimalPoint()
                        it.ticker?.low = data.ticker.low.fromDotDecimalPoint()
                        it.ticker?.volume = data.ticker.volume.fromDotDecimalPoint()
                        it.trades = data.trades
                        smartTradeLive.postValue(smartTradeLive.value)
                    }
                }
            }
        })
    }

    fun unsubscribeSmartTrade(symbol: String) {
        StreamDataService.unsubscribeEfoxMarket(symbol)
    }

    fun loadDiscussionUnread(coinSymbol: String?) {
        if (coinSymbol.isNullOrEmpty()) return
        apiLoader
            .create(NotificationAPI::class.java)
            .getDiscussionUnRead("COIN-${coinSymbol.uppercase()}")
            .enqueue(object : Callback<NotiBadgeResponse?> {
                override fun onFailure(call: Call<NotiBadgeResponse?>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(call: Call<NotiBadgeResponse?>, response: Response<NotiBadgeResponse?>) {
                    response.body()?.data?.unread?.let {
                        discussionUnread.postValue(it)
                    }
                }
            })
    }

    fun loadPriceAlarmUnread(pairSymbol: String?) {
        if (pairSymbol.isNullOrEmpty()) return
        apiLoader
            .create(NotificationAPI::class.java)
            .getPriceAlarmUnRead(pairSymbol)
            .enqueue(object : Callback<NotiBadgeResponse?> {
                override fun onFailure(call: Call<NotiBadgeResponse?>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(call: Call<NotiBadgeResponse?>, response: Response<NotiBadgeResponse?>) {
                    response.body()?.data?.unread?.let {
                        priceAlarmUnread.postValue(it)
                    }
                }
            })
    }

    fun markPriceAlarmRead(pairSymbol: String?) {
        if (pairSymbol.isNullOrEmpty()) return
        apiLoader
            .create(NotificationAPI::class.java)
            .markPriceAlarmAsRead(pairSymbol)
            .enqueue(object : Callback<NoDataResponseBody?> {
                override fun onFailure(call: Call<NoDataResponseBody?>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(call: Call<NoDataResponseBody?>, response: Response<NoDataResponseBody?>) {
                    priceAlarmUnread.let {
                        it.postValue(0)
                    }
                }
            })
    }

    fun markDiscussionRead(coinSymbol: String?) {
        if (coinSymbol.isNullOrEmpty()) return
        apiLoader
            .create(NotificationAPI::class.java)
            .markDiscussionAsRead("COIN-${coinSymbol.uppercase()}")
            .enqueue(object : Callback<NoDataResponseBody?> {
                override fun onFailure(call: Call<NoDataResponseBody?>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(call: Call<NoDataResponseBody?>, response: Response<NoDataResponseBody?>) {
                    discussionUnread.let {
                        it.postValue(0)
                    }
                }
            })
    }

}
