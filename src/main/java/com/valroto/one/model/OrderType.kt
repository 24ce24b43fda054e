/*
 * Order types, each with its string form exposed as typeValue.
 */
package com.valroto.one.model

/**
 * 订单类型。
 * */
enum class OrderType(val typeValue:String) {
    MARKET("MARKET"),

    LIMIT("LIMIT")
}
