/*
 * Shows two kinds of wallet snapshot rows in one list: the on-chain snapshots in the
 * onChainSnapshots property, then the regular snapshots kept by the base list. Each row type has
 * its own view holder, chosen from the position. Regular rows also get the asset set through
 * setAsset, whose price is used to show a fiat value.
 */
package app.wallet.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.common.adapter.BaseListAdapter
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.model.OnChainSnapshotBean
import com.valroto.one.wallet.model.WalletSnapshotBean
import com.valroto.one.wallet.ui.WalletOnChainSnapshotItem

/**
 * Lists on-chain snapshots first, then the regular snapshots held in items.
 */
class SnapshotAdapter : BaseListAdapter<WalletSnapshotBean, RecyclerView.ViewHolder>() {
    private var asset: FoxWalletAssetBean? = null

    /**
     * Re-binds every current row so that regular rows pick up the new asset's price. On-chain rows
     * are re-bound too, even though they do not use the asset.
     */
    fun setAsset(asset: FoxWalletAssetBean?) {
        this.asset = asset
        this.notifyItemRangeChanged(0, itemCount)
    }

    var onChainSnapshots: List<OnChainSnapshotBean> = listOf()

    /**
     * Either branch gives the on-chain count plus the base count. For example, 3 on-chain and 4
     * regular snapshots give 7 rows, and no on-chain snapshots give 4.
     */
    override fun getItemCount(): Int =
        if (onChainSnapshots.isEmpty()) super.getItemCount() else onChainSnapshots.size + super.getItemCount()

    // On-chain snapshots are listed before the regular snapshots.
    override fun getItemViewType(position: Int): Int = when {
        // With no on-chain snapshots this bound is -1, so every position becomes TYPE_SNAPSHOT.
        position <= onChainSnapshots.size - 1 -> TYPE_ON_CHAIN
        else -> TYPE_SNAPSHOT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_ON_CHAIN) {
            WalletOnChainSnapshotItem.create(parent)
        } else {
            SnapshotViewHolder.create(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WalletOnChainSnapshotItem -> {
                // On-chain rows start at position 0, so the position indexes the list directly.
                holder.bind(onChainSnapshots[position])
            }
            is SnapshotViewHolder -> {
                // Removes the on-chain offset. For example, with 3 on-chain rows, position 5 maps
                // to items[2]. A null entry skips binding.
                val bean = getItem(position - onChainSnapshots.size)
                bean?.let { holder.bind(it, asset) }
            }
        }
    }

    companion object {

        /**
         * These values only need to differ from each other, because they are compared only inside
         * this adapter.
         */
        private const val TYPE_ON_CHAIN = 1
        private const val TYPE_SNAPSHOT = 0
    }
}
