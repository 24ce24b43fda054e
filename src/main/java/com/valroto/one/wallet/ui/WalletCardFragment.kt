/*
 * A wallet summary card whose front shows the total in BTC (8 decimals) and in converted currency,
 * and whose back shows a pie chart of the largest holdings. A locked-asset total is shown too.
 * onReady draws the cached WalletAssetRepository values at once, then observes its LiveData so
 * later emissions redraw the same views. A visibility flag kept through WalletViewModel masks
 * every amount with asterisks and is reported to visibilityListener. Tapping the card runs a
 * two-stage 3D rotation that swaps the panels at the midpoint. The update helpers use the views
 * that initViews assigns; until then those are null and the safe calls skip the updates.
 */
package com.valroto.one.wallet.ui

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.base.mvp.BaseFragment
import d.e.a.cache.ComponentCache
import app.ui.util.getCompatColor
import app.ui.util.getFragmentActivityViewModel
import app.wallet2.WalletAssetRepository
import d.e.a.wallet.anim.Rotate3dAnimation
import com.valroto.one.config.ConfigManager
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.viewmodel.LockedAssetsViewModel
import com.valroto.one.wallet.viewmodel.WalletViewModel
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class WalletCardFragment : BaseFragment() {
    /**
     * Resolved lazily on first access. Because the type is nullable, every use goes through a safe
     * call and has a fallback.
     */
    val mWalletViewModel: WalletViewModel? by lazy {
        getFragmentActivityViewModel(this, WalletViewModel::class.java)
    }

    val lockedAssetViewModel: LockedAssetsViewModel? by lazy {
        getFragmentActivityViewModel(this, LockedAssetsViewModel::class.java)
    }

    /**
     * These lookups read the fragment's view. If one is first read before the view exists, lazy
     * caches that null and never looks again.
     */
    val lockedAssetValue: TextView? by lazy {
        view?.findViewById<TextView>(R.id.lockedAssetValue)
    }

    val cardExtend: View? by lazy {
        view?.findViewById<View>(R.id.cardExtend)
    }

    val walletVisiblePanel: View? by lazy {
        view?.findViewById<View>(R.id.wallet_visible_panel)
    }

    val walletVisibleIcon: ImageView? by lazy {
        view?.findViewById<ImageView>(R.id.wallet_visible)
    }

    var totalPriceLegal: TextView? = null
    var totalPriceBtc: TextView? = null
    var walletNumPanel: View? = null
    var walletPiePanel: View? = null
    var pieChart: PieChart? = null
    var coinTexts: Array<TextView?>? = null
    var walletCard: View? = null
    var visibilityListener: ((Boolean) -> Unit)? = null
    /**
     * The first onResume only clears this flag, so fetchAssets runs from the second resume on.
     * fetchLockedAssets runs on every resume.
     */
    var skipRefresh: Boolean = true

    /**
     * Uses the same visibility flag as the price texts. For example, if conversion gives 12.3456,
     * the text reads as the approximate sign, then the currency symbol, then 12.35.
     */
    private fun updateBalanceText(total: Double, isWalletVisible: Boolean) {
        if (isWalletVisible) {
            lockedAssetValue?.text = "\u2248${ConfigManager.currencySymbol}${String.format("%.2f", ConfigManager.convertToCurrency(total))}"
        } else {
            lockedAssetValue?.text = "\u2248${ConfigManager.currencySymbol}********"
        }
    }

    private fun updatePriceTexts(total: FoxWalletAssetBean?, isWalletVisible: Boolean) {
        if (isWalletVisible) {
            // A null bean, a zero price or a zero old value is treated as no data. In that case
            // both fields show 0.00 with no currency symbol.
            if (total != null && total.price != 0.0 && total.old != 0.0) {
                totalPriceBtc?.text = String.format("%.8f", total.priceBtc)
                totalPriceLegal?.text = String.format("${ConfigManager.currencySymbol}%.2f", ConfigManager.convertToCurrency(total.price))
            } else {
                totalPriceBtc?.text = "0.00"
                totalPriceLegal?.text = "0.00"
            }
        } else {
            totalPriceBtc?.text = "********"
            totalPriceLegal?.text = "${ConfigManager.currencySymbol}********"
        }
    }

    private fun updatePieChart(walletAssets: List<FoxWalletAssetBean>?) {
        val pieEntries: MutableList<PieEntry> = mutableListOf()
        // The first assets get their own slice and label; everything beyond is added to the last ("others") slice.
        var count = coinColors.size
        // count starts at 4. Assets 1-3 write "balance symbol" into coinTexts[0..2], and asset 4
        // labels index 3 as others. From asset 5 on, count is at most 0. With six assets, entry 3
        // therefore holds the sum of assets 4-6.
        walletAssets?.forEach { coin ->
            if (count > 0) {
                if (count > 1) {
                    coinTexts?.get(coinColors.size - count)?.text = "${coin.balance} ${coin.symbol}"
                    coinTexts?.get(coinColors.size - count)?.visibility = View.VISIBLE
                } else {
                    coinTexts?.get(coinColors.size - count)?.text = "others"
                    coinTexts?.get(coinColors.size - count)?.visibility = View.VISIBLE
                }
                // The slice size is the USD value in Float. For example, balance 2 at priceUsd 30
                // gives 60.
                pieEntries.add(PieEntry(coin.balance.toFloat() * coin.priceUsd.toFloat()))
            } else {
                // This branch is reached only after four entries exist, so index coinColors.size -
                // 1 is always valid here.
                val value: Float = pieEntries[coinColors.size - 1].value + coin.balance.toFloat() * coin.priceUsd.toFloat()
                pieEntries[coinColors.size - 1].y = value
            }
            count--
        }

        // The number of colors follows the number of entries: 0 assets take 1 color, 1-4 assets
        // take one color each, and more take all four. A null list falls to else, because a null
        // size is not in 1..4.
        val colorSubList = coinColors.subList(
            0,
            when {
                walletAssets?.size == 0 -> 1
                walletAssets?.size in 1..4 -> walletAssets?.size ?: 1
                else -> coinColors.size
            }
        )

        val dataSet = PieDataSet(pieEntries, "coin")
        // This overload takes color resource ids and resolves them through the context.
        dataSet.setColors(colorSubList.toIntArray(), activity)
        val data: PieData = PieData(dataSet)

        // Values and entry labels are drawn transparent and the legend is off, so only the colored
        // ring shows. The names appear in coinTexts instead.
        data.setValueTextColor(getCompatColor(resources, R.color.transparent))

        pieChart?.setDrawHoleEnabled(true)
        pieChart?.setTouchEnabled(false)
        pieChart?.setDrawEntryLabels(false)
        pieChart?.setEntryLabelColor(getCompatColor(resources, R.color.transparent))
        pieChart?.setDescription(Description().apply { text = "" })
        // The hole is a percentage of the radius, so 96 leaves a thin ring.
        pieChart?.setHoleRadius(96f)
        pieChart?.setHoleColor(getCompatColor(resources, R.color.transparent))

        pieChart?.legend?.setEnabled(false)
        pieChart?.setData(data)
        pieChart?.invalidate()
    }

    override fun initViews(view: View) {
        walletNumPanel = view.findViewById<View>(R.id.wallet_num_panel)
        totalPriceBtc = view.findViewById<TextView>(R.id.total_price_btc)
        totalPriceLegal = view.findViewById<TextView>(R.id.total_price_legal)
        walletCard = view.findViewById<View>(R.id.wallet_card)
        walletPiePanel = view.findViewById<View>(R.id.wallet_pie_panel)
        pieChart = view.findViewById<PieChart>(R.id.coin_pie_chart)
        coinTexts = arrayOf<TextView?>(
            view.findViewById<TextView>(R.id.tv_coin_top_1),
            view.findViewById<TextView>(R.id.tv_coin_top_2),
            view.findViewById<TextView>(R.id.tv_coin_top_3),
            view.findViewById<TextView>(R.id.tv_coin_top_others)
        )
        // The icon is set from the stored flag once, here. After this, only the toggle in onReady
        // changes it.
        walletVisibleIcon?.setImageResource(if (mWalletViewModel?.isWalletVisible(requireContext()) == true) R.drawable.ic_eye_open else R.drawable.ic_eye_close)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_card
    }

    override fun onReady() {
        // Nothing is wired while the fragment has no activity.
        activity?.let { activity ->
            val isWalletVisible = mWalletViewModel?.isWalletVisible(requireContext()) ?: true
            updatePriceTexts(ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetLiveData.value, isWalletVisible)
            visibilityListener?.invoke(isWalletVisible)

            // This observer uses the activity as lifecycle owner, so it lives as long as the
            // activity, not the fragment.
            ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetLiveData.observe(activity, Observer {
                // Visibility is read again on every emission, so new data arriving does not unmask
                // hidden amounts.
                val isWalletVisible2 = mWalletViewModel?.isWalletVisible(requireContext()) ?: true
                updatePriceTexts(it, isWalletVisible2)
            })
            updatePieChart(ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value)
            ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.observe(activity, Observer {
                updatePieChart(it)
            })
            cardExtend?.setOnClickListener(MyOrdersClickListener)

            // Unlike the repository observers, this one is bound to the fragment's own lifecycle.
            lockedAssetViewModel?.getTotalValue()?.observe(this@WalletCardFragment, Observer { total ->
                val isWalletVisible = mWalletViewModel?.isWalletVisible(requireContext()) ?: true
                updateBalanceText(total, isWalletVisible)
            })

            // Publishes which side is showing: true means the numbers panel is visible. rotateIn
            // sets it again after each flip.
            mWalletViewModel?.visible?.value = walletNumPanel?.visibility == View.VISIBLE

            walletCard?.setOnClickListener {
                // A null bean or null priceUsd counts as 0, so the card does not flip.
                val assetBtc = ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetLiveData.value;
                // Only flip the card when there is a priced balance to show in the chart.
                if ((assetBtc?.priceUsd?.toFloat() ?: 0f) > 0.0000000001f) {
                    rotateOut()
                }
            }

            // Each tap inverts the stored flag and updates the icon. It redraws the price texts
            // and the locked total from current cached values, using 0.0 when no locked total
            // exists yet, then notifies visibilityListener.
            walletVisiblePanel?.setOnClickListener {
                if (mWalletViewModel?.isWalletVisible(requireContext()) == true) {
                    walletVisibleIcon?.setImageResource(R.drawable.ic_eye_close)
                    mWalletViewModel?.setWalletVisible(requireContext(), false)
                    updatePriceTexts(ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetLiveData.value, false)
                    updateBalanceText(lockedAssetViewModel?.getTotalValue()?.value ?: 0.0, false)
                    visibilityListener?.invoke(false)
                } else {
                    walletVisibleIcon?.setImageResource(R.drawable.ic_eye_open)
                    mWalletViewModel?.setWalletVisible(requireContext(), true)
                    updatePriceTexts(ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetLiveData.value, true)
                    updateBalanceText(lockedAssetViewModel?.getTotalValue()?.value ?: 0.0, true)
                    visibilityListener?.invoke(true)
                }
            }
        }
    }

    /**
     * Rotates about the view's center for 600 ms. fillAfter keeps the final angle, so the card
     * stays edge-on at 90 degrees until rotateIn starts.
     */
    private fun startRotateAnimation(view: View, from: Float, to: Float, accelerate: Boolean, onAnimEnd: () -> Unit) {
        // Cancels any animation still running on the view before the new one starts.
        view.clearAnimation()
        val rotate3dAnimation: Animation =
                Rotate3dAnimation(activity as Context, from, to, view.width / 2.0f, view.height / 2.0f, 480f, accelerate)

        rotate3dAnimation.duration = 600L
        rotate3dAnimation.fillAfter = true
        // The outgoing half accelerates and the incoming half decelerates, so the two stages meet
        // at full speed at the edge-on point.
        if (accelerate)
            rotate3dAnimation.interpolator = AccelerateInterpolator()
        else
            rotate3dAnimation.interpolator = DecelerateInterpolator()
        rotate3dAnimation.setAnimationListener(ViewAnimationListener(view, onAnimEnd))
        view.startAnimation(rotate3dAnimation)
    }

    /**
     * First half: 0 to 90 degrees turns the card edge-on. At that point each panel's visibility is
     * toggled on its own, and rotateIn finishes the turn. walletCard!! is reached only from
     * walletCard's own click listener, so it is set by then.
     */
    private fun rotateOut() {
        startRotateAnimation(walletCard!!, 0f, 90f, true) {
            walletNumPanel?.visibility = if (walletNumPanel?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            walletPiePanel?.visibility = if (walletPiePanel?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            rotateIn()
        }
    }

    private fun rotateIn() {
        // Second half: the turn goes from 270 to 360 degrees, so the card comes back into view
        // from the opposite edge and ends facing front.
        startRotateAnimation(walletCard!!, 270f, 360f, false) {
            mWalletViewModel?.visible?.value = walletNumPanel?.visibility == View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        lockedAssetViewModel?.fetchLockedAssets()
        if (skipRefresh) {
            skipRefresh = false
        } else {
            mWalletViewModel?.fetchAssets()
        }
    }

    companion object {
        /**
         * The size of this list fixes how many slices and labels updatePieChart uses. Its order
         * must match coinTexts, with others last.
         */
        private val coinColors = listOf(
            R.color.wallet_coin_top_1,
            R.color.wallet_coin_top_2,
            R.color.wallet_coin_top_3,
            R.color.wallet_coin_others
        )
    }
}
