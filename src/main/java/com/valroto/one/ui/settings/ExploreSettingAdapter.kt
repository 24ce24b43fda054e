/*
 * Backs the explore settings list, where each row shows a section title and an enable toggle and
 * can be reordered by long-press drag through the advrecyclerview library. Toggling a row or
 * finishing a drag writes the order list back through ExploreSettings.saveExploreOrders. It then
 * fires onVisibleChanged or onOrderChanged for the hosting screen. During a drag the library calls
 * onMoveItem for each step and onItemDragFinished once at the end.
 */
package com.valroto.one.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valroto.one.common.adapter.BaseListAdapter
import app.settings.explore.ExploreSettingViewHolder
import app.settings.explore.ExploreSettings
import app.util2.ViewUtils
import com.valroto.one.R
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange

class ExploreSettingAdapter : BaseListAdapter<OrderInfo, ExploreSettingViewHolder>(),
    DraggableItemAdapter<ExploreSettingViewHolder> {

    companion object {

        /**
         * Looked up by OrderInfo.id in onBindViewHolder to pick each row's title string.
         */
        private val titleResources = mapOf(
            "data" to R.string.explore_title_data,
            "news" to R.string.explore_title_news,
            "addon" to R.string.explore_title_addons
        )
    }

    init {
        // The drag-drop wrapper tracks rows by id, which getItemId derives from each item's own
        // id.
        setHasStableIds(true)
    }

    var onOrderChanged: () -> Unit = {}

    var onVisibleChanged: (OrderInfo) -> Unit = {}

    override fun onBindViewHolder(viewHolder: ExploreSettingViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            viewHolder.title.text =
                viewHolder.title.context.getString(titleResources[it.id] ?: 0)
            viewHolder.toggle.isChecked = it.enable
            // The listener is set again on every bind and captures this row's item, so a recycled
            // view updates the item it currently shows. The new checked state is stored on the
            // item, persisted, then reported.
            viewHolder.toggle.setOnClickListener { _ ->
                it.enable = viewHolder.toggle.isChecked
                ExploreSettings.saveExploreOrders()
                onVisibleChanged(it)
            }
        }

        val dragState = viewHolder.dragStateFlags
        // drag state bits: 0x80000000 updated, 2 active, 1 dragging
        if (dragState and 0x80000000.toInt() != 0) {
            var bgResId: Int
            if (dragState and 2 != 0) {
                bgResId = R.drawable.bg_main_tab
            } else if (dragState and 1 != 0) {
                bgResId = R.color.transparent
            } else {
                bgResId = R.color.transparent
            }
            viewHolder.settingItemAlias.setBackgroundResource(bgResId)
        }
    }

    override fun getItemId(position: Int): Long {
        return items[position].id.hashCode()
            .toLong() // need to return stable (= not change even after reordering) value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreSettingViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_explore_setting, null)
        return ExploreSettingViewHolder(v)
    }

    override fun onCheckCanStartDrag(
        holder: ExploreSettingViewHolder,
        position: Int,
        x: Int,
        y: Int
    ): Boolean {
        // A drag may start only when the touch lands inside settingItemAlias. x and y are relative
        // to the RecyclerView, so the item's left/top plus its rounded translation are subtracted.
        // For example, left 0 and translationX 12.6 round via +0.5 to 13, so a touch at x 50 tests
        // point 37.
        return ViewUtils.isPointInView(
            holder.settingItemAlias,
            x - (holder.itemView.left + (holder.itemView.translationX + 0.5f).toInt()),
            y - (holder.itemView.top + (holder.itemView.translationY + 0.5f).toInt())
        )
    }

    override fun onItemDragStarted(position: Int) {
        // Rebinding every row lets onBindViewHolder apply the drag-state backgrounds.
        notifyDataSetChanged()
    }

    override fun onGetItemDraggableRange(
        holder: ExploreSettingViewHolder,
        position: Int
    ): ItemDraggableRange? {
        // No range limit applies: any row may be dragged anywhere, and onCheckCanDrop also always
        // allows the drop.
        return null
    }

    /**
     * The list already holds the new order from onMoveItem, so saving here stores it.
     */
    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        // Rebinds so the drag backgrounds revert before the order is persisted and reported.
        notifyDataSetChanged()
        ExploreSettings.saveExploreOrders()
        onOrderChanged()
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int) = true

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        // Called at each step as the dragged row passes others. For example, moving 0 to 2 in [a,
        // b, c] removes a to give [b, c], then inserts at 2 to give [b, c, a].
        val item = items.get(fromPosition)
        items.remove(item)
        items.add(toPosition, item)
    }

}
