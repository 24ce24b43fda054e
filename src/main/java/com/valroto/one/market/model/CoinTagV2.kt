/*
 * Plain serializable holder for one coin tag, with every field defaulting to zero or empty.
 */
package com.valroto.one.market.model

import java.io.Serializable

class CoinTagV2 : Serializable {
    var id: Int = 0

    var tag: String = ""

    var logo: String = ""

    var description: String = ""

    var tagId: Int = 0
}
