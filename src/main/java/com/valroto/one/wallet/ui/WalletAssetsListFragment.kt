/*
 * Shows the wallet's asset list, switching between the RecyclerView and an empty view whose button
 * leads to deposit. Rows come from pendingAssetsLiveData and the gauge's reference asset from
 * assetLiveData, both on the WalletAssetRepository taken from ComponentCache; edit mode follows
 * WalletViewModel.visible. Hiding an asset runs as a loop. The adapter's callback shows a loading
 * dialog and asks WalletManagementViewModel to hide the asset. The operation result then closes
 * the dialog and calls fetchAssets to reload.
 */
package com.valroto.one.wallet.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvp.BindingFragment
import d.e.a.cache.ComponentCache
import app.ui.util.getFragmentActivityViewModel
import app.dialog2.LoadingDialog
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.viewmodel.WalletManagementViewModel
import com.valroto.one.wallet.viewmodel.WalletViewModel
import app.wallet2.WalletAssetRepository
import app.wallet.databinding.WalletListBinding

class WalletAssetsListFragment : BindingFragment<WalletListBinding>() {
    override fun getLayoutId(): Int =
        R.layout.fragment_wallet_list

    override fun onReady() {

        binding.noDataButton.setOnClickListener(DepositClickListener)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Observing with the fragment as owner ties these updates to its lifecycle.
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).pendingAssetsLiveData.observe(this) {
            showAssets(it)
        }
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetLiveData.observe(this) {

            adapter.updateSelectedAsset(it)
        }

        mWalletViewModel?.visible?.observe(this) { visible -> adapter.setEditMode(visible) }
        // Every emitted result, whatever its content, dismisses the loading dialog and reloads
        // assets, since the value is never inspected.
        mWalletManagementViewModel?.getOperationResult()?.observe(this) {
            LoadingDialog.getInstance().dismiss()
            mWalletViewModel?.fetchAssets()
        }
        // assetId must be non-null here, because !! throws otherwise.
        adapter.onCheckChanged = {
            LoadingDialog.getInstance().show(activity)
            mWalletManagementViewModel?.hideAsset(it.assetId!!)
        }
    }

    /**
     * Created with the fragment, before onReady attaches it, so the callbacks and observers set
     * there all target this one instance.
     */
    private var adapter = WalletAssetsListAdapter()

    private fun showAssets(assets: List<FoxWalletAssetBean>?) {
        // Null and empty lists both show the no-data view and leave the adapter's items as they
        // were.
        if (assets.isNullOrEmpty()) {
            showNoData()
        } else {
            showRecyclerView()
            adapter.items = assets
            adapter.notifyDataSetChanged()
        }
    }

    private fun showRecyclerView() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.noDataView.visibility = View.GONE
    }

    private fun showNoData() {
        binding.recyclerView.visibility = View.GONE
        binding.noDataView.visibility = View.VISIBLE
    }

    /**
     * 设置余额资产在钱包中的显示或者隐藏
     */
    fun setBalanceVisible(visible: Boolean) {
        adapter.updateBalanceVisible(visible)
    }


    /**
     * Holds no state, so a single object serves as the listener; it takes the context from the
     * clicked view.
     */
    object DepositClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            WalletDepositActivity.launch(v.context)
        }
    }

    /**
     * Resolved on first use from the host activity, so they are shared with it. A null result
     * makes the ?. calls above do nothing.
     */
    private val mWalletViewModel: WalletViewModel? by lazy { this.getFragmentActivityViewModel(WalletViewModel::class.java) }
    private val mWalletManagementViewModel: WalletManagementViewModel? by lazy { this.getFragmentActivityViewModel(WalletManagementViewModel::class.java) }
}
