/*
 * Inflates the share-platform button layout into a RecyclerView holder, whose rounded image is
 * looked up once on first access and then reused on every rebind.
 */
package com.valroto.one.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valroto.one.component.widget.RoundedImageView

class ShareButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup, viewType: Int): ShareButtonViewHolder {
            // The view is inflated with attachToRoot false because RecyclerView attaches item
            // views itself.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_share_platform_button, parent, false)
            return ShareButtonViewHolder(itemView)
        }
    }

    val image: RoundedImageView by lazy {
        itemView.findViewById<RoundedImageView>(R.id.image)
    }

}
