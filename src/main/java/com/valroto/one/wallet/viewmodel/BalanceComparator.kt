/*
 * Sorts wallet assets by balance, largest first, by negating the ascending comparison of their
 * balances.
 */
package com.valroto.one.wallet.viewmodel

import com.valroto.one.wallet.model.WalletAssetBean

class BalanceComparator : Comparator<WalletAssetBean> {
    override fun compare(o1: WalletAssetBean, o2: WalletAssetBean): Int {
        return o1.balance.compareTo(o2.balance) * -1
    }

    companion object {
        val BY_BALANCE = BalanceComparator()
    }
}
