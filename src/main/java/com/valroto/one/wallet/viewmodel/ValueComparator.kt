/*
 * Sorts wallet assets by balance times USD price, largest first: balance 2 at price 5 (value 10)
 * comes before balance 3 at price 3 (value 9).
 */
package com.valroto.one.wallet.viewmodel

import com.valroto.one.wallet.model.WalletAssetBean

class ValueComparator : Comparator<WalletAssetBean> {
    override fun compare(o1: WalletAssetBean, o2: WalletAssetBean): Int {
        val v1 = o1.balance * o1.priceUsd
        val v2 = o2.balance * o2.priceUsd
        return v1.compareTo(v2) * -1
    }

    companion object {
        val BY_VALUE = ValueComparator()
    }
}
