/*
 * Fetches every wallet asset in one request, sorts them, and wraps each one as a
 * FoxWalletAssetBean. It then publishes four views through the shared WalletAssetRepository: the
 * full list, the non-zero balances, an account total, and the assets not marked hidden. The
 * loading flag makes fetchAssets return at once while a request is running, and both callbacks
 * reset it. Every posted list holds the same bean instances, so the earlier prices and values that
 * refreshTotals writes into each asset appear in all of them. The wallet-visibility flag is stored
 * separately in SharedPrefs.
 */
package com.valroto.one.wallet.viewmodel

import android.content.Context
import app.base.mvp.BaseViewModel
import app.error2.HttpErrorHandler
import app.prefs.SharedPrefs
import app.wallet2.WalletAssetRepository
import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.model.WalletAssetBean
import d.e.a.cache.ComponentCache
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletViewModel : BaseViewModel() {
    val apiLoader by lazy {
        APILoader()
    }
    var visible = MutableLiveData<Boolean>()

    /**
     * Set for the length of one fetch and cleared in both callbacks and in onCleared().
     */
    @Volatile
    var loading = false
    /**
     * A call made during a running fetch is dropped, not queued. The next fetch must be triggered
     * again after a callback has cleared the flag.
     */
    fun fetchAssets() {
        if (this.loading) return
        this.loading = true
        apiLoader.create(
            WalletAPI::class.java
        ).allWalletInfo.enqueue(object : Callback<F1BaseResponse<MutableList<WalletAssetBean>>> {
            override fun onFailure(call: Call<F1BaseResponse<MutableList<WalletAssetBean>>>, t: Throwable) {
                loading = false
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(
                call: Call<F1BaseResponse<MutableList<WalletAssetBean>>>,
                response: Response<F1BaseResponse<MutableList<WalletAssetBean>>>
            ) {
                loading = false
                // Uses two stable sorts, balance descending and then value descending, so assets
                // of equal value stay ordered by balance. For example, two assets both worth 0
                // keep the larger balance first. The response list itself is reordered.
                response.body()?.data?.sortWith(BalanceComparator.BY_BALANCE)
                response.body()?.data?.sortWith(ValueComparator.BY_VALUE)

                // Wrapping keeps the sorted order, and every derived view below is built from this
                // list.
                val list = arrayListOf<FoxWalletAssetBean>()
                response.body()?.data?.forEach { list.add(FoxWalletAssetBean(it)) }

                // The full list, with hidden and zero-balance assets included.
                ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.postValue(list)
                refreshNonZeroAssets(list)
                refreshTotals(list)
                refreshVisibleAssets(list)
            }
        })
    }

    /**
     * Filters a copy, so the caller's list keeps all assets. The copy still holds the same bean
     * instances. A null input posts nothing.
     */
    private fun refreshNonZeroAssets(assets: MutableList<FoxWalletAssetBean>?) {
        assets?.let {
            val noZeroBalanceAssets = mutableListOf<FoxWalletAssetBean>()
            noZeroBalanceAssets.addAll(it)
            val iterator = noZeroBalanceAssets.iterator()
            while (iterator.hasNext()) {
                // This is an exact comparison, so a tiny non-zero balance such as 1e-12 is kept.
                if (iterator.next().balance == 0.0) {
                    iterator.remove()
                }

            }
            ComponentCache.getOrCreate(WalletAssetRepository::class.java).sortedAssetsLiveData.postValue(noZeroBalanceAssets)

        }

    }

    private fun refreshTotals(assets: MutableList<FoxWalletAssetBean>?) {
        // The fields are zeroed because the loop below adds onto them. On this bean the price
        // fields end up holding total account value, not a unit price.
        val accountBalance = FoxWalletAssetBean()
        accountBalance.changeBtc = 0.0
        accountBalance.changeUsd = 0.0
        accountBalance.change = 0.0
        accountBalance.priceBtc = 0.0
        accountBalance.priceUsd = 0.0
        accountBalance.price = 0.0
        accountBalance.oldBtcPrice = 0.0
        accountBalance.oldUsdPrice = 0.0
        accountBalance.oldPrice = 0.0
        accountBalance.oldBtc = 0.0
        accountBalance.oldUsd = 0.0
        accountBalance.old = 0.0

        assets?.forEach {
            accountBalance.priceBtc += it.priceBtc * it.balance
            accountBalance.priceUsd += it.priceUsd * it.balance
            accountBalance.price += it.price * it.balance

            // Recovers the earlier price from the relative change: price 110 with change 0.10
            // gives 110 / 1.1 = 100. A change of -1 divides by zero, which gives an infinite or
            // NaN value.
            it.oldBtcPrice = it.priceBtc / (1 + it.changeBtc)
            it.oldUsdPrice = it.priceUsd / (1 + it.changeUsd)
            it.oldPrice = it.price / (1 + it.change)

            // The asset's earlier value is its earlier price times the current balance, so changes
            // in balance are not counted.
            it.oldBtc = it.oldBtcPrice * it.balance
            it.oldUsd = it.oldUsdPrice * it.balance
            it.old = it.oldPrice * it.balance

            accountBalance.oldBtc += it.oldBtc
            accountBalance.oldUsd += it.oldUsd
            accountBalance.old += it.old

        }
        // The account-level change is an absolute difference, unlike the per-asset ratios. A total
        // of 200 now against 180 earlier gives 20.
        accountBalance.changeUsd = accountBalance.priceUsd - accountBalance.oldUsd
        accountBalance.changeBtc = accountBalance.priceBtc - accountBalance.oldBtc
        accountBalance.change = accountBalance.price - accountBalance.old
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetLiveData.postValue(accountBalance)
    }

    /**
     * Keeps assets whose option is null or not hidden, in sorted order. A null input posts an
     * empty list.
     */
    private fun refreshVisibleAssets(assets: MutableList<FoxWalletAssetBean>?) {
        val visibleAssets = mutableListOf<FoxWalletAssetBean>()
        assets?.forEach {
            val option = it.option
            if (option != null && option.isHide) {
                //skip
            } else {
                visibleAssets.add(it)
            }
        }
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).pendingAssetsLiveData.postValue(visibleAssets)

    }

    fun isWalletVisible(context: Context): Boolean {
        // Returns true when nothing has been stored yet.
        return SharedPrefs.getInstance(context).getBoolean(PREF_KEY_WALLET_VISIBLE, true)
    }

    fun setWalletVisible(context: Context, visible: Boolean) {
        SharedPrefs.getInstance(context).putBoolean(PREF_KEY_WALLET_VISIBLE, visible)
    }

    override fun onCleared() {
        super.onCleared()
        this.loading = false
    }

    companion object {
        const val PREF_KEY_WALLET_VISIBLE = "pref_key_wallet_visible"
    }
}
