/*
 * Binds one on-chain deposit snapshot into a list row. The row has a confirmation progress bar and
 * count, a signed, coloured amount with the asset symbol, and that amount's value in the
 * configured currency. Price and symbol are looked up by asset id in the shared
 * `WalletAssetRepository`, so the row depends on what that repository currently holds.
 * `Factory.create` inflates the row, `bind` fills it in, and tapping the row opens
 * `OnChainSnapshotActivity` for the bound snapshot.
 */
package com.valroto.one.wallet.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.util.formatPercent
import app.util.fromDotDecimalPoint
import d.e.a.cache.ComponentCache
import app.util2.NumberParser
import app.ui.util.getCompatColor
import app.wallet2.WalletAssetRepository
import com.valroto.one.component.widget.RoundedProgressBar
import com.valroto.one.config.ConfigManager
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.OnChainSnapshotBean
import kotlin.math.abs

class WalletOnChainSnapshotItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

  private val progressBar by lazy { itemView.findViewById<RoundedProgressBar>(R.id.progressBar) }
  private val divider by lazy { itemView.findViewById<View>(com.valroto.one.component.R.id.divider) }
  private val name by lazy { itemView.findViewById<AppCompatTextView>(com.valroto.one.component.R.id.name) }
  private val nameSuffix by lazy { itemView.findViewById<AppCompatTextView>(com.valroto.one.component.R.id.nameSuffix) }
  private val description by lazy { itemView.findViewById<AppCompatTextView>(com.valroto.one.component.R.id.description) }
  private val rightTextMain by lazy { itemView.findViewById<AppCompatTextView>(com.valroto.one.component.R.id.rightTextMain) }
  private val rightTextDescription by lazy { itemView.findViewById<AppCompatTextView>(com.valroto.one.component.R.id.rightTextDescription) }


  fun bind(onChainSnapshot: OnChainSnapshotBean) {
    name.text = "Deposit"
    // The bar's maximum is the threshold and its progress is the confirmation count, both as
    // floats.
    progressBar.setMax(onChainSnapshot.threshold.toFloat())
    progressBar.setProgress(onChainSnapshot.confirmations.toFloat())
    // Example: 3 confirmations with a threshold of 12 reads "3/12" followed by the localized
    // confirmations label.
    description.text = "${onChainSnapshot.confirmations}/${onChainSnapshot.threshold} ${itemView.context.getString(R.string.confirmations)}"
    val asset = ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(onChainSnapshot.assetId)
    // An asset the repository doesn't have gives price 0.0, so the currency value shows zero; a
    // missing symbol leaves the suffix empty.
    val price = asset?.price ?: 0.0
    val symbol = ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(onChainSnapshot.assetId)?.symbol

    // The amount is normalized with `fromDotDecimalPoint` before parsing. A value above zero is
    // shown green with "+ ", and zero or below is shown red with "- " in front of the raw amount
    // text.
    if (NumberParser.parseDouble(fromDotDecimalPoint(onChainSnapshot.amount)) > 0) {
      rightTextMain.setTextColor(rightTextMain.resources.getCompatColor(R.color.f1_green))
      rightTextMain.text = "+ ${onChainSnapshot.amount} ${symbol ?: ""}"
    } else if (NumberParser.parseDouble(fromDotDecimalPoint(onChainSnapshot.amount)) <= 0) {
      rightTextMain.setTextColor(rightTextMain.resources.getCompatColor(R.color.f1_red))
      rightTextMain.text = "- ${onChainSnapshot.amount} ${symbol ?: ""}"
    }

    // The currency value uses the absolute amount times the price. Example: amount "-2" at price
    // 3.0 gives 6.0, which is converted and then formatted with `formatPercent`.
    rightTextDescription.text = ConfigManager.currencySymbol + ConfigManager.convertToCurrency(abs(NumberParser.parseDouble(fromDotDecimalPoint(onChainSnapshot.amount)) * price)).formatPercent()

    // Each bind replaces the click listener, so a recycled row opens the snapshot it was bound to
    // most recently.
    itemView.setOnClickListener { OnChainSnapshotActivity.start(it.context, onChainSnapshot) }
  }

  companion object Factory {
    fun create(parent: ViewGroup): WalletOnChainSnapshotItem {
      // `attachToRoot` is false because RecyclerView attaches the view itself; the parent only
      // supplies the layout params.
      return WalletOnChainSnapshotItem(LayoutInflater.from(parent.context).inflate(R.layout.item_on_chain_snapshot, parent, false))
    }
  }

}
