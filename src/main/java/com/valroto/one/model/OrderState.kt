/*
 * Order states, each carrying its string form as stateValue.
 */
package com.valroto.one.model

/**
 * 订单状态。
 * */
enum class OrderState(val stateValue:String) {
    PENDING("PENDING"),

    DONE("DONE")
}
