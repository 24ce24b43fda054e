/*
 * Holds the views of one coin row that can be swiped and dragged, inflated from item_main_fox.
 * Every child view is looked up once, at construction, so binding code can set text, images and
 * visibility on the fields directly.
 */
package app.settings.pin.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout
import com.valroto.one.R
import com.valroto.one.component.widget.RoundedImageView
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder

class CoinItemViewHolder(itemView: View) : AbstractDraggableItemViewHolder(itemView) {

    companion object {
        /**
         * Passes the parent so layout params apply, but does not attach, because the RecyclerView
         * adds the row itself.
         */
        fun create(parent: ViewGroup): CoinItemViewHolder {
            return CoinItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_fox, parent, false))
        }
    }

    /**
     * Each lookup yields a platform type that is null if the layout lacks that id.
     */
    val coinImage = itemView.findViewById<RoundedImageView>(R.id.item_fox_coin_image)
    val foreignCurrencyName = itemView.findViewById<TextView>(R.id.item_fox_coin_foreign_currency_name)
    val localeCurrencyName = itemView.findViewById<TextView>(R.id.item_fox_coin_locale_currency_name)
    val currency = itemView.findViewById<TextView>(R.id.item_fox_coin_currency)
    val legalCurrency = itemView.findViewById<TextView>(R.id.item_fox_coin_legal_currency)
    val changeAmount = itemView.findViewById<TextView>(R.id.item_fox_coin_change_amount)
    val swipeLayout = itemView.findViewById<SwipeLayout>(R.id.container)
    val dragHandle = itemView.findViewById<RelativeLayout>(R.id.drag_handle)
    val toppingButton = itemView.findViewById<TextView>(R.id.btn_topping)
    val removeButton = itemView.findViewById<TextView>(R.id.btn_remove)
    val bottomDivider = itemView.findViewById<View>(R.id.bottomDivider)
    val rightFrame = itemView.findViewById<View>(R.id.rightFrame)
}
