/*
 * Gson fills these by field name, since no field declares another JSON key.
 */
package com.valroto.one.data

import java.io.Serializable

/**
 * One currency ticker: price of from in to, and its change over 24 hours. Fields left absent stay
 * empty or 0.
 */
class CurrencyData : Serializable {
    var timestamp: Long = 0
    var from: String = ""
    var to: String = ""
    var price = 0.0
    var changeIn24h = 0.0
}
