/*
 * View holder for one wallet coin row. Every child view is looked up once, when the holder is
 * built, so binding code only sets values on these fields. The row sits in a SwipeLayout with a
 * hide button and also has a progress bar and a coin icon with a chain icon. The companion
 * inflates the row layout against the parent without attaching it, leaving attachment to
 * RecyclerView.
 */
package app.wallet.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.valroto.one.component.widget.RoundedImageView
import com.valroto.one.component.widget.RoundedProgressBar
import com.valroto.one.wallet.R

class CoinListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var progressBar: RoundedProgressBar = itemView.findViewById(R.id.progressbar)

    var progressText: TextView = itemView.findViewById(R.id.progress_text)
    var coinSymbol: TextView = itemView.findViewById(R.id.coin_symbol)
    var coinName: TextView = itemView.findViewById(R.id.coin_name)
    var coinCount: TextView = itemView.findViewById(R.id.coin_count)
    var coinPrice: TextView = itemView.findViewById(R.id.coin_price)
    var coinIcon: RoundedImageView = itemView.findViewById(R.id.coin_icon)

    var container: SwipeLayout = itemView.findViewById(R.id.container)
    var btnHide: TextView = itemView.findViewById(R.id.btn_hide)
    /**
     * Declared nullable, so a layout without this id leaves null here, while the non-null fields
     * above throw at construction when their id is missing.
     */
    var topLayer: View? = itemView.findViewById(R.id.top_layer)

    val coinWithChain = itemView.findViewById<View>(R.id.coinWithChain)
    val chainIcon = itemView.findViewById<RoundedImageView>(R.id.chainIcon)

    companion object CoinListHolderFactory {
        fun create(
            parent: ViewGroup,
        ): CoinListViewHolder {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_wallet_coin_list, parent, false).apply {
                    // The return inside apply leaves create with the new holder, so the value of
                    // apply itself is never used.
                    return CoinListViewHolder(this);
                }
        }
    }
}
