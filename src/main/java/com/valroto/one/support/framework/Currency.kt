/*
 * Thirteen currency codes, mixing fiat ones such as USD with crypto like BTC.
 */
package com.valroto.one.support.framework

enum class Currency {
    CNY,
    USD,
    SGD,
    MYR,
    JPY,
    IDR,
    BTC,
    ETH,
    USDT,
    EOS,
    XIN,
    TWD,
    HKD
}
