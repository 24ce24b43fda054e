/*
 * Maps stored integer codes to environments; fromValue returns RELEASE for any code other than 1
 * or 2.
 */
package com.valroto.one.support.framework

enum class Enviroment(val value: Int) {
    RELEASE(0), BETA(1), ALPHA(2);

    companion object {
        fun fromValue(value: Int): Enviroment {
            return when (value) {
                0 -> RELEASE
                1 -> BETA
                2 -> ALPHA
                else -> RELEASE
            }
        }
    }
}
