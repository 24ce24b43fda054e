/*
 * Binds a list of trading pairs to rows that can be swiped and dragged, showing each pair's price,
 * its value in the configured local currency and its percentage change from the ticker map. Swipe
 * open and close state lives in mItemManger, and the adapter forwards every swipe-manager call to
 * it. Drag callbacks reorder the shared items list through onMoveItem. Row buttons move a pair to
 * the top, remove it or open its quotation screen, and report changes through the listener
 * properties. Assigning tickers rebinds all rows, and isEditing changes which buttons show and
 * stops drags from starting.
 */
package com.valroto.one.ui.main.fox

import android.view.View
import android.view.ViewGroup
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.util.Attributes
import com.valroto.one.R
import com.valroto.one.config.ConfigManager
import com.valroto.one.common.adapter.BaseListAdapter
import com.valroto.one.delegate.config.FoxLocalConfig
import com.valroto.one.market.model.PairV2
import com.valroto.one.model.Ticker
import com.valroto.one.quotation.QuotationActivity
import app.settings.pin.item.CoinItemViewHolder as FoxCoinViewHolder
import app.image.ImageLoaderHolder
import app.market.CurrencyRepository
import app.util.formatPercent
import app.util2.NumberParser
import app.util2.ViewUtils
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import java.util.Locale

class FoxAdapter() : BaseListAdapter<PairV2, FoxCoinViewHolder>(), DraggableItemAdapter<FoxCoinViewHolder>, SwipeItemMangerInterface, SwipeAdapterInterface {
    /**
     * Tracks which row positions are open; onBindViewHolder must bind each row to it so recycled
     * views show the right open or closed state.
     */
    val mItemManger: SwipeItemRecyclerMangerImpl = SwipeItemRecyclerMangerImpl(this) // 管理各个SwipeLayout的行为

    /**
     * When true, the top button is hidden, the remove button gets a different background, and
     * onCheckCanStartDrag refuses every drag. Rows pick this up only when they are bound again.
     */
    var isEditing: Boolean = false
    /**
     * Keyed by the pair's symbol; rows whose symbol is missing show zero values.
     */
    var tickers: Map<String, Ticker>? = null
        set(value) {
            field = value
            // The row count stays the same, so every existing row is rebound in place to read the
            // new prices.
            notifyItemRangeChanged(0, itemCount)
        }

    // 设置去除事件的监听器
    var onRemoveListener: (String?) -> Unit = {}

    // 设置移动事件的监听器
    var onMoveListener: () -> Unit = {}

    // 设置右键点击事件的监听器
    var onRightClickListener: () -> Unit = {}

    init {
        // getItemId derives each id from the item's symbol, so an id follows its pair when rows
        // are reordered rather than staying with a position.
        setHasStableIds(true)
    }

    private fun splitSymbol(symbol: String?): List<String> {
        if (symbol == null) {
            return emptyList()
        }

        return when {
            symbol.contains("/") -> symbol.uppercase(Locale.getDefault()).split("/")
            symbol.contains("-") -> symbol.uppercase(Locale.getDefault()).split("-")
            else -> symbol.uppercase(Locale.getDefault()).split("_")
        }
    }

    override fun onBindViewHolder(holder: FoxCoinViewHolder, position: Int) {
        // 设置滑动管理器
        mItemManger.bind(holder.itemView, position)

        // 设置分割线可见性
        if (position == itemCount - 1) {
            // The last row hides its divider so the list does not end with a trailing line.
            holder.bottomDivider.visibility = View.GONE
        } else {
            holder.bottomDivider.visibility = View.VISIBLE
        }

        // 设置数据
        holder.localeCurrencyName.text = getItem(position)?.base?.symbol
        holder.foreignCurrencyName.text = "/" + getItem(position)?.quote?.symbol
        getItem(position)?.base?.logo?.let {
            ImageLoaderHolder.loadUrl(holder.coinImage, it)
        }

        // 设置价格和涨跌幅数据
        tickers?.let { tickerMap ->
            val ticker = tickerMap[getItem(position)?.symbol]
            if (ticker != null) {
                // 设置当前汇率数据
                holder.currency?.text = ticker.price
                holder.legalCurrency?.let { legalCurrency ->
                    // 设置法币汇率数据
                    val currencySymbol = ConfigManager.currencySymbol
                    // 从quote symbol获取对应的汇率，如果获取不到则使用USDT
                    val quoteSymbol = getItem(position)?.quote?.symbol ?: "USDT"
                    val price: Double = NumberParser.parseDouble(ticker.price)
                    val priceCny: Double = CurrencyRepository.toCny(quoteSymbol, price)
                    // The quote-priced value is first converted to CNY and then to the configured
                    // currency before it is formatted.
                    legalCurrency.text = currencySymbol + ConfigManager.convertToCurrency(priceCny).formatPercent()
                }
                // 设置涨跌幅数据
                if (NumberParser.parseDouble(ticker.priceChangePercent) == 0.0) {
                    holder.changeAmount?.text = String.format("%.2f", 0.00)
                    holder.currency?.setTextColor(FoxLocalConfig.getNeutralColor(holder.currency.context))
                    holder.currency?.setTextColor(FoxLocalConfig.getNeutralColor(holder.itemView.context))
                    holder.changeAmount?.setBackgroundResource(FoxLocalConfig.getNeutralBackground())
                } else {
                    // The parsed value is a fraction, so it is scaled to a percentage; for
                    // example, "0.0123" becomes 1.23 and is shown as "+1.23%".
                    val priceChangePercent: Double = NumberParser.parseDouble(ticker.priceChangePercent) * 100
                    if (priceChangePercent > 0) {
                        holder.changeAmount?.text = "+"+String.format("%.2f", priceChangePercent) + "%"
                        holder.currency?.setTextColor(FoxLocalConfig.getFallColor(holder.itemView.context))
                        holder.changeAmount?.setBackgroundResource(FoxLocalConfig.getFallBackground())
                    }else if (priceChangePercent < 0) {
                        holder.changeAmount?.text = String.format("%.2f", priceChangePercent) + "%"
                        holder.currency?.setTextColor(FoxLocalConfig.getRiseColor(holder.itemView.context))
                        holder.changeAmount?.setBackgroundResource(FoxLocalConfig.getRiseBackground())
                    }else{
                        holder.changeAmount?.text = String.format("%.2f", 0.00)
                        holder.currency?.setTextColor(FoxLocalConfig.getNeutralColor(holder.itemView.context))
                        holder.changeAmount?.setBackgroundResource(FoxLocalConfig.getNeutralBackground())
                    }
                }
            } else {
                // With no ticker for this symbol, the row shows zeroed placeholders in neutral
                // colours instead of keeping values left over from a recycled view.
                holder.currency?.text = String.format("%.2f", 0.00)
                holder.legalCurrency?.text = ConfigManager.currencySymbol + String.format("%.2f", 0.00)
                holder.changeAmount?.text = String.format("%.2f", 0.00) + "%"
                holder.currency?.setTextColor(FoxLocalConfig.getNeutralColor(holder.itemView.context))
                holder.changeAmount?.setBackgroundResource(FoxLocalConfig.getNeutralBackground())
            }
        }

        // 拖动状态有更新时刷新背景，拖动中使用高亮背景
        val dragState = holder.dragStateFlags
        // Int.MIN_VALUE is the sign bit, and the handle background changes only when that bit is
        // set. When the bit 2 flag is also set, the handle gets the bg_main_tab drawable;
        // otherwise it becomes transparent.
        if ((dragState and Int.MIN_VALUE) != 0) {
            val background = when {
                (dragState and 2) != 0 -> R.drawable.bg_main_tab
                else -> R.color.transparent
            }
            holder.dragHandle.setBackgroundResource(background)
        }


        // 设置滑动实现
        val swipeLayout = holder.swipeLayout
        // In PullOut mode the hidden buttons slide in alongside the row content instead of being
        // uncovered beneath it.
        swipeLayout.showMode = SwipeLayout.ShowMode.PullOut

        // 根据编辑状态设置按钮可见性
        if (isEditing){
            // 设置背景
            holder.toppingButton.visibility = View.GONE
            holder.removeButton.setBackgroundResource(R.drawable.bg_red_corner_3)
        }else{
            holder.toppingButton.visibility = View.VISIBLE
            holder.removeButton.setBackgroundResource(R.drawable.bg_red_corner_3_right)
        }


        // 设置置顶按钮点击事件
        holder.toppingButton.setOnClickListener {
            // The holder's current position is read at click time, because the position captured
            // at bind time goes stale after moves or removals.
            val position = holder.bindingAdapterPosition
            onMoveItem(position, 0)
            closeAllItems()
            // Moving a row to index 0 shifts every row above its old position, so the whole list
            // is refreshed.
            notifyDataSetChanged()
            onMoveListener()
        }

        // 设置移除按钮点击事件
        holder.removeButton.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // The listener runs before the removal so getItem still returns this row's pair.
            onRemoveListener(getItem(position)?.symbol)
            // Open rows are closed before the list shifts, so no open state stays attached to a
            // position that now holds a different pair.
            closeAllItems()
            items.removeAt(position)
            notifyItemRemoved(position)
        }

        // 设置拖动手柄点击跳转事件
        holder.dragHandle.setOnClickListener { it->
            QuotationActivity.start(it.context, items[holder.bindingAdapterPosition].symbol)
        }
    }

    override fun onCheckCanStartDrag(holder: FoxCoinViewHolder, position: Int, x: Int, y: Int): Boolean {
        if (this.isEditing) {
            return false
        }
        // Touch coordinates are relative to the row, so the swipe layout's offset and rounded
        // translation are subtracted to test the point against the handle. For example, with left
        // 0 and translationX 10.6, the offset is 11 and x 50 becomes 39.
        return ViewUtils.isPointInView(
            holder.dragHandle,
            x - (holder.swipeLayout.left + (holder.swipeLayout.translationX + 0.5f).toInt()),
            y - (holder.swipeLayout.top + (holder.swipeLayout.translationY + 0.5f).toInt())
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoxCoinViewHolder {
        return FoxCoinViewHolder.create(parent)
    }

    override fun getOpenItems(): MutableList<Int> {
        return mItemManger.getOpenItems()
    }

    override fun closeAllExcept(layout: SwipeLayout?) {
        mItemManger.closeAllExcept(layout)
    }

    override fun onGetItemDraggableRange(holder: FoxCoinViewHolder, position: Int): ItemDraggableRange? {
        // Returning null places no range limit, so a row can be dragged anywhere in the list.
        return null
    }

    override fun getMode(): Attributes.Mode {
        return mItemManger.getMode();
    }

    override fun removeShownLayouts(layout: SwipeLayout?) {
        mItemManger.removeShownLayouts(layout)
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        // The item is taken out first and then inserted at toPosition in the shortened list, so
        // [A, B, C] with onMoveItem(2, 0) becomes [C, A, B].
        val item = items[fromPosition]
        // The item is removed by value, so if the same pair appears twice, the first occurrence is
        // the one taken out.
        items.remove(item)
        items.add(toPosition, item)
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        // This runs whatever the result, even when the row was dropped back where it started, and
        // the full refresh redraws handle backgrounds and dividers.
        onMoveListener()
        notifyDataSetChanged()
    }

    override fun closeAllItems() {
        mItemManger.closeAllItems()
    }

    override fun setMode(mode: Attributes.Mode?) {
        // A null mode falls back to Single.
        mItemManger.setMode(mode ?: Attributes.Mode.Single)
    }

    override fun isOpen(position: Int): Boolean {
        return mItemManger.isOpen(position)
    }

    override fun getOpenLayouts(): MutableList<SwipeLayout> {
        return mItemManger.getOpenLayouts()
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        return true
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        // Names the SwipeLayout view inside each row that the swipe manager binds.
        return R.id.container
    }

    override fun openItem(position: Int) {
        mItemManger.openItem(position)
    }

    override fun onItemDragStarted(position: Int) {
        // The full refresh lets every row redraw its drag-handle background from the new drag
        // state flags.
        notifyDataSetChanged()
    }

    override fun closeItem(position: Int) {
        mItemManger.closeItem(position)
    }

    override fun getItemId(position: Int): Long {
        // Ids come only from the symbol's hash, which is what keeps ids stable when
        // setHasStableIds is enabled.
        return items[position].symbol.hashCode().toLong()
    }
}
