/*
 * View holder for one row of the coin management list, with icon, symbol, name and price plus a
 * switch. The views are looked up once at construction. The companion inflates the management row
 * layout against the parent without attaching it.
 */
package app.wallet.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.component.widget.RoundedImageView
import com.valroto.one.wallet.R

class CoinManageViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {

    /**
     * These fields take findViewById's platform type, so a missing id gives null here and fails
     * only when the field is first used.
     */
    var icon = itemView.findViewById<RoundedImageView>(R.id.coin_icon)
    var coinSymbol = itemView.findViewById<TextView>(R.id.coin_symbol)
    var coinName = itemView.findViewById<TextView>(R.id.coin_name)
    var coinPrice = itemView.findViewById<TextView>(R.id.coin_price)
    var switch = itemView.findViewById<Switch>(R.id.switch_visible)

    companion object CoinManageHolderFactory {
        fun create(parent: ViewGroup, viewType: Int):CoinManageViewHolder{
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_wallet_management,parent,false).apply {
                return CoinManageViewHolder(this)
            }
        }
    }

}
