/*
 * View holder for one access point row in a RecyclerView, built through the create factory.
 */
package com.valroto.one.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.R

class AccessPointItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object Factory {
        /**
         * Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
         * params and leaves attaching to the adapter.
         */
        fun create(parent: ViewGroup): AccessPointItem =
            AccessPointItem(LayoutInflater.from(parent.context).inflate(R.layout.item_access_point, parent, false))
    }

    /**
     * Each view is found once, on first access, then cached for later binds.
     */
    val checked by lazy { itemView.findViewById<View>(R.id.checked) }
    val name by lazy { itemView.findViewById<TextView>(R.id.name) }
    val connectTimeTest by lazy { itemView.findViewById<TextView>(R.id.connectTimeTest) }
}
