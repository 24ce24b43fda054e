/*
 * Holds the views of one draggable explore-settings row. Each view is looked up once, when the
 * holder is built.
 */
package app.settings.explore

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.valroto.one.R
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder

class ExploreSettingViewHolder(itemView: View) : AbstractDraggableItemViewHolder(itemView) {
    val settingItem = itemView.findViewById<View>(R.id._explore_setting_item)
    /**
     * Uses the same id as settingItem, so both fields refer to the same view.
     */
    val settingItemAlias = itemView.findViewById<View>(R.id._explore_setting_item)
    val toggle = itemView.findViewById<Switch>(R.id._switch)
    val title = itemView.findViewById<TextView>(R.id._title)
}
