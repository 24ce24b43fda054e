/*
 * Holds one row of the item_common layout for a RecyclerView adapter and exposes its child views
 * through lazy lookups on itemView. The companion's create method inflates a new row for a given
 * parent.
 */
package com.valroto.one.component.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.valroto.one.component.R

open class CommonListItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The lookups run once per holder, on first access. A recycled holder keeps the same views.
     */
    val icon: RoundedImageView by lazy { itemView.findViewById(R.id.icon) }
    val divider: View by lazy { itemView.findViewById(R.id.divider) }
    val name: AppCompatTextView by lazy { itemView.findViewById(R.id.name) }
    val nameSuffix: AppCompatTextView by lazy { itemView.findViewById(R.id.nameSuffix) }
    val description: AppCompatTextView by lazy { itemView.findViewById(R.id.description) }
    val rightTextMain: AppCompatTextView by lazy { itemView.findViewById(R.id.rightTextMain) }
    val rightTextDescription: AppCompatTextView by lazy { itemView.findViewById(R.id.rightTextDescription) }

    companion object factory {
        val layoutId: Int = R.layout.item_common
        /**
         * attachToRoot is false because RecyclerView adds the row itself. Passing parent still
         * gives the root its layout params.
         */
        fun create(parent: ViewGroup): CommonListItem {
            return CommonListItem(
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            )
        }

    }

}
