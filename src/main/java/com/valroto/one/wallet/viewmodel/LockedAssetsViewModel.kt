/*
 * Loads the user's locked assets from the wallet API and publishes them, along with their combined
 * value, through two LiveData holders that observers read via the getters. fetchLockedAssets
 * enqueues the request, and a response carrying data is posted and then handed to calculateTotal,
 * which posts the sum.
 */
package com.valroto.one.wallet.viewmodel

import app.base.mvp.BaseViewModel
import app.error2.HttpErrorHandler
import app.util.fromDotDecimalPoint
import app.util2.NumberParser
import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.LockedAssetsResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LockedAssetsViewModel : BaseViewModel() {

    private val lockedAssets = MutableLiveData<LockedAssetsResult>()
    private val totalValue = MutableLiveData<Double>()

    fun getLockedAssets(): MutableLiveData<LockedAssetsResult> {
        return lockedAssets
    }

    fun getTotalValue(): MutableLiveData<Double> {
        return totalValue
    }

    // Sums price * locked amount over both locked asset lists.
    fun calculateTotal(result: LockedAssetsResult) {
        // Each entry's price and locked strings go through fromDotDecimalPoint and
        // NumberParser.parseDouble before they are multiplied, and empty lists add 0.0. If they
        // parse to 2.5 × 4 in f1ex and 1 × 3 in efox, the total is 10 + 3 = 13.
        val totalValueAll: Double = result.f1ex.sumOf { assetTotal ->
            NumberParser
                .parseDouble(assetTotal.price.fromDotDecimalPoint()) * NumberParser
                .parseDouble(assetTotal.locked.fromDotDecimalPoint())
        } + result.efox.sumOf { assetTotal ->
            NumberParser
                .parseDouble(assetTotal.price.fromDotDecimalPoint()) * NumberParser
                .parseDouble(assetTotal.locked.fromDotDecimalPoint())
        }

        totalValue.postValue(totalValueAll)
    }

    /**
     * Created on the first fetch and reused by later ones.
     */
    val api: APILoader by lazy { APILoader() }

    fun fetchLockedAssets() {
        val call = api.create(WalletAPI::class.java).getLockedAssets()
        call.enqueue(object : Callback<F1BaseResponse<LockedAssetsResult>> {
            override fun onFailure(call: Call<F1BaseResponse<LockedAssetsResult>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(
                call: Call<F1BaseResponse<LockedAssetsResult>>,
                response: Response<F1BaseResponse<LockedAssetsResult>>
            ) {
                // A failed HTTP status or a missing body or data posts nothing. The list is posted
                // before the total, so observers may see it first.
                if (response.body()?.data != null) {
                    lockedAssets.postValue(response.body()?.data)
                    calculateTotal(response.body()?.data!!)
                }
            }
        })
    }
}
