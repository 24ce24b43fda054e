/*
 * Hosts two fragments for one asset in a single container and switches between a coin view and an
 * analysis view. The asset id is read from saved state first, then from the launching intent, and
 * is saved again in onSaveInstanceState, so fragments rebuilt after recreation get the same id.
 * initData has to set assetId before either fragment is first read, because their lazy
 * initializers pass it to newInstance. The action bar title follows the asset's symbol from the
 * shared repository. Its info button opens a web page whose address is built from the asset id.
 */
package com.valroto.one.wallet.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.web.navigation.WebRouterRegistry
import d.e.a.cache.ComponentCache
import app.dialog.OneButtonDialog
import app.wallet2.WalletAssetRepository
import app.wallet.databinding.ActivityWalletCoinBinding
import com.valroto.one.analyze.WalletAnalyzeFragment
import com.valroto.one.delegate.BindingActivity
import com.valroto.one.http.HostManager
import com.valroto.one.wallet.R

class WalletCoinActivity :
    BindingActivity<ActivityWalletCoinBinding>() {

    override fun getLayoutId(): Int =
        R.layout.activity_wallet_coin

    var assetId: String? = null

    override fun initData() {
        // Saved state takes priority over the intent extra, so a recreated activity keeps the id
        // it had when it was saved.
        assetId = savedState?.getString(assetExtraKey) ?: intent?.extras?.getString(assetExtraKey)

        binding.actionBar.setRightButtonVisibility(true)
        binding.actionBar.setRightImageResource(R.drawable.ic_info)
        binding.actionBar.onRightButtonClick = {
            val dialog = OneButtonDialog(this)
            val str = getString(R.string.info)
            dialog.setButtonWithAction(str) {
                dialog.dismiss()
                // The "{asset-id}" placeholder is filled with assetId.toString(), so a null id is
                // inserted as the text "null".
                WebRouterRegistry.openWebApp(
                    this@WalletCoinActivity,
                    HostManager.getWebUrlAssetInfo().replace("{asset-id}", assetId.toString())
                )
            }
            dialog.show()
        }

        binding.analyzeSwitch.setOnClickListener {
            // currentMode records which fragment is visible. Each click swaps the fragments'
            // visibility, the icon and the mode together, so the three stay in step.
            currentMode = if (currentMode == coinMode) {
                supportFragmentManager.beginTransaction().show(analyzeFragment).hide(coinFragment)
                    .commit()
                binding.analyzeSwitch.setImageResource(R.drawable.ic_pie_chart_checked)
                analyzeMode
            } else {
                supportFragmentManager.beginTransaction().hide(analyzeFragment).show(coinFragment)
                    .commit()
                binding.analyzeSwitch.setImageResource(R.drawable.ic_pie_chart)
                coinMode
            }
        }

        ComponentCache.getOrCreate(WalletAssetRepository::class.java)
            .observeAsset(assetId, this, {
                binding.actionBar.setLeftBigTitle(it?.symbol.orEmpty())
            })
        val transaction = supportFragmentManager.beginTransaction()
        // After recreation the fragment manager already holds both fragments under the tags "coin"
        // and "analyze", and the lazy getters find them by tag. Adding is skipped in that case,
        // and only the visibility is reset to the coin view, which matches currentMode starting as
        // coinMode.
        if (!coinFragment.isAdded) {
            transaction.add(R.id.content_body, coinFragment, "coin")
                .add(R.id.content_body, analyzeFragment, "analyze")
        }
        transaction.hide(analyzeFragment)
            .show(coinFragment)
            .commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(assetExtraKey, assetId)
        super.onSaveInstanceState(outState)
    }

    /**
     * Reuses a restored fragment found by its tag before creating a new one. Reading this before
     * initData has set assetId would bind a new fragment to a null id.
     */
    val coinFragment by lazy {
        supportFragmentManager.findFragmentByTag("coin") as? WalletCoinFragment
            ?: WalletCoinFragment.newInstance(assetId)
    }

    val analyzeFragment by lazy {
        supportFragmentManager.findFragmentByTag("analyze") as? WalletAnalyzeFragment
            ?: WalletAnalyzeFragment.newInstance(assetId)
    }

    val coinMode = 1
    val analyzeMode = 2
    var currentMode = coinMode

    companion object {
        val assetExtraKey: String = WalletCoinActivity::class.java.simpleName + "_asset"

        fun start(context: Context, assetId: String?) {
            val intent = Intent(context, WalletCoinActivity::class.java)
            // NEW_TASK lets callers start this activity from a non-activity context, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(assetExtraKey, assetId)
            context.startActivity(intent)
        }
    }
}
