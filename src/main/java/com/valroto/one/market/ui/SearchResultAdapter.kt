/*
 * Turns a list of PairV2 into SearchPairItem rows and routes taps on each row's icon to
 * onLikeClick or onDislikeClick. Both callbacks do nothing until the owner assigns them.
 */
package com.valroto.one.market.ui

import android.view.ViewGroup
import com.valroto.one.common.adapter.BaseListAdapter
import com.valroto.one.market.model.PairV2

class SearchResultAdapter : BaseListAdapter<PairV2, SearchPairItem>() {

    var onLikeClick: (String?) -> Unit = {}
    var onDislikeClick: (String?) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): SearchPairItem {
        return SearchPairItem.create(parent)
    }

    override fun onBindViewHolder(holder: SearchPairItem, position: Int) {
        holder.bind(getItem(position))
        // A liked pair toggles to dislike on click, otherwise to like
        if (getItem(position)?.liked == true) {
            // The listener calls getItem(position) when tapped, not at bind time, so it passes the
            // symbol at the captured position then, which may be null.
            holder.add.setOnClickListener {
                onDislikeClick(getItem(position)?.symbol)
            }
        } else {
            holder.add.setOnClickListener {
                onLikeClick(getItem(position)?.symbol)
            }
        }
    }
}
