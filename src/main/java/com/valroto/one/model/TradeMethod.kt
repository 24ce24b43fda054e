/*
 * Lists the trade methods, each tied to a fixed integer methodValue: F1EX is 0 and SMART is 1.
 */
package com.valroto.one.model

enum class TradeMethod(val methodValue: Int) {
    F1EX(0), SMART(1)
}
