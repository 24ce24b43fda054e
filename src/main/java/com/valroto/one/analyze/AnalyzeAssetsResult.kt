/*
 * One page of analysis snapshots with its pagination data.
 */
package com.valroto.one.analyze

import com.valroto.one.http.Pagination
import java.io.Serializable

class AnalyzeAssetsResult : Serializable {
    var snapshots: List<AnalyzeAssets> = emptyList()
    var pagination: Pagination = Pagination()
}
