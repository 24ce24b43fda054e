/*
 * Binds one trading pair row, showing the base logo, the base symbol, a "/quote" label and an icon
 * that reflects whether the pair is liked. SearchResultAdapter builds rows through create and
 * attaches the icon's click handling after bind.
 */
package com.valroto.one.market.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoaderHolder
import com.valroto.one.market.R
import com.valroto.one.market.model.PairV2

class SearchPairItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon by lazy { itemView.findViewById<ImageView>(R.id.icon) }
    val quote by lazy { itemView.findViewById<TextView>(R.id.quote) }
    val base by lazy { itemView.findViewById<TextView>(R.id.base) }
    val add by lazy { itemView.findViewById<ImageView>(R.id.add) }

    fun bind(data: PairV2?) {
        data?.base?.logo?.let {
            ImageLoaderHolder.loadUrl(icon, it)
        }
        quote.text = "/" + data?.quote?.symbol
        base.text = data?.base?.symbol
        
        // Null data or a null liked flag counts as not liked, so the plain add icon is shown.
        if (data?.liked == true) {
            add.setImageResource(R.drawable.ic_added)
        } else {
            add.setImageResource(R.drawable.ic_add)
        }
    }

    companion object {
        fun create(parent: ViewGroup): SearchPairItem {
            // The row is inflated with attachToRoot set to false, so it takes layout params from
            // the parent while RecyclerView attaches it itself.
            return SearchPairItem(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_search_pair, parent, false)
            )
        }
    }
}
