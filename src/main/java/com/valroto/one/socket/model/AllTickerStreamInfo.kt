package com.valroto.one.socket.model

/**
 * The tickers of all pairs (event "24hr_ticker_all"), keyed by pair symbol.
 */
class AllTickerStreamInfo : HashMap<String, TickerStreamInfo>(), BaseStreamInfo
