/*
 * Shows the wallet's assets in a list where each row has a switch that shows or hides that asset.
 * The rows come from the shared `WalletAssetRepository` live data. Flipping a switch opens a
 * loading dialog and asks `WalletManagementViewModel` to show or hide the asset. When that view
 * model posts an operation result, the dialog is closed and `WalletViewModel` is asked to fetch
 * the assets again.
 */
package com.valroto.one.wallet.ui

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import d.e.a.cache.ComponentCache
import app.dialog2.LoadingDialog
import app.ui.util.getActivityViewModel
import app.wallet2.WalletAssetRepository
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.wallet.R
import com.valroto.one.wallet.viewmodel.WalletManagementViewModel
import com.valroto.one.wallet.viewmodel.WalletViewModel

class WalletManagementActivity : BaseActivity() {

  private val mActionBar by lazy { findViewById<BackActionBar>(R.id.action_bar) }
  private val mCoinList by lazy { findViewById<RecyclerView>(R.id.recyclerview) }

  val mWalletManagementViewModel by lazy { getActivityViewModel(WalletManagementViewModel::class.java) }
  val mWalletViewModel by lazy { getActivityViewModel(WalletViewModel::class.java) }
  val adapter = WalletManagementAdapter()

  override fun getLayoutId() = R.layout.activity_wallet_management

  override fun initView() {
    // The observer follows this activity's lifecycle, and a null list clears the adapter instead
    // of being skipped.
    ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.observe(this, Observer {
      adapter.setItems(it ?: emptyList())
    })
    // The result value is never looked at, so every result closes the dialog and starts a fetch.
    mWalletManagementViewModel.getOperationResult().observe(this, Observer {
      LoadingDialog.getInstance().dismiss()
      mWalletViewModel.fetchAssets()
    })

    // The position argument is not used here, and the loading dialog stays open until the
    // operation result observer closes it.
    adapter.onCheckChanged = { position, asset, visible ->
      LoadingDialog.getInstance().show(this)
      if (visible) {
        // `assetId` must not be null here, or `!!` throws a `NullPointerException` after the
        // dialog is already showing.
        mWalletManagementViewModel.showAsset(asset.assetId!!)
      } else {
        mWalletManagementViewModel.hideAsset(asset.assetId!!)
      }
    }
  }

  override fun initData() {
    mActionBar.setLeftBigTitle(getString(R.string.title_wallet_management))
    mCoinList.layoutManager = LinearLayoutManager(this)
    mCoinList.adapter = adapter
  }

  companion object Launcher {
    fun start(context: Context) {
      val intent = Intent(context, WalletManagementActivity::class.java)
      // `NEW_TASK` lets `start` be called from a context that is not an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
    }
  }
}
