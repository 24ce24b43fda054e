/*
 * Holds one row of a trade list and fills it from a Trade. create inflates the row without
 * attaching it to the parent, since RecyclerView attaches holders itself. bind sets the price,
 * amount and time text and colours the price by trade side.
 */
package com.valroto.one.quotation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.delegate.config.FoxLocalConfig
import com.valroto.one.market.R
import com.valroto.one.model.Trade
import java.text.SimpleDateFormat
import java.util.Date

class QuotationTradeItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): QuotationTradeItem {
            return QuotationTradeItem(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_quotation_trade, parent, false)
            )
        }

        /**
         * One formatter is shared by all rows and created on first use. It prints hours, minutes
         * and seconds in the device's default time zone.
         */
        val tradeTimeFormat: SimpleDateFormat by lazy {
            SimpleDateFormat("HH:mm:ss")
        }
    }

    val price = itemView.findViewById<TextView>(R.id.price)
    val amount = itemView.findViewById<TextView>(R.id.amount)
    val time = itemView.findViewById<TextView>(R.id.time)

    fun bind(trade: Trade) {
        price.text = trade.price
        amount.text = trade.amount
        // Date takes milliseconds since the epoch, so trade.time is treated as milliseconds.
        time.text = tradeTimeFormat.format(Date(trade.time))

        // Side is compared to ASK ignoring case; ASK uses the rise colour, and any other value
        // uses the fall colour.
        if (trade.side.uppercase().contentEquals("ASK")) {
            price.setTextColor(
                FoxLocalConfig.getRiseColor(
                    itemView.context
                )
            )
        } else {
            price.setTextColor(
                FoxLocalConfig.getFallColor(
                    itemView.context
                )
            )
        }
    }
}
