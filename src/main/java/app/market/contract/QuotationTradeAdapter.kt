/*
 * Binds each Trade in the list to a QuotationTradeItem row, which builds its own view in create
 * and fills it in bind.
 */
package app.market.contract

import android.view.ViewGroup
import com.valroto.one.common.adapter.BaseListAdapter
import com.valroto.one.model.Trade
import com.valroto.one.quotation.QuotationTradeItem

class QuotationTradeAdapter : BaseListAdapter<Trade, QuotationTradeItem>() {
    override fun onBindViewHolder(holder: QuotationTradeItem, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotationTradeItem {
        return QuotationTradeItem.create(parent)
    }
}
