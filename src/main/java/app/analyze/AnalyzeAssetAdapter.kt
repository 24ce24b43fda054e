/*
 * Feeds a list of AnalyzeAssetData rows into AnalyzeAssetHolder views, passing every row the same
 * shared AnalyzeAssets so each holder can compute its share of the total.
 */
package app.analyze

import android.view.ViewGroup
import com.valroto.one.common.adapter.BaseListAdapter
import com.valroto.one.analyze.AnalyzeAssetData
import com.valroto.one.analyze.AnalyzeAssets

class AnalyzeAssetAdapter : BaseListAdapter<AnalyzeAssetData, AnalyzeAssetHolder>() {
    var assets = AnalyzeAssets()
    override fun onBindViewHolder(holder: AnalyzeAssetHolder, position: Int) {
        holder.bind(items[position], assets)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnalyzeAssetHolder {
        return AnalyzeAssetHolder.create(parent)
    }
}
