/*
 * Extends WalletAssetBean with six old* numeric fields, each starting at 0.0. The secondary
 * constructor copies a fixed set of fields from an existing bean. A null argument leaves the
 * object in the same state as the no-argument constructor.
 */
package com.valroto.one.wallet.model

import java.io.Serializable

class FoxWalletAssetBean : WalletAssetBean, Serializable {
    var old = 0.0
    var oldPrice = 0.0
    var oldUsdPrice = 0.0
    var oldUsd = 0.0
    var oldBtc = 0.0
    var oldBtcPrice = 0.0

    constructor() {}
    /**
     * Only the fields assigned below are carried over. The old* fields stay 0.0, so callers must
     * set them separately after construction.
     */
    constructor(bean: WalletAssetBean?) : this() {
        if (bean != null) {
            assetId = bean.assetId
            chainId = bean.chainId
            balance = bean.balance
            symbol = bean.symbol
            icon = bean.icon
            accountName = bean.accountName
            accountTag = bean.accountTag
            change = bean.change
            chain = bean.chain
            price = bean.price
            changeBtc = bean.changeBtc
            changeUsd = bean.changeUsd
            name = bean.name
            option = bean.option
            priceBtc = bean.priceBtc
            priceUsd = bean.priceUsd
            publicKey = bean.publicKey
            destination = bean.destination
            tag = bean.tag
        }
    }
}
