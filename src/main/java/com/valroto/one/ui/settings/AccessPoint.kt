/*
 * Serializable record of one access point, whose test time starts at the IN_TEST sentinel.
 */
package com.valroto.one.ui.settings

import java.io.Serializable

class AccessPoint : Serializable {

    /**
     * Default 0 equals LEVEL_MIDDLE; the level values aren't ordered by speed.
     */
    var speedLevel = 0
    var baseUrl = ""
    var alias= ""
    var testTime = IN_TEST

    companion object Constants {
        const val LEVEL_FASTEST = 1
        const val LEVEL_MIDDLE = 0
        const val LEVEL_SLOWEST = 2

        const val IN_TEST = -1L
        const val NETWORK_ERROR = -2L
    }

}
