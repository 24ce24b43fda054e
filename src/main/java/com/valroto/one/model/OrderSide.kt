package com.valroto.one.model

/**
 * 订单方向。
 * */
enum class OrderSide(val sideValue: String) {
    /**
     * Buy in
     * */
    BID("BID"),

    /**
     * Sell
     * */
    ASK("ASK")
}
