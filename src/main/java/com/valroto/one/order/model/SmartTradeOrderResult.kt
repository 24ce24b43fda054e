/*
 * One page of smart-trade orders together with its pagination state, both empty by default.
 */
package com.valroto.one.order.model

import com.valroto.one.http.Pagination
import java.io.Serializable

class SmartTradeOrderResult : Serializable {
    var orders: List<SmartTradeOrder> = emptyList()

    var pagination: Pagination = Pagination()
}
