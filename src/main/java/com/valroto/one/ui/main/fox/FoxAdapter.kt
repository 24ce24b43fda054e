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
import app.foxcoin.item.FoxCoinViewHolder
import app.image.ImageLoaderHolder
import com.valroto.one.service.Services
import com.valroto.one.common.format.formatPercent
import app.util2.NumberParser
import app.util2.ViewUtils
import d.d.a.d.c_2
import d.d.a.e.a_2
import d.d.a.e.b_2
import d.i.a.a.a.f.d_2
import d.i.a.a.a.f.k_2
import java.util.Locale

class FoxAdapter() : BaseListAdapter<PairV2, FoxCoinViewHolder>(), d_2<FoxCoinViewHolder>, b_2, a_2 {
    val mItemManger: c_2 = c_2(this) // 管理各个SwipeLayout的行为

    var isEditing: Boolean = false
    var tickers: Map<String, Ticker>? = null
        set(value) {
            field = value
            r0(0, g0())
        }

    // 设置去除事件的监听器
    var onRemoveListener: (String?) -> Unit = {}

    // 设置移动事件的监听器
    var onMoveListener: () -> Unit = {}

    // 设置右键点击事件的监听器
    var onRightClickListener: () -> Unit = {}

    init {
        G0(true)
    }

    private fun splitSymbol(symbol: String?): List<String> {
        if (symbol == null) {
            return emptyList()
        }

        return when {
            // "/" is checked before "-", and "_" is used when neither is present. For example,
            // "btc-usdt" gives ["BTC", "USDT"], a symbol with no separator gives a one-element
            // list, and null gives an empty list.
            symbol.contains("/") -> symbol.uppercase(Locale.getDefault()).split("/")
            symbol.contains("-") -> symbol.uppercase(Locale.getDefault()).split("-")
            else -> symbol.uppercase(Locale.getDefault()).split("_")
        }
    }

    override fun x0(holder: FoxCoinViewHolder, position: Int) {
        // 设置滑动管理器
        mItemManger.c(holder.a, position)

        // 设置分割线可见性
        if (position == g0() - 1) {
            holder.bottomDivider.visibility = View.GONE
        } else {
            holder.bottomDivider.visibility = View.VISIBLE
        }

        // 设置数据
        holder.localeCurrencyName.text = getItem(position)?.base?.symbol
        holder.foreignCurrencyName.text = "/" + getItem(position)?.quote?.symbol
        getItem(position)?.base?.logo?.let {
            ImageLoaderHolder.loadUrl(holder.image, it)
        }

        // 设置价格和涨跌幅数据
        tickers?.let { tickerMap ->
            val ticker = tickerMap[getItem(position)?.symbol]
            if (ticker != null) {
                // 设置当前汇率数据
                holder.currencyPrice?.text = ticker.price
                holder.legalCurrency?.let { legalCurrency ->
                    // 设置法币汇率数据
                    val currencySymbol = ConfigManager.getCurrencySymbol()
                    // 从quote symbol获取对应的汇率，如果获取不到则使用USDT
                    val quoteSymbol = getItem(position)?.quote?.symbol ?: "USDT"
                    val price: Double = NumberParser.parseDouble(ticker.price)
                    val priceCny: Double = Services.rateProvider.toCny(quoteSymbol, price)
                    legalCurrency.text = currencySymbol + formatPercent(ConfigManager.convertToCurrency(priceCny))
                }
                // 设置涨跌幅数据
                if (NumberParser.parseDouble(ticker.priceChangePercent) == 0.0) {
                    holder.changeAmount?.text = String.format("%.2f", 0.00)
                    holder.currencyPrice?.setTextColor(FoxLocalConfig.getNeutralColor(holder.currencyPrice.context))
                    holder.currencyPrice?.setTextColor(FoxLocalConfig.getNeutralColor(holder.a.context))
                    holder.changeAmount?.setBackgroundResource(FoxLocalConfig.getNeutralBackground())
                } else {
                    // The percent field is a ratio, so it is multiplied by 100. For example,
                    // 0.0123 is shown as "+1.23%".
                    val priceChangePercent: Double = NumberParser.parseDouble(ticker.priceChangePercent) * 100
                    if (priceChangePercent > 0) {
                        holder.changeAmount?.text = "+"+String.format("%.2f", priceChangePercent) + "%"
                        holder.currencyPrice?.setTextColor(FoxLocalConfig.getFallColor(holder.a.context))
                        holder.changeAmount?.setBackgroundResource(FoxLocalConfig.getFallBackground())
                    }else if (priceChangePercent < 0) {
                        holder.changeAmount?.text = String.format("%.2f", priceChangePercent) + "%"
                        holder.currencyPrice?.setTextColor(FoxLocalConfig.getRiseColor(holder.a.context))
                        holder.changeAmount?.setBackgroundResource(FoxLocalConfig.getRiseBackground())
                    }else{
                        holder.changeAmount?.text = String.format("%.2f", 0.00)
                        holder.currencyPrice?.setTextColor(FoxLocalConfig.getNeutralColor(holder.a.context))
                        holder.changeAmount?.setBackgroundResource(FoxLocalConfig.getNeutralBackground())
                    }
                }
            } else {
                // A pair with no ticker shows zero price, legal price and change in neutral
                // styling. When tickers itself is null, none of these fields are set.
                holder.currencyPrice?.text = String.format("%.2f", 0.00)
                holder.legalCurrency?.text = ConfigManager.getCurrencySymbol() + String.format("%.2f", 0.00)
                holder.changeAmount?.text = String.format("%.2f", 0.00) + "%"
                holder.currencyPrice?.setTextColor(FoxLocalConfig.getNeutralColor(holder.a.context))
                holder.changeAmount?.setBackgroundResource(FoxLocalConfig.getNeutralBackground())
            }
        }

        // 拖动状态有更新时刷新背景，拖动中使用高亮背景
        val dragState = holder.g()
        // Int.MIN_VALUE masks only the highest bit of dragState. When that bit is clear, the
        // dragHandle background is left as it is on this holder.
        if ((dragState and Int.MIN_VALUE) != 0) {
            val background = when {
                (dragState and 2) != 0 -> R.drawable.bg_main_tab
                else -> R.color.transparent
            }
            holder.dragHandle.setBackgroundResource(background)
        }


        // 设置滑动实现
        val swipeLayout = holder.container
        swipeLayout.showMode = SwipeLayout.ShowMode.PullOut

        // 根据编辑状态设置按钮可见性
        if (isEditing){
            // 设置背景
            holder.topping.visibility = View.GONE
            holder.removeButton.setBackgroundResource(R.drawable.bg_red_corner_3)
        }else{
            holder.topping.visibility = View.VISIBLE
            holder.removeButton.setBackgroundResource(R.drawable.bg_red_corner_3_right)
        }


        // 设置置顶按钮点击事件
        holder.topping.setOnClickListener {
            // The item is moved to index 0 before the listeners run, so onMoveListener sees the
            // new order.
            r(position, 0)
            v()
            m0()
            onMoveListener()
        }

        // 设置移除按钮点击事件
        holder.removeButton.setOnClickListener {
            onRemoveListener(getItem(position)?.symbol)
            v()
            // The symbol is read and passed to onRemoveListener before removeAt, because
            // afterwards getItem(position) would return the following row's pair.
            items.removeAt(position)
            v0(position)
        }

        // 设置拖动手柄点击跳转事件
        holder.dragHandle.setOnClickListener { it->
            QuotationActivity.launch(it.context, items[position].symbol)
        }
    }

    override fun D(holder: FoxCoinViewHolder, position: Int, x: Int, y: Int): Boolean {
        // While editing, no touch point can start a drag, so rows can only be changed with the
        // buttons.
        if (this.isEditing) {
            return false
        }
        return ViewUtils.isPointInView(
            holder.dragHandle,
            x - (holder.container.left + (holder.container.translationX + 0.5f).toInt()),
            y - (holder.container.top + (holder.container.translationY + 0.5f).toInt())
        )
    }

    override fun z0(parent: ViewGroup, viewType: Int): FoxCoinViewHolder {
        return FoxCoinViewHolder.create(parent)
    }

    override fun W(): MutableList<Int> {
        return mItemManger.W()
    }

    override fun a0(layout: SwipeLayout?) {
        mItemManger.a0(layout)
    }

    override fun b0(holder: FoxCoinViewHolder?, position: Int): k_2? {
        return null
    }

    override fun b(): Attributes.Mode {
        return mItemManger.b();
    }

    override fun T(layout: SwipeLayout?) {
        mItemManger.T(layout)
    }

    override fun r(fromPosition: Int, toPosition: Int) {
        // The item is taken out first and then inserted at toPosition in the shortened list, so
        // [A, B, C] with r(2, 0) becomes [C, A, B].
        val item = items[fromPosition]
        items.remove(item)
        items.add(toPosition, item)
    }

    override fun d(fromPosition: Int, toPosition: Int, result: Boolean) {
        onMoveListener()
        m0()
    }

    override fun v() {
        mItemManger.v()
    }

    override fun G(mode: Attributes.Mode?) {
        // A null mode falls back to Single.
        mItemManger.G(mode ?: Attributes.Mode.Single)
    }

    override fun C(position: Int): Boolean {
        return mItemManger.C(position)
    }

    override fun E(): MutableList<SwipeLayout> {
        return mItemManger.E()
    }

    /**
     * Every drop position is accepted.
     */
    override fun U(draggingPosition: Int, dropPosition: Int): Boolean {
        return true
    }

    override fun k(position: Int): Int {
        return R.id.container
    }

    override fun z(position: Int) {
        mItemManger.z(position)
    }

    override fun c(position: Int) {
        m0()
    }

    override fun h(position: Int) {
        mItemManger.h(position)
    }

    override fun h0(position: Int): Long {
        // The id comes from the pair symbol, so a row keeps its id after being moved.
        return items[position].symbol.hashCode().toLong()
    }
}
