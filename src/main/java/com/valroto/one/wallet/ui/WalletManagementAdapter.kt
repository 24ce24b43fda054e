/*
 * Binds `FoxWalletAssetBean` items to `CoinManageViewHolder` rows showing icon, name, symbol, the
 * holding's value in the configured currency and a visibility switch. Switch clicks go out through
 * `onCheckChanged`, which the host screen assigns.
 */
package com.valroto.one.wallet.ui

import android.view.ViewGroup
import com.valroto.one.common.adapter.BaseListAdapter
import app.image.ImageLoaderHolder
import app.wallet.view.CoinManageViewHolder
import com.valroto.one.config.ConfigManager
import com.valroto.one.wallet.model.FoxWalletAssetBean

class WalletManagementAdapter : BaseListAdapter<FoxWalletAssetBean, CoinManageViewHolder>() {

  /**
   * The default does nothing, so clicks that come before a host assigns a handler are dropped.
   */
  var onCheckChanged: (position: Int, bean: FoxWalletAssetBean, visible: Boolean) -> Unit =
    { _, _, _ -> }

  override fun onBindViewHolder(holder: CoinManageViewHolder, position: Int) {
    getItem(position)?.icon?.let {
      ImageLoaderHolder.loadUrl(holder.icon, it)
    }
    holder.coinName?.text = getItem(position)?.name
    holder.coinSymbol?.text = getItem(position)?.symbol
    getItem(position)?.let {
      // Example: price 2.5 and balance 4 give 10.0; if `convertToCurrency` returns it unchanged,
      // "%.2f" shows "10.00" after the currency symbol.
      val assetValue = it.price * it.balance
      holder.coinPrice?.text = ConfigManager.currencySymbol + String.format("%.2f", ConfigManager.convertToCurrency(assetValue))
    }
    holder.switch.text = ""
    // Checked means visible, and an asset with no option counts as visible.
    holder.switch.isChecked = !(getItem(position)?.option?.isHide ?: false)
    // A click has already toggled the switch, so `isChecked` is the new state the user chose; each
    // bind replaces the listener and captures the position of this bind.
    holder.switch.setOnClickListener {
      getItem(position)?.let {
        onCheckChanged(position, it, holder.switch.isChecked)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinManageViewHolder {
    return CoinManageViewHolder.create(parent, viewType)
  }


}
