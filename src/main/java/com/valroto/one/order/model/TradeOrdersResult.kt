/*
 * One page of TradeOrder entries with its pagination. Both default to empty values until filled.
 */
package com.valroto.one.order.model

import com.valroto.one.http.Pagination
import java.io.Serializable

class TradeOrdersResult : Serializable {
    var orders: List<TradeOrder> = emptyList()

    var pagination: Pagination = Pagination()
}
