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
     * Copies only the listed fields through setters. A null bean leaves every default in place.
     * The old* fields never come from bean and start at 0.0.
     */
    constructor(bean: WalletAssetBean?) : this() {
        if (bean != null) {
            setAssetId(bean.assetId)
            setChainId(bean.chainId)
            setBalance(bean.balance)
            setSymbol(bean.symbol)
            setIcon(bean.icon)
            setAccountName(bean.accountName)
            setAccountTag(bean.accountTag)
            setChange(bean.change)
            setChain(bean.chain)
            setPrice(bean.price)
            setChangeBtc(bean.changeBtc)
            setChangeUsd(bean.changeUsd)
            setName(bean.name)
            setOption(bean.option)
            setPriceBtc(bean.priceBtc)
            setPriceUsd(bean.priceUsd)
            setPublicKey(bean.publicKey)
        }
    }
}
