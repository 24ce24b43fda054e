/*
 * Binds a saved wallet address to a swipeable list row showing the label, the destination and,
 * when present, its tag. The row's views, including edit and remove, are found once at
 * construction. create inflates the layout without attaching it to the parent.
 */
package app.wallet.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.valroto.one.model.WalletAddress
import com.valroto.one.wallet.R

class WalletAddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val divider = itemView.findViewById<View>(R.id.divider)
    val label = itemView.findViewById<TextView>(R.id.label)
    val address = itemView.findViewById<TextView>(R.id.address)
    val edit = itemView.findViewById<View>(R.id.edit)
    val remove = itemView.findViewById<View>(R.id.remove)
    val contentLayout = itemView.findViewById<View>(R.id.contentLayout)
    val swipeLayout = itemView.findViewById<SwipeLayout>(R.id.swipeLayout)

    fun bind(data: WalletAddress) {
        label.text = data.label
        // With a tag, the address shows on two lines, the destination above and the tag below; an
        // empty or null tag shows only the destination.
        if (TextUtils.isEmpty(data.tag)) {
            address.text = data.destination
        } else {
            address.text = "${data.destination}\n${data.tag}"
        }
        swipeLayout.showMode = SwipeLayout.ShowMode.PullOut
    }

    companion object {
        fun create(parent: ViewGroup) =
            WalletAddressViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wallet_address, parent, false)
            )
    }
}
