/*
 * Groups two filter enums, each with ALL as code 0.
 */
package com.valroto.one.order.model

class OrderFilters {

    /**
     * The int code is a plain constructor parameter, not a property, so it can't be read back from
     * a value.
     */
    enum class Direction(side: Int) {
        ALL(0), ASK(1), BID(2)
    }

    enum class Strategy(strategy: Int) {
        ALL(0),
        Instant(1),
        MultiLimit(2),
        BestPrice(3),
        Limit(4),
        Market(5)
    }
}
