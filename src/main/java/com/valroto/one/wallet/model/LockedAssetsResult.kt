/*
 * Groups locked assets into two lists, f1ex and efox, each empty by default.
 */
package com.valroto.one.wallet.model

import java.io.Serializable

class LockedAssetsResult : Serializable {
    var f1ex: List<LockedAsset> = listOf()
    var efox: List<LockedAsset> = listOf()
}
