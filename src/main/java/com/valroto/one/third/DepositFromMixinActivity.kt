package com.valroto.one.third

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.valroto.one.auth.third.MixinAsset
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.component.widget.RoundedImageView
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.viewmodel.WalletAssetViewModel
import com.valroto.one.wallet.widget.CoinSelectBottomWindow
import d.e.a.cache.ComponentCache
import d.e.a.g0.rate.CurrencyRateManager
import app.account.AccountManager
import app.image.ImageLoaderHolder
import app.market.CurrencyRepository
import app.mixin.MixinAssetsViewModel
import app.ui.util.getActivityViewModel
import app.util.formatWithFractionDigits
import app.util.fromDotDecimalPoint
import app.util.useDotDecimalPoint
import app.util.useSystemLocale
import app.util2.LogUtils
import app.util2.NumberParser
import app.wallet2.WalletAssetRepository
import java.util.UUID

class DepositFromMixinActivity : BaseActivity() {
    companion object {
        const val EXTRA_ASSET_ID = "extra_asset_id"

        /**
         * The extra set here is required, because initView() reads it with a non-null assertion
         * and a launch without it throws.
         */
        fun start(activity: Activity, assetId: String) {
            Intent(activity, DepositFromMixinActivity::class.java).run {
                putExtra(EXTRA_ASSET_ID, assetId)
                activity.startActivity(this)
            }
        }
    }

    val actionbar by lazy { findViewById<BackActionBar>(R.id.actionbar) }
    val walletAssetPanel by lazy { findViewById<View>(R.id.walletAssetPanel) }
    val walletAssetIcon by lazy { findViewById<ImageView>(R.id.walletAssetIcon) }
    val walletChainIcon by lazy { findViewById<RoundedImageView>(R.id.walletChainIcon) }
    val walletAssetSymbol by lazy { findViewById<TextView>(R.id.walletAssetSymbol) }
    val walletAssetTotal by lazy { findViewById<TextView>(R.id.walletAssetTotal) }
    val transferAmount by lazy { findViewById<TextView>(R.id.transferAmount) }
    val transferSymbol by lazy { findViewById<TextView>(R.id.transferSymbol) }
    val transferLegal by lazy { findViewById<TextView>(R.id.transferLegal) }
    val amount by lazy { findViewById<EditText>(R.id.amount) }
    val payButton by lazy { findViewById<Button>(R.id.payButton) }

    val mixinViewModel: MixinAssetsViewModel by lazy { getActivityViewModel(MixinAssetsViewModel::class.java) }
    val assetViewModel: WalletAssetViewModel by lazy { getActivityViewModel(WalletAssetViewModel::class.java) }

    val coinSelectPopupWindow: CoinSelectBottomWindow by lazy { CoinSelectBottomWindow(this) }

    var assetId: String = ""
    var asset: MixinAsset? = null
    var rate: Double = 0.0
    /**
     * A new trace is generated on each pay click, so every payment link carries its own trace.
     */
    var traceId = UUID.randomUUID()

    override fun getLayoutId(): Int {
        return R.layout.activity_deposit_from_mixin
    }

    override fun initView() {
        assetId = intent.getStringExtra(EXTRA_ASSET_ID)!!
        mixinViewModel.assetsLiveData.observe(this, object : Observer<List<MixinAsset>> {
            override fun onChanged(it: List<MixinAsset>?) {
                if (it != null) {
                    onAssetsLoaded(it)
                }
            }
        })


        amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button only checks that the field is non-empty, not that the text parses as
                // a number.
                payButton.isEnabled = !TextUtils.isEmpty(s)
                if (!TextUtils.isEmpty(s)) {
                    // The text is normalised to a dot decimal point before splitting, so the
                    // fraction part can be measured whatever separator the locale uses.
                    val input = s.toString().useDotDecimalPoint(9).split(".")
                    if (input.size > 1) {
                        val decimal = input[1]
                        // keep at most 8 fraction digits
                        if (decimal.length > 8) {
                            // For example "1.123456789" becomes "1.12345678". The setText below
                            // fires this watcher again with the shorter text, which passes the
                            // check and updates the labels, so this pass returns without showing
                            // the over-long value.
                            val newDecimal = decimal.substring(0, 8)
                            // The caret position is read before setText and clamped afterwards,
                            // because the text has just become shorter.
                            val selectionEnd = amount.selectionEnd
                            val newValue = input[0] + "." + newDecimal
                            amount.setText(newValue.fromDotDecimalPoint())
                            amount.setSelection(
                                if (selectionEnd > amount.text.length) amount.text.length else selectionEnd
                            )
                            return
                        }
                    }
                    transferAmount.text =
                        s.toString().useDotDecimalPoint().fromDotDecimalPoint()
                    // With no asset selected the price falls back to 0.0, so the fiat label reads
                    // 0.00. For example, 2 units at priceUSD 1.5 give 3.0 USD, which is then
                    // converted to the display currency.
                    val usd = NumberParser.parseDouble(s.toString()) * (asset?.priceUSD ?: 0.0)
                    val legal = ConfigManager.convertToCurrency(CurrencyRepository.usdToCny(usd))
                    transferLegal.text =
                        "${ConfigManager.currencySymbol}${String.format("%.2f", legal)}"
                } else {
                    // An empty field resets both labels to zero.
                    transferAmount.text = "0.00"
                    transferLegal.text = ConfigManager.currencySymbol + "0.00"
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        payButton.setOnClickListener {
            try {
                traceId = UUID.randomUUID()
                // The amount comes from the transferAmount label rather than the edit field, so it
                // reflects the last value the watcher accepted.
                val url = "mixin://pay?asset=${asset?.assetId}&trace=$traceId&amount=${
                    transferAmount.text?.toString()?.useDotDecimalPoint(8)
                }&recipient=${AccountManager.userInfo?.walletId}"
                LogUtils.debug(url)
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                // NEW_TASK is set so the external app opens in its own task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Throwable) {
                // Any Throwable, including having no app that handles the link, ends in this
                // toast.
                showToast("Mixin Messenger not found")
            }
        }

        // Picking a coin clears the field, which makes the watcher zero the labels and disable
        // pay. The badge and balance are then refreshed for the new coin.
        coinSelectPopupWindow.onMixinItemClick = {
            asset = it
            amount.setText("")
            updateAssetUi()
            coinSelectPopupWindow.dismiss()
        }
        coinSelectPopupWindow.setTitle(getString(R.string.choose_a_coin))
    }

    override fun initData() {
        actionbar.setLeftBigTitle(getString(R.string.deposit_from_mixin_title))
        amount.useSystemLocale()
    }

    override fun onResume() {
        super.onResume()
        // Assets are reloaded on every resume, such as when returning from the payment app, so the
        // balances are fresh. The LiveData observer then calls onAssetsLoaded().
        mixinViewModel.loadAssets()
    }

    fun onAssetsLoaded(assets: List<MixinAsset>) {
        // The selected asset, or the one from the intent before any choice, is matched exactly.
        // If none matches, the highest-valued asset is used.
        asset = assets.firstOrNull { it.assetId.contentEquals(asset?.assetId ?: assetId) }
        // highest total value first
        val list = assets.sortedWith(Comparator { o1, o2 ->
            val value1 = o1.priceUSD * o1.balance
            // Each value is price times balance, so a small balance of a costly coin can rank
            // above a large balance of a cheap one.
            val value2 = o2.priceUSD * o2.balance
            when {
                // The order is descending: values 10 and 4 give -1, so 10 sorts first.
                value1 > value2 -> -1
                value1 == value2 -> 0
                else -> 1
            }
        })
        // This fallback runs only when neither the current choice nor the intent's id is among the
        // loaded assets.
        if (asset == null) {
            asset = list.firstOrNull()
        }
        coinSelectPopupWindow.showMixinAssets(list)
        // The panel opens the picker only after the first load, because the list is filled here.
        walletAssetPanel.setOnClickListener { coinSelectPopupWindow.show() }
        updateAssetUi()
    }

    /**
     * Kept as a field so the same instance can be removed later. It only shows a result whose
     * assetId equals the current asset's chainId, so a late load for a coin chosen earlier does
     * not change the badge.
     */
    val assetObserver: Observer<FoxWalletAssetBean> = object : Observer<FoxWalletAssetBean> {
        override fun onChanged(it: FoxWalletAssetBean?) {
            it ?: return
            if (it.assetId?.contentEquals(asset?.chainId ?: "") == true) {
                it.icon?.let { icon ->
                    ImageLoaderHolder.loadUrl(walletChainIcon, icon)
                }
                walletChainIcon.visibility = View.VISIBLE
            }
        }
    }

    fun updateAssetUi() {
        // Detaching first keeps repeated calls from stacking observers, and the observer is
        // attached again below only when the chain asset must be loaded.
        assetViewModel.walletAsset.removeObserver(assetObserver)
        asset?.icon?.let {
            ImageLoaderHolder.loadUrl(
                walletAssetIcon,
                it
            )
        }
        // An asset that is its own chain (assetId equal to chainId) gets no chain badge.
        if (asset?.assetId?.contentEquals(asset?.chainId ?: "") == true) {
            walletChainIcon.visibility = View.GONE
        } else {
            val chainAsset =
                ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(asset?.chainId)
            if (chainAsset == null) {
                assetViewModel.walletAsset.observe(this, assetObserver)
                assetViewModel.loadWalletAsset(asset?.chainId)
            } else {
                chainAsset.icon?.let {
                    ImageLoaderHolder.loadUrl(walletChainIcon, it)
                }
                walletChainIcon.visibility = View.VISIBLE
            }
        }

        transferSymbol.text = asset?.symbol
        walletAssetSymbol.text = asset?.symbol
        walletAssetTotal.text = "${asset?.balance?.formatWithFractionDigits()} ${asset?.symbol}"
        // Tapping the total fills the field with the full balance, which then passes through the
        // watcher, including its fraction trimming.
        walletAssetTotal.setOnClickListener { amount.setText(asset?.balance?.formatWithFractionDigits()) }
        rate = CurrencyRateManager.usdToCny(asset?.priceUSD ?: 0.0)
    }
}
