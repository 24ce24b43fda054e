/*
 * Fetches one wallet asset by id, stores it in the shared WalletAssetRepository under that id, and
 * posts it to walletAsset for observers. Transport failures go only to HttpErrorHandler.
 */
package com.valroto.one.wallet.viewmodel

import app.base.mvp.BaseViewModel
import d.e.a.cache.ComponentCache
import app.error2.HttpErrorHandler
import app.wallet2.WalletAssetRepository
import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.model.WalletAssetBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletAssetViewModel : BaseViewModel() {

    val walletAsset = MutableLiveData<FoxWalletAssetBean>()

    val apiLoader: APILoader by lazy { APILoader() }
    fun loadWalletAsset(assetId: String?) {
        apiLoader.create(WalletAPI::class.java).getWalletAssetInfo(assetId)
            .enqueue(object : Callback<F1BaseResponse<WalletAssetBean>> {
                override fun onFailure(call: Call<F1BaseResponse<WalletAssetBean>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<WalletAssetBean>>,
                    response: Response<F1BaseResponse<WalletAssetBean>>
                ) {
                    // Runs for every HTTP response, so a null body or data is still wrapped and
                    // stored. The cache and the LiveData each get their own FoxWalletAssetBean
                    // instance, and the cache is written first.
                    ComponentCache.getOrCreate(WalletAssetRepository::class.java)
                        .setAsset(assetId, FoxWalletAssetBean(response.body()?.data))
                    walletAsset.postValue(FoxWalletAssetBean(response.body()?.data))
                }
            })
    }
}
