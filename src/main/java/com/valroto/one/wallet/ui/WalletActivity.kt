/*
 * Shows a wallet screen with a one-page top pager holding a card fragment, a one-page bottom pager
 * holding an asset list, and an analyze fragment that can replace the wallet content. A mode
 * integer read from the launch intent decides which of the two views shows first. The toolbar icon
 * then switches between them, updating displayMode, fragment visibility and the icon together. A
 * toolbar dialog offers management, snapshot and quick-hide actions, and every management
 * operation result triggers a fresh asset fetch.
 */
package com.valroto.one.wallet.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import d.e.a.cache.ComponentCache
import app.util2.ToastUtils
import app.ui.util.getActivityViewModel
import app.wallet2.WalletAssetRepository
import app.wallet.databinding.WalletActivityBinding
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.valroto.one.analyze.WalletAnalyzeFragment
import com.valroto.one.delegate.BindingActivity
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.viewmodel.WalletManagementViewModel
import com.valroto.one.wallet.viewmodel.WalletViewModel
import com.valroto.one.wallet.widget.WalletDialog
import com.valroto.one.withdraw.WalletWithdrawActivity

class WalletActivity : BindingActivity<WalletActivityBinding>() {
    val walletViewModel: WalletViewModel? by lazy { getActivityViewModel(WalletViewModel::class.java) }

    val managementViewModel by lazy { getActivityViewModel(WalletManagementViewModel::class.java) }

    /**
     * Looking up the "analyze" tag first lets a fragment already held by the fragment manager be
     * reused, so a recreated activity does not end up with a second instance.
     */
    val analyzeFragment by lazy {
        (supportFragmentManager.findFragmentByTag("analyze") as? WalletAnalyzeFragment)
            ?: WalletAnalyzeFragment.newInstance("")
    }

    var walletDialog: WalletDialog? = null

    var displayMode = MODE_CHART

    val walletCardFragment: WalletCardFragment by lazy {
        WalletCardFragment().apply {
            // The card's visibility flag is passed straight to the asset list. Touching
            // walletAssetsListFragment here creates that fragment lazily if it does not exist yet.
            visibilityListener = {
                walletAssetsListFragment.setBalanceVisible(it)
            }
        }
    }
    val walletAssetsListFragment: WalletAssetsListFragment by lazy {
        WalletAssetsListFragment()
    }

    interface VisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wallet
    }

    override fun initData() {
        // The Boolean result is ignored, so assets are refetched after any operation result,
        // whether true or false.
        managementViewModel.getOperationResult().observe(this, Observer<Boolean> {
            walletViewModel?.fetchAssets()
        })
        // Each pager has exactly one page, and getItem returns the same lazily created fragment
        // for it.
        binding.walletTopViewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return walletCardFragment
            }

            override fun getCount(): Int {
                return 1
            }
        }
        binding.walletBottomViewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return walletAssetsListFragment
            }

            override fun getCount(): Int {
                return 1
            }
        }
        // Toggles between the wallet content and the analyze fragment
        binding.imageView.setOnClickListener {
            // MODE_CHART means the wallet content is visible and the analyze fragment is hidden. A
            // click moves to the other mode, so two clicks return to the starting state.
            when (displayMode) {
                MODE_CHART -> {
                    supportFragmentManager.beginTransaction().show(analyzeFragment).commit()
                    binding.walletContent.visibility = View.GONE
                    binding.imageView.setImageResource(R.drawable.ic_pie_chart_checked)
                    displayMode = MODE_LIST
                }
                MODE_LIST -> {
                    supportFragmentManager.beginTransaction().hide(analyzeFragment).commit()
                    binding.walletContent.visibility = View.VISIBLE
                    binding.imageView.setImageResource(R.drawable.ic_pie_chart)
                    displayMode = MODE_CHART
                }
            }
        }
        // The fragment is added under the "analyze" tag only when it is not already added, which
        // keeps the tag lookup above able to find it later.
        val transaction = supportFragmentManager.beginTransaction()
        if (!analyzeFragment.isAdded) {
            transaction.add(R.id.analyzeContent, analyzeFragment, "analyze")
        }
        // displayMode comes from the intent extra set in initView. For example, launch(context,
        // true) stores MODE_LIST, so this branch shows the analyze fragment and hides the wallet
        // content on open.
        if (displayMode == MODE_CHART) {
            transaction.hide(analyzeFragment).commit()
        } else {
            transaction.show(analyzeFragment).commit()
            binding.walletContent.visibility = View.GONE
            binding.imageView.setImageResource(R.drawable.ic_pie_chart_checked)
        }
    }

    override fun initView() {
        // Both a missing intent and a missing extra fall back to MODE_CHART.
        displayMode = intent?.extras?.getInt(EXTRA_TYPE_KEY, MODE_CHART) ?: MODE_CHART
        walletDialog = WalletDialog(this)
        walletDialog?.setOnSettleClickListener {
            WalletManagementActivity.start(this@WalletActivity)
        }
        walletDialog?.setOnTransactionClickListener {
            AllSnapshotsActivity.start(this@WalletActivity)
        }
        // Hides assets worth less than 1 USD
        walletDialog?.setOnQuickHideClickListener {
            val assetIds = ArrayList<String>()
            // The pending assets are read from the repository's LiveData at click time. If that
            // value is null, nothing is hidden, but the toast still appears.
            val value: List<FoxWalletAssetBean>? =
                ComponentCache.getOrCreate(WalletAssetRepository::class.java).pendingAssetsLiveData.value
            value?.forEach {
                // For example, a price of 0.5 USD and a balance of 1.5 give 0.75, which is below
                // 1, so that asset's id is collected.
                if (it.priceUsd * it.balance < 1) {
                    assetIds.add(it.assetId ?: "")
                }
                managementViewModel.hideAssets(*assetIds.toTypedArray())
            }
            ToastUtils.showText(this@WalletActivity, getString(R.string.hide_less_than_1usd_asset))
        }
        binding.button.setOnClickListener {
            WalletDepositActivity.launch(this@WalletActivity)
        }
        binding.secondButton.setOnClickListener {
            WalletWithdrawActivity.start(this@WalletActivity)
        }
        binding.actionBar.setLeftBigTitle(getString(R.string.wallet_overview))
        binding.actionBar.setRightButtonVisibility(true)
        binding.actionBar.setRightImageResource(R.drawable.ic_more)
        binding.actionBar.onRightButtonClick = {
            walletDialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed only while it is showing.
        walletDialog?.takeIf {
            it.isShowing
        }?.dismiss()
    }

    companion object {
        private const val MODE_CHART = 0x01
        private const val MODE_LIST = 0x02
        private const val EXTRA_TYPE_KEY = "type"

        fun getTypeKey() = EXTRA_TYPE_KEY

        fun getListMode() = MODE_LIST

        fun getChartMode() = MODE_CHART

        /**
         * A true openAnalyze stores MODE_LIST, and false stores MODE_CHART. The new-task flag
         * allows a Context that is not an Activity to start this screen.
         */
        fun launch(context: Context, openAnalyze: Boolean) {
            val intent = Intent(context, WalletActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(getTypeKey(), if (openAnalyze) getListMode() else getChartMode())
            context.startActivity(intent)
        }
    }
}
