/*
 * Requests the coins that support deposit as soon as the view model is built. It publishes them,
 * each wrapped as a FoxWalletAssetBean, on the shared WalletAssetRepository's assetListLiveData
 * rather than on a field of its own, so screens must observe the repository to see the list.
 */
package com.valroto.one.wallet.viewmodel

import app.base.mvp.BaseViewModel
import d.e.a.cache.ComponentCache
import app.error2.HttpErrorHandler
import app.wallet2.WalletAssetRepository
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.model.WalletAssetBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletDepositViewModel : BaseViewModel() {

    val apiLoader: APILoader by lazy { APILoader() }

    fun fetchDepositSupportedCoins() {
        apiLoader.create(WalletAPI::class.java).getDepositSupportedCoins()
            .enqueue(object : Callback<F1BaseResponse<List<WalletAssetBean>>> {
                override fun onFailure(
                    call: Call<F1BaseResponse<List<WalletAssetBean>>>,
                    t: Throwable
                ) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<List<WalletAssetBean>>>,
                    response: Response<F1BaseResponse<List<WalletAssetBean>>>
                ) {
                    // A missing body or data still posts an empty list, which replaces any earlier
                    // one. Three returned beans give a list of three wrappers in server order.
                    ComponentCache.getOrCreate(WalletAssetRepository::class.java)
                        .assetListLiveData.postValue(ArrayList<FoxWalletAssetBean>().apply {
                            response.body()?.let { bean ->
                                bean.data?.let { data ->
                                    for (foxWalletAssetBean in data) {
                                        add(FoxWalletAssetBean(foxWalletAssetBean))
                                    }
                                }
                            }
                        })
                }
            })
    }

    /**
     * Starts the request at construction, so each new instance triggers one fetch.
     */
    init {
        fetchDepositSupportedCoins()
    }
}
