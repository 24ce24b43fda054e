/*
 * Four candle styles, each pairing one look for rises with another for falls.
 */
package com.valroto.one.support.framework

enum class CandleStick {
    GREEN_UP_RED_DOWN,
    RED_UP_GREEN_DOWN,
    SOLID_UP_HOLLOW_DOWN,
    HOLLOW_UP_SOLID_DOWN
}
