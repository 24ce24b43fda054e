/*
 * Maps integer notification type codes to enum constants and back via typeValue; fromValue returns
 * DEFAULT for any code outside 0 to 7.
 */
package com.valroto.one.delegate.notification

enum class NotiType(val typeValue: Int) {
    DEFAULT(0),
    TRANSACTION(1),
    TRADE(2),
    COMMENT(3),
    SYSTEM(4),
    REWARD(5),
    TICKER(6),
    EVENT(7);

    companion object {
        fun fromValue(value: Int): NotiType {
            return when (value) {
                0 -> DEFAULT
                1 -> TRANSACTION
                2 -> TRADE
                3 -> COMMENT
                4 -> SYSTEM
                5 -> REWARD
                6 -> TICKER
                7 -> EVENT
                else -> DEFAULT
            }
        }
    }
}
