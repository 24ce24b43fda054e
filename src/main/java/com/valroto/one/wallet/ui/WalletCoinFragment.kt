/*
 * Shows one asset's balance, its fiat value and a paged list of its snapshots, with pending
 * on-chain rows placed ahead of them and grouped under date headers. Data comes from the asset
 * repository and from two view models obtained through getFragmentActivityViewModel. onReady
 * registers its observers first and only then starts the initial loads, so every result reaches
 * the adapter. Pull-to-refresh reloads the asset, the first snapshot page and the pending rows,
 * while load-more asks for further pages until pagination reports that none are left. isLoaded is
 * set by the first snapshot result, and onResume reloads only after it is true.
 */
package com.valroto.one.wallet.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvp.BindingFragment
import d.e.a.cache.ComponentCache
import com.valroto.one.component.divider.DividerBuilder
import app.image.ImageLoaderHolder
import app.util2.DensityUtils
import app.util2.NumberParser
import app.ui.util.getCompatColor
import app.ui.util.getFragmentActivityViewModel
import app.util.formatPercent
import app.wallet2.WalletAssetRepository
import app.wallet.databinding.WalletCoinBinding
import app.wallet.view.SnapshotAdapter
import com.valroto.one.config.ConfigManager
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.model.OnChainSnapshotBean
import com.valroto.one.wallet.model.WalletSnapshotBean
import com.valroto.one.wallet.viewmodel.WalletAssetViewModel
import com.valroto.one.wallet.viewmodel.WalletSnapshotViewModel
import com.valroto.one.withdraw.WalletWithdrawActivity
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date

class WalletCoinFragment : BindingFragment<WalletCoinBinding>() {

    override fun getLayoutId(): Int =
        R.layout.fragment_wallet_coin

    var isLoaded = false

    /**
     * Reads saved state first, then arguments, and falls back to an empty id when neither holds a
     * value.
     */
    val assetId: String by lazy {
        savedState?.getString(ARG_ASSET_ID) ?: arguments?.getString(ARG_ASSET_ID) ?: ""
    }

    val snapshotAdapter = SnapshotAdapter()

    val mWalletAssetViewModel by lazy {
        getFragmentActivityViewModel(this, WalletAssetViewModel::class.java)
    }

    val mWalletSnapshotViewModel by lazy {
        getFragmentActivityViewModel(this, WalletSnapshotViewModel::class.java)
    }

    override fun onReady() {
        binding.recyclerview.layoutManager =
            LinearLayoutManager(activity ?: FoxRuntime.application)
        // The adapter lists the pending (on-chain) rows first, then the WalletSnapshotBean items.
        // createdAt is parsed as epoch milliseconds and shown as yyyy/MM/dd in the default time zone.
        val builder = DividerBuilder.Builder(object : DividerBuilder.GroupNameProvider {
            // Positions map to the pending rows first and then to the snapshot items. With 2
            // pending rows, position 1 uses pendings[1].createdAt, and position 3 uses snapshot
            // item 1, whose createdAt string is parsed to a long by NumberParser.
            override fun getGroupName(position: Int): String {
                val pendings = snapshotAdapter.onChainSnapshots
                return dateFormat.format(
                    Date(
                        if (position < pendings.size) pendings[position].createdAt else NumberParser
                            .toLong((snapshotAdapter.getItems()[position - pendings.size] as WalletSnapshotBean).createdAt)
                    )
                )
            }
        }).setDivideHeight(DensityUtils.dpToPx(1F)).setDivideMargin(DensityUtils.dpToPx(20F))
            .setTextWidth(DensityUtils.dpToPx(68F)).setDivideColor(Color.parseColor("#1affffff"))
            .setGroupHeight(DensityUtils.dpToPx(24F)).setGroupBackground(Color.parseColor("#494a58"))
            .setTextSideMargin(DensityUtils.dpToPx(20F))
            .setGroupTextSize(DensityUtils.dpToPx(12F))
        binding.recyclerview.addItemDecoration(
            builder.setGroupTextColor(getCompatColor(resources, R.color.f1_text_3_white_alpha_66))
                .build()
        )
        binding.recyclerview?.adapter = snapshotAdapter
        binding.refreshLayout?.setEnableLoadMore(true)
        // With auto load-more turned off, the next page is requested only when the user pulls up
        // at the end of the list.
        binding.refreshLayout?.setEnableAutoLoadMore(false)
        ComponentCache.getOrCreate(WalletAssetRepository::class.java)
            .observeAsset(assetId, this, {
                renderAsset(it)
            })
        // Every snapshot result stops both the refresh and the load-more indicators, because the
        // observer cannot tell which of the two started the request.
        mWalletSnapshotViewModel?.snapshots?.observe(this, {
            binding.refreshLayout?.finishRefresh()
            binding.refreshLayout?.finishLoadMore()
            isLoaded = true
            renderSnapshots(it)
        })
        // A null pending list is ignored, so the rows already shown are kept rather than cleared.
        mWalletSnapshotViewModel?.onChainSnapshots?.observe(this, {
            if(it != null){
                renderPendings(it)
            }
        })
        mWalletSnapshotViewModel?.loadPendingSnapshots(assetId)
        // Once pagination reports no next page, load-more is turned off. The refresh handler turns it
        // back on before reloading.
        mWalletSnapshotViewModel?.pagination?.observe(this, {
            if (it != null && !it.isHasNext) {
                binding.refreshLayout?.setEnableLoadMore(false)
            }
        })
        binding.refreshLayout?.setOnRefreshListener {
            binding.refreshLayout?.setEnableLoadMore(true)
            mWalletAssetViewModel?.loadWalletAsset(assetId)
            mWalletSnapshotViewModel?.refreshForAsset(assetId)
            mWalletSnapshotViewModel?.loadPendingSnapshots(assetId)
        }
        binding.refreshLayout?.setOnLoadMoreListener {
            // Each pull at the end of the list requests the next page of snapshots for the same
            // asset.
            mWalletSnapshotViewModel?.loadAssetSnapshots(assetId)
        }
        binding.walletWithdraw.setOnClickListener {
            WalletWithdrawActivity.startWithAsset(
                activity ?: FoxRuntime.application,
                assetId
            )
        }
        binding.walletDeposit.setOnClickListener {
            WalletDepositActivity.startWithAssetId(
                activity ?: FoxRuntime.application,
                assetId
            )
        }
        mWalletAssetViewModel?.loadWalletAsset(assetId)
        mWalletSnapshotViewModel?.refreshForAsset(assetId)
    }

    private fun renderSnapshots(list: List<WalletSnapshotBean>?) {
        // A null list clears the adapter, so rows from an earlier result are not left on screen.
        snapshotAdapter.setItems(list ?: emptyList())
        snapshotAdapter.notifyDataSetChanged()
    }

    private fun renderAsset(asset: FoxWalletAssetBean?) {
        asset?.let {
            it.icon?.let { url -> ImageLoaderHolder.loadUrl(binding.icon, url) }
            // The chain icon is hidden only when the asset's id equals its chain's asset id. A
            // null assetId makes the check false, so the chain icon is shown.
            if (it.assetId?.contentEquals(it.chain?.assetId ?: "") == true) {
                binding.chainIcon.visibility = View.GONE
            } else {
                it.chain?.icon?.let { url -> ImageLoaderHolder.loadUrl(binding.chainIcon, url) }
                binding.chainIcon.visibility = View.VISIBLE
            }
            val numberFormat =
                NumberFormat.getInstance()
            // Allows up to 16 fraction digits so that small balances such as 0.00000001 are not
            // rounded to 0. Grouping and separators follow the default locale.
            numberFormat.maximumFractionDigits = 16
            binding.amount?.text = numberFormat.format(it.balance)
            // The fiat value is price × balance, converted to the configured currency and prefixed
            // with its symbol. For example, price 2 and balance 3 give 6 before conversion.
            binding.totalPrice?.text =
                ConfigManager.currencySymbol + ConfigManager.convertToCurrency(it.price * it.balance)
                    .formatPercent()
            snapshotAdapter.setAsset(it)
        }
    }

    private fun renderPendings(pendings: List<OnChainSnapshotBean>) {
        // Replaces the pending rows as a whole. getGroupName uses the size of this list to offset
        // snapshot positions, so headers change along with it.
        snapshotAdapter.onChainSnapshots = pendings
        snapshotAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        if (isLoaded) {
            mWalletAssetViewModel?.loadWalletAsset(assetId)
            mWalletSnapshotViewModel?.refreshForAsset(assetId)
        }
    }

    /**
     * One formatter is shared by every group header built in getGroupName.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd")

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(ARG_ASSET_ID, assetId)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val ARG_ASSET_ID = "asset_id"
        /**
         * The id travels in the arguments so that it survives recreation. A null id is stored as
         * null and read back as an empty id by the assetId getter.
         */
        fun newInstance(assetId: String?): WalletCoinFragment {
            val fragment = WalletCoinFragment()
            val args = Bundle()
            args.putString(ARG_ASSET_ID, assetId)
            fragment.arguments = args
            return fragment
        }
    }
}
