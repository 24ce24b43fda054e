/*
 * Hides or shows wallet assets by sending AssetOption lists to the manageWalletAssets endpoint,
 * one request per call. Every method reports through the same operationResult holder: true when a
 * response arrives, and false on a transport failure, after which the error goes to
 * HttpErrorHandler. Because the callbacks read the field when they fire, replacing it with
 * setOperationResult redirects the results of requests still in flight.
 */
package com.valroto.one.wallet.viewmodel

import app.base.mvp.BaseViewModel
import app.error2.HttpErrorHandler
import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.AssetOption
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletManagementViewModel : BaseViewModel() {

    /**
     * Retrofit calls onResponse for any HTTP status, so true means the server answered, not that
     * it accepted the change.
     */
    private var operationResult = MutableLiveData<Boolean>()

    fun getOperationResult(): MutableLiveData<Boolean> {
        return operationResult
    }

    /**
     * Observers of the previous instance get no further results after this swap.
     */
    fun setOperationResult(operationResult: MutableLiveData<Boolean>) {
        this.operationResult = operationResult
    }

    val apiLoader: APILoader by lazy { APILoader() }

    /**
     * Each id, including a null one, becomes an AssetOption with hide set to true, and all of them
     * go in one request. hideAssets("a", "b") sends two options, and a call with no ids sends an
     * empty list.
     */
    fun hideAssets(vararg assetIds: String?) {
        val assetOptionList: MutableList<AssetOption> = ArrayList()
        val assetIDList = listOf(*assetIds)
        for (assetID in assetIDList) {
            val assetOption = AssetOption().setAssetId(assetID).setHide(true)
            assetOptionList.add(assetOption)
        }

        apiLoader.create(WalletAPI::class.java).manageWalletAssets(assetOptionList)
            .enqueue(object : Callback<NoDataResponseBody> {
                override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                    operationResult.postValue(false)
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<NoDataResponseBody>,
                    response: Response<NoDataResponseBody>
                ) {
                    operationResult.postValue(true)
                }

            })
    }

    /**
     * Single-asset form of hideAssets; showAsset differs only in setting hide to false.
     */
    fun hideAsset(assetId: String) {
        val option = AssetOption().setAssetId(assetId).setHide(true)
        val assetOptionList: List<AssetOption> = listOf(option)
        apiLoader.create(WalletAPI::class.java).manageWalletAssets(assetOptionList)
            .enqueue(object : Callback<NoDataResponseBody> {
                override fun onFailure(call: Call<NoDataResponseBody?>?, t: Throwable?) {
                    operationResult.postValue(false)
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<NoDataResponseBody?>?, response: Response<NoDataResponseBody?>?
                ) {
                    operationResult.postValue(true)
                }
            })
    }

    fun showAsset(assetId: String) {
        val option = AssetOption().setAssetId(assetId).setHide(false)
        val assetOptionList: List<AssetOption> = listOf(option)
        apiLoader.create(WalletAPI::class.java).manageWalletAssets(assetOptionList)
            .enqueue(object : Callback<NoDataResponseBody> {
                override fun onFailure(call: Call<NoDataResponseBody?>?, t: Throwable?) {
                    operationResult.postValue(false)
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<NoDataResponseBody?>?,
                    response: Response<NoDataResponseBody?>?
                ) {
                    operationResult.postValue(true)
                }
            })
    }
}
