/*
 * Shows a coin's description, asset id, links and supply figures in a fragment created for one
 * trading-pair symbol. onReady looks up the pair's base asset id in MarketDataSource, asks
 * CoinDetailViewModel to load it, and calls showCoin for each non-null coin it publishes. showCoin
 * writes the text first and only then attaches click and long-click handlers, because
 * openLinkOnClick decides from the text already in each view. Supply values are parsed to
 * BigDecimal and formatted with digit grouping, and a value that cannot be parsed hides its row.
 */
package com.valroto.one.quotation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.base.mvp.BaseFragment
import app.web.navigation.WebRouterRegistry
import d.e.a.cache.ComponentCache
import app.market.databinding.CoinInfoBinding
import app.quotation.detail.CoinDetailViewModel
import app.ui.util.getFragmentActivityViewModel
import com.valroto.one.market.MarketDataSource
import com.valroto.one.market.R
import com.valroto.one.market.model.CoinV2
import java.math.BigDecimal
import java.text.DecimalFormat

class CoinInfoFragment : BaseFragment() {

    companion object {
        const val ARG_SYMBOL = "symbol"

        /**
         * Lets callers write CoinInfoFragment(symbol). The symbol travels in the arguments bundle,
         * so it is restored along with the fragment.
         */
        operator fun invoke(symbol: String?): CoinInfoFragment {
            return CoinInfoFragment().apply {
                val bundle = Bundle()
                bundle.putString(ARG_SYMBOL, symbol)
                this.arguments = bundle
            }
        }
    }

    /**
     * Falls back to an empty string when no argument was given.
     */
    val symbol: String by lazy { arguments?.getString(ARG_SYMBOL) ?: "" }
    val coinInfoViewModel: CoinDetailViewModel? by lazy { getFragmentActivityViewModel(CoinDetailViewModel::class.java) }
    var coin: CoinV2? = null

    private fun copyOnLongClick(textView: TextView?, text: String?) {
        // Copies the text passed in when the handler was attached, not the view's current text.
        // Returning true consumes the long press so no click follows it.
        textView?.setOnLongClickListener {
            val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("", text)
            clipboardManager?.setPrimaryClip(clip)
            showToast(getString(R.string.comm_copied))
            true
        }
    }

    private fun openLinkOnClick(textView: TextView?) {
        val content = textView?.text ?: return
        // A view whose text holds no http or https URL gets no click handler at all.
        if (!content.contains("https://") && !content.contains("http://")) return

        // Links containing .pdf open a system chooser with ACTION_VIEW, and anything else opens
        // through WebRouterRegistry.
        if (content.contains(".pdf")) {
            textView.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(textView.text.toString())
                startActivity(Intent.createChooser(intent, "Download PDF File:"))
            }
        } else {
            textView.setOnClickListener {
                WebRouterRegistry.openWeb(activity as Context, textView.text.toString())
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_quotation_information
    }

    override fun onReady() {
        val marketDataSource = ComponentCache.getOrCreate(MarketDataSource::class.java)
        // If the symbol matches no pair, an empty asset id is passed to loadCoinInfo.
        val assetId = marketDataSource.getPair(symbol)?.base?.assetId ?: ""
        coinInfoViewModel?.loadCoinInfo(assetId)
        coinInfoViewModel?.coinLiveData?.observe(this, Observer {
            if (it != null) {
                showCoin(it)
            }
        })
    }

    var binding: CoinInfoBinding? = null

    override fun initViews(view: View) {
        binding = CoinInfoBinding.bind(view)
    }

    fun showCoin(coin: CoinV2) {
        this.coin = coin

        binding?.descriptionText?.text = coin.description

        binding?.assetIdText?.text = coin.assetId

        setUrlText(coin.officialUrl, binding?.officialUrlText, binding?.officialUrlLabel)
        setUrlText(coin.whitePaperUrl, binding?.whitePaperText, binding?.whitePaperLabel)
        setUrlText(coin.explorerUrl, binding?.explorerText, binding?.explorerLabel)

        setSupplyText(coin, coin.maxSupply.toBigDecimalOrNull(), binding?.maxSupplyText, binding?.maxSupplyLabel)
        setSupplyText(coin, coin.totalSupply.toBigDecimalOrNull(), binding?.totalSupplyText, binding?.totalSupplyLabel)
        setSupplyText(coin, coin.circulatingSupply.toBigDecimalOrNull(), binding?.circulatingSupplyText, binding?.circulatingSupplyLabel)

        // These calls must come after the setUrlText calls above, since they read the text those
        // calls set.
        openLinkOnClick(binding?.officialUrlText)
        openLinkOnClick(binding?.whitePaperText)
        openLinkOnClick(binding?.explorerText)

        copyOnLongClick(binding?.officialUrlText, coin.officialUrl)
        copyOnLongClick(binding?.whitePaperText, coin.whitePaperUrl)
        copyOnLongClick(binding?.explorerText, coin.explorerUrl)
    }

    fun setUrlText(text: String?, contentView: TextView?, label: TextView?) {
        contentView?.text = text
    }

    /**
     * Groups integer digits by three and keeps up to sixteen fraction digits while dropping
     * trailing zeros, so 1234567.50 prints as 1,234,567.5.
     */
    val decimalFormat = DecimalFormat("###,###,###,###,###,###,###,###,###,##0.################")
    fun setSupplyText(coin: CoinV2?, decimal: BigDecimal?, contentView: TextView?, label: TextView?) {
        // toBigDecimalOrNull returns null for a missing or non-numeric supply, which hides both
        // the label and the value.
        if (decimal == null || TextUtils.isEmpty(decimal.toString().trim())) {
            contentView?.visibility = View.GONE
            label?.visibility = View.GONE
        } else {
            contentView?.visibility = View.VISIBLE
            label?.visibility = View.VISIBLE
            val a = decimal.let { decimalFormat.format(it) }

            contentView?.text = "$a ${coin?.symbol}"
        }
    }
}
