/*
 * Binds wallet asset rows into CoinListViewHolder cells. Each row shows the name, symbol,
 * formatted balance, value in the configured currency, icons, and a circular gauge that compares
 * the row's USD value with the selected asset. Three pieces of state shape every bind:
 * selectedAsset, editMode and balanceVisible. Their setters rebind the rows so each change shows
 * at once. Clicking a row opens WalletCoinActivity for that asset. The hide button inside the
 * swipe layout calls onCheckChanged and then drops the row from items locally.
 */
package com.valroto.one.wallet.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.daimajia.swipe.SwipeLayout
import com.valroto.one.common.adapter.BaseListAdapter
import app.util.formatPercent
import com.valroto.one.config.ConfigManager
import app.util2.formatFixed
import app.image.ImageLoaderHolder
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import app.wallet.view.CoinListViewHolder

class WalletAssetsListAdapter : BaseListAdapter<FoxWalletAssetBean, CoinListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinListViewHolder {
        return CoinListViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: CoinListViewHolder, position: Int) {

        // Rows whose item is null keep whatever they showed from an earlier bind.
        val coin = getItem(position) ?: return

        // INVISIBLE rather than GONE keeps the row's layout the same while amounts are masked.
        holder.coinCount.visibility = if (balanceVisible) View.VISIBLE else View.INVISIBLE
        holder.coinPrice.visibility = if (balanceVisible) View.VISIBLE else View.INVISIBLE

        holder.coinName.text = coin.name.toString()
        holder.coinCount.text = formatFixed(coin.balance)
        // The local value is price times balance, converted to the configured currency and
        // prefixed with its symbol.
        holder.coinPrice.text = ConfigManager.currencySymbol + ConfigManager.convertToCurrency(coin.price * coin.balance).formatPercent()

        holder.coinSymbol.text = coin.symbol
        if (selectedAsset == null) {
            holder.progressBar.setProgress(0f)
            holder.progressText.text = "0%"
        } else {
            // A zero divisor would make the percentage infinite or NaN, so the gauge falls back to
            // 0%.
            if (selectedAsset!!.priceUsd == 0.0) {
                holder.progressBar.setProgress(0f)
                holder.progressText.text = "0%"
            } else {
                val selectedAssetBalanceUSD = coin.priceUsd * coin.balance
                // Example: priceUsd 2 and balance 5 give 10. Against a selected priceUsd of 40
                // that is 25%, and the label reads "25%" because toInt drops any decimals.
                val percentage = ((selectedAssetBalanceUSD / selectedAsset!!.priceUsd) * 100)
                holder.progressBar.setProgress(percentage.toFloat())
                holder.progressText.text = "${percentage.toInt()}%"
            }
        }
        // Rows past the end of colorPairs reuse the last pair, so positions 5 and above all share
        // one colour scheme.
        holder.progressBar.setCricleProgressColor(
            if (position < colorPairs.size) {
                Color.parseColor(colorPairs[position][0])
            } else {
                Color.parseColor(colorPairs.last()[0])
            }
        )
        holder.progressBar.setRoundColor(
            if (position < colorPairs.size) {
                Color.parseColor(colorPairs[position][1])
            } else {
                Color.parseColor(colorPairs.last()[1])
            }
        )
        // A new listener is made on each bind and captures this row's coin, so a recycled holder
        // opens the asset it currently shows.
        holder.topLayer?.setOnClickListener(CoinClickListener(holder, coin))

        getItem(position)?.icon?.let {
            ImageLoaderHolder.loadUrl(holder.coinIcon, it)
        }
        // The chain icon is hidden when the asset is the chain's own coin
        if (getItem(position)?.assetId?.contentEquals(getItem(position)?.chain?.assetId ?: "") == true) {
            holder.chainIcon.visibility = View.GONE
        } else {
            getItem(position)?.chain?.icon?.let {
                ImageLoaderHolder.loadUrl(holder.chainIcon, it)
            }
            holder.chainIcon.visibility = View.VISIBLE
        }

        // Edit mode fades the coin-with-chain view in and hides the percentage. Normal mode fades
        // that view out, hides the plain coin icon and shows the percentage again.
        if (editMode) {
            holder.coinWithChain.visibility = View.VISIBLE
            holder.coinIcon.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(FoxRuntime.application, R.anim.fade_in)
            holder.coinWithChain.startAnimation(animation)
            getItem(position)?.icon?.let {
                ImageLoaderHolder.loadUrl(holder.coinIcon, it)
            }
            holder.progressText.visibility = View.GONE
        } else {
            val animation = AnimationUtils.loadAnimation(FoxRuntime.application, R.anim.fade_out)
            getItem(position)?.icon?.let {
                ImageLoaderHolder.loadUrl(holder.coinIcon, it)
            }
            holder.coinIcon.visibility = View.GONE
            holder.coinWithChain.startAnimation(animation)
            holder.coinWithChain.visibility = View.GONE
            holder.progressText.visibility = View.VISIBLE
        }
        // PullOut makes the hidden actions slide in beside the top layer as the row is swiped.
        holder.container.showMode = SwipeLayout.ShowMode.PullOut
        // onCheckChanged runs first so the owner can act on the coin before it leaves items. The
        // row is then removed at the position captured when it was bound.
        holder.btnHide.setOnClickListener {
            onCheckChanged.invoke(coin)
            items.remove(coin)
            notifyItemRemoved(position)
        }


    }

    /**
     * The gauge divides each row's value by this asset's priceUsd. Null shows 0% on every row.
     */
    var selectedAsset: FoxWalletAssetBean? = null
    private var editMode = false
    /**
     * Each pair is parsed with Color.parseColor and picked by row position: index 0 colours the
     * progress arc and index 1 the background ring.
     */
    private val colorPairs = listOf(
        arrayOf("#f87bb4", "#4df87bb4"),
        arrayOf("#1fbbe5", "#4d1fbbe5"),
        arrayOf("#8ae5af", "#4d8ae5af"),
        arrayOf("#ebc789", "#4debc789"),
        arrayOf("#7e7e7e", "#4d7e7e7e")
    )
    /**
     * Receives the coin whose hide button was tapped; the default does nothing.
     */
    var onCheckChanged: (FoxWalletAssetBean) -> Unit = { }

    /**
     * Null counts as off. Every current row is rebound so the new mode applies at once.
     */
    fun setEditMode(enable: Boolean?) {
        this.editMode = (enable == true)
        notifyItemRangeChanged(0, itemCount)
    }

    fun updateSelectedAsset(asset: FoxWalletAssetBean?) {
        selectedAsset = asset
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Navigation needs only the assetId; the holder is used just for its context.
     */
    class CoinClickListener(val holder: CoinListViewHolder, val coin: FoxWalletAssetBean) : View.OnClickListener {
        override fun onClick(view: View) {
            WalletCoinActivity.start(holder.itemView.context, coin.assetId)
        }
    }

    /**
     * Read in onBindViewHolder. Change it through updateBalanceVisible so the rows are redrawn.
     */
    var balanceVisible = true

    /**
     * 更新余额显示或者隐藏
     */
    fun updateBalanceVisible(visible: Boolean) {
        balanceVisible = visible
        notifyDataSetChanged()

    }

}
