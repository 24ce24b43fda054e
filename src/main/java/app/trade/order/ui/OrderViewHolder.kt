/*
 * Fills one row of a RecyclerView order list from either a smart order or a plain trade order. It
 * shows the side, the pair symbols, the amounts, the prices, the timestamp and a status label.
 * Both bind methods fetch the trading pair from the cached MarketDataSource so they can fill in
 * base and quote symbols when the display symbol can't be split. Each then picks dim or highlight
 * text colours from the order's state. Views are looked up once per holder, and the companion's
 * date and time formatters are shared by every holder.
 */
package app.trade.order.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import d.e.a.cache.ComponentCache
import app.util2.NumberParser
import app.util.formatNumber
import app.ui.util.getCompatColor
import app.util.fromDotDecimalPoint
import com.valroto.one.market.MarketDataSource
import com.valroto.one.market.R
import com.valroto.one.model.OrderState
import com.valroto.one.model.OrderType
import com.valroto.one.order.model.SmartTradeOrder
import com.valroto.one.order.model.TradeOrder
import java.text.SimpleDateFormat
import java.util.Date

class OrderViewHolder(view:View) : RecyclerView.ViewHolder(view) {

    /**
     * Each view is found once when the holder is built, and the same references are reused every
     * time a recycled row is bound again.
     */
    var coinPairSymbol = this.itemView.findViewById<TextView>(R.id.trade_coin_pair_symbol)
    var buySell = this.itemView.findViewById<TextView>(R.id.buy_sell)
    var orderState = this.itemView.findViewById<TextView>(R.id.order_state)
    var orderStrategy = this.itemView.findViewById<TextView>(R.id.order_strategy)
    var orderTotal = this.itemView.findViewById<TextView>(R.id.order_total)
    var orderTotalSymbol = this.itemView.findViewById<TextView>(R.id.order_total_symbol)
    var orderVolume= this.itemView.findViewById<TextView>(R.id.order_volume)
    var orderVolumeSymbol = this.itemView.findViewById<TextView>(R.id.order_volume_symbol)
    var orderPrice = this.itemView.findViewById<TextView>(R.id.order_price)
    var orderPriceSymbol = this.itemView.findViewById<TextView>(R.id.order_price_symbol)
    var orderAvgPrice = this.itemView.findViewById<TextView>(R.id.order_avg_price)
    var orderAvgPriceSymbol = this.itemView.findViewById<TextView>(R.id.order_avg_price_symbol)
    var orderTime= this.itemView.findViewById<TextView>(R.id.order_time)
    var orderDate= this.itemView.findViewById<TextView>(R.id.order_date)
    var mainPanel=this.itemView.findViewById<View>(R.id.main_panel)
    var morePanel=this.itemView.findViewById<View>(R.id.more_panel)

    /**
     * Greys the row's value fields but not the symbol labels. The side label is greyed only when
     * colorForBuySell is true, so a finished trade order keeps its red or green side colour while
     * cancelled rows lose it.
     */
    private fun dimFields(colorForBuySell: Boolean){
        applyDimColor(orderState)
        applyDimColor(orderStrategy)
        applyDimColor(coinPairSymbol)
        applyDimColor(orderTotal)
        applyDimColor(orderPrice)
        applyDimColor(orderDate)
        applyDimColor(orderTime)
        applyDimColor(orderAvgPrice)
        applyDimColor(orderVolume)
        if(colorForBuySell){
            applyDimColor(buySell)
        }
    }

    /**
     * Leaves buySell alone, so the red or green already set by the binder stays visible on pending
     * and done rows.
     */
    private fun highlightFields(){
        applyHighlightColor(orderState)
        applyHighlightColor(orderStrategy)
        applyHighlightColor(coinPairSymbol)
        applyHighlightColor(orderTotal)
        applyHighlightColor(orderPrice)
        applyHighlightColor(orderDate)
        applyHighlightColor(orderTime)
        applyHighlightColor(orderAvgPrice)
        applyHighlightColor(orderVolume)
    }

    private fun applyDimColor(textView: TextView){
        textView.setTextColor(getCompatColor(textView.resources, R.color.f1_text_2_lightgray))
    }

    private fun applyHighlightColor(textView: TextView){
        textView.setTextColor(getCompatColor(textView.resources, R.color.f1_text_1_white))
    }

    /**
     * Derives the pair symbols, fills the side-specific amount columns, then sets state, prices
     * and time. The status step runs after the amount step, and it either greys the fields or sets
     * them back to white.
     */
    fun bindSmartOrder(order:SmartTradeOrder){
        orderStrategy?.text = order.strategy.name
        val dataSource=ComponentCache.getOrCreate(MarketDataSource::class.java)
        val pair=dataSource.getPair(order.symbol)
        // For example, "BTC/USDT" splits into BTC and USDT. A value without a slash gives one
        // element, so both symbols fall back to the pair from the data source, or to "" when that
        // pair or its symbols are unknown.
        val symbols = order.displaySymbol.split("/")
        var baseSymbol = if(symbols.size>1 && !TextUtils.isEmpty(symbols[0])){
            symbols[0]
        }else{
            val base = pair?.base?.symbol
            if (base.isNullOrEmpty()) "" else base
        }
        var quoteSymbol = if(symbols.size>1 && !TextUtils.isEmpty(symbols[1])){
            symbols[1]
        }else{
            val quote = pair?.quote?.symbol
            if (quote.isNullOrEmpty()) "" else quote
        }
        // If no base symbol could be found, the raw display symbol is shown instead.
        coinPairSymbol?.text = if (baseSymbol.isNullOrEmpty()) order.displaySymbol else baseSymbol
        val isSell = order.side == "ASK"
        if (isSell){
            buySell?.text = itemView.context.getString(R.string.sell)
            buySell?.setTextColor(getCompatColor(itemView.resources, R.color.f1_red))
            // For a sell, the total column shows obtainedAmount as given. The volume column shows
            // filled over ordered amount, with a dash in place of the filled part when
            // obtainedAmount parses to zero, giving for example "- / 2.5".
            orderTotal?.text = order.obtainedAmount.fromDotDecimalPoint()
            val filledAmount = NumberParser.parseDouble(order.obtainedAmount.fromDotDecimalPoint())
            orderVolume?.text = "${if(filledAmount==0.0) "-" else order.filledAmount.fromDotDecimalPoint()} / ${order.amount.fromDotDecimalPoint()}"
        }else{
            buySell?.text = itemView.context.getString(R.string.buy)
            buySell?.setTextColor(getCompatColor(itemView.resources, R.color.f1_green))
            // For a buy, the total is computed as obtainedAmount times averagePrice. For example,
            // 0.5 × 200 = 100 is shown as "100 / amount", and a zero product shows a dash instead.
            val filledAmount = NumberParser.parseDouble(order.obtainedAmount.fromDotDecimalPoint())
            val avgPrice = NumberParser.parseDouble(order.averagePrice.fromDotDecimalPoint())
            val volume = filledAmount * avgPrice
            orderTotal?.text = "${if(volume==0.0) "-" else volume.formatNumber()} / ${order.amount.fromDotDecimalPoint()}"
            orderVolume?.text = order.obtainedAmount.fromDotDecimalPoint()
        }
        orderTotalSymbol?.text = quoteSymbol
        orderVolumeSymbol?.text = baseSymbol
        // 0/1: pending, 2: done, 3-5: cancelled; other codes leave the state untouched
        when(order.status){
            0, 1 ->{
                orderState?.text = itemView.context.getString(R.string.status_pending)
                highlightFields()
            }

            2 ->{
                orderState?.text = itemView.context.getString(R.string.status_done)
                highlightFields()
            }

            3, 4, 5 ->{
                orderState?.text = itemView.context.getString(R.string.status_cancel)
                dimFields(true)
            }
        }
        // An empty price, or one that parses to zero, is shown as "-". The average price below
        // follows the same rule.
        orderPrice?.text = if(order.price.isNotEmpty() && NumberParser.parseDouble(order.price.fromDotDecimalPoint()) != 0.0) order.price.fromDotDecimalPoint() else "-"
        orderPriceSymbol?.text = quoteSymbol
        orderAvgPrice?.text = if(order.averagePrice.isNotEmpty() && NumberParser.parseDouble(order.averagePrice.fromDotDecimalPoint()) != 0.0) order.averagePrice.fromDotDecimalPoint() else "-"
        orderAvgPriceSymbol?.text = quoteSymbol
        // A createdAt of 0 counts as unset, and the time and date texts are then left as they
        // were.
        if (order.createdAt != 0L){
            orderTime?.text = timeFormat.format(Date(order.createdAt))
            orderDate?.text = dateFormat.format(Date(order.createdAt))
        }
    }

    /**
     * Works like bindSmartOrder, but it takes the strategy label from the order type and decides
     * the state from the state value plus the remaining quantities.
     */
    fun bindTradeOrder(order: TradeOrder){
        if (order.side=="ASK"){
            buySell?.text = itemView.context.getString(R.string.sell)
            buySell?.setTextColor(getCompatColor(itemView.resources, R.color.f1_red))
            // For a sell, the volume column shows filled amount over filled plus remaining amount.
            // For example, filled 1.5 and remaining 0.5 give "1.5 / 2" after formatting.
            val filledAmount =NumberParser.parseDouble(order.filledAmount.fromDotDecimalPoint())
            val funds = filledAmount+ NumberParser.parseDouble(order.remainingAmount.fromDotDecimalPoint())
            orderTotal.text = order.filledFund.fromDotDecimalPoint()
            orderVolume?.text = "${order.filledAmount.fromDotDecimalPoint()} / ${funds.formatNumber()}"
        }else{
            buySell.text = itemView.context.getString(R.string.buy)
            buySell.setTextColor(getCompatColor(itemView.resources, R.color.f1_green))
            // For a buy, the total column shows filled fund over filled plus remaining fund. For
            // example, filled 40 and remaining 60 give "40 / 100" after formatting.
            val filledFunds =NumberParser.parseDouble(order.filledFund.fromDotDecimalPoint())
            val funds = filledFunds+ NumberParser.parseDouble(order.remainingFund.fromDotDecimalPoint())
            orderTotal?.text = "${order.filledFund.fromDotDecimalPoint()} / ${funds.formatNumber()}"
            orderVolume?.text = order.filledAmount.fromDotDecimalPoint()
        }

        // The order type is uppercased before it is compared with LIMIT's typeValue. Any type that
        // doesn't match is labelled as a market order.
        val ot=if(OrderType.LIMIT.typeValue.contentEquals(order.type.uppercase())) R.string.order_type_limit else R.string.order_type_market
        orderStrategy?.text = itemView.context.getString(ot)

        val dataSource=ComponentCache.getOrCreate(MarketDataSource::class.java)
        val pair=dataSource.getPair(order.symbol)
        // displaySymbol can be null here, and then both symbols fall back to the data source pair.
        val symbols = order.displaySymbol?.split("/")
        var baseSymbol = if(symbols!=null && symbols.size>1 && !TextUtils.isEmpty(symbols[0])){
            symbols[0]
        }else{
            val base = pair?.base?.symbol
            if (base.isNullOrEmpty()) "" else base
        }
        var quoteSymbol = if(symbols!=null && symbols.size>1 && !TextUtils.isEmpty(symbols[1])){
            symbols[1]
        }else{
            val quote = pair?.quote?.symbol
            if (quote.isNullOrEmpty()) "" else quote
        }

        // Unlike the smart-order path, this falls back to the raw symbol rather than the display
        // symbol.
        coinPairSymbol?.text = if (baseSymbol.isNullOrEmpty()) order.symbol else baseSymbol
        orderPrice?.text = if(!TextUtils.isEmpty(order.price) && NumberParser.parseDouble(order.price.fromDotDecimalPoint()) != 0.0) order.price.fromDotDecimalPoint() else "-"
        orderPriceSymbol?.text = quoteSymbol
        orderAvgPrice?.text = if(!TextUtils.isEmpty(order.averagePrice) && NumberParser.parseDouble(order.averagePrice.fromDotDecimalPoint()) != 0.0) order.averagePrice.fromDotDecimalPoint() else "-"
        orderAvgPriceSymbol?.text = quoteSymbol
        orderTotalSymbol?.text = quoteSymbol
        orderVolumeSymbol?.text = baseSymbol

        // There is no zero check here, so createdAt is always formatted, as epoch milliseconds.
        with(order.createdAt) {
            orderDate.text = dateFormat.format(Date(this))
            orderTime.text = timeFormat.format(Date(this))
        }
        when {
            order.state == OrderState.PENDING.stateValue -> {
                orderState?.text = itemView.context.getString(R.string.status_pending)
               highlightFields()
            }
            order.state == OrderState.DONE.stateValue -> {
                // A DONE order with nothing left in either remaining fund or remaining amount is
                // shown as done and keeps its side colour. Any leftover, such as a remainingAmount
                // of 0.3, makes it show as cancelled instead.
                if (NumberParser.parseDouble(order.remainingFund.fromDotDecimalPoint())+ NumberParser.parseDouble(order.remainingAmount.fromDotDecimalPoint()) == 0.0) {
                    orderState?.text = itemView.context.getString(R.string.status_done)
                    dimFields(false)
                } else {
                    orderState?.text = itemView.context.getString(R.string.status_cancel)
                    dimFields(true)
                }
            }
            else -> {
                // Every state other than pending or done is shown as cancelled.
                orderState?.text = itemView.context.getString(R.string.status_cancel)
                dimFields(true)
            }
        }
    }

    companion object{
        /**
         * Month.day and 24-hour time patterns, built with the default locale and time zone and
         * shared by all holders.
         */
        val dateFormat=SimpleDateFormat("MM.dd")
        val timeFormat=SimpleDateFormat("HH:mm:ss")
        fun create(parent: ViewGroup):OrderViewHolder{
            // Passing false for attachToRoot lets the RecyclerView attach the row itself, while
            // the parent still supplies the layout params.
            val kView = LayoutInflater.from(parent.context).inflate(R.layout.item_trade_order, parent, false)
            return OrderViewHolder(kView)
        }
    }

}
