/*
 * Rate pair for usdt and bitcny, each 1.0 until it is set.
 */
package com.valroto.one.wallet.model

import java.io.Serializable

class RateBaseCNY : Serializable {
    var usdt = 1.0
    var bitcny = 1.0
}
