/*
 * List adapter for wallet snapshots. Each row is bound with its snapshot and, when assets have
 * been supplied, the asset with the same assetId.
 */
package app.wallet.view

import android.view.ViewGroup
import com.valroto.one.common.adapter.BaseListAdapter
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.model.WalletSnapshotBean

class WalletSnapshotAdapter : BaseListAdapter<WalletSnapshotBean, SnapshotViewHolder>() {

    var assets: List<FoxWalletAssetBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnapshotViewHolder {
        return SnapshotViewHolder.create(parent)
    }

    fun refreshAssets(assets: List<FoxWalletAssetBean>?) {
        this.assets = assets
        // Rebinds every row so each one picks up its matching asset from the new list.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onBindViewHolder(holder: SnapshotViewHolder, position: Int) {
        // The first asset with the same assetId wins; the result is null when assets is null or
        // nothing matches.
        val walletAssetBean: FoxWalletAssetBean? = assets?.firstOrNull {
            getItem(position)?.assetId == it.assetId
        }
        getItem(position)?.let {
            holder.bind(it, walletAssetBean)
        }
    }

}
