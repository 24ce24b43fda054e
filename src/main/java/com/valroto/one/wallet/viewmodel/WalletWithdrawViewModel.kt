/*
 * Verifies a PIN, fetches a withdrawal fee and sends withdrawal requests, all as asynchronous
 * Retrofit calls whose outcomes are posted to LiveData for observers. A successful verifyPin4
 * stores the PIN in PinManager, and a rejected or failed check clears it. withdrawWithStoredPin
 * and withdrawWithTag read that stored PIN, so they expect a successful verifyPin4 to have run
 * first. withdrawWithPin takes the PIN directly and targets an address id rather than a raw
 * destination.
 */
package com.valroto.one.wallet.viewmodel

import android.text.TextUtils
import app.base.mvp.BaseViewModel
import app.error2.ErrorLogger
import app.util.useDotDecimalPoint
import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.pin.PinAPI
import com.valroto.one.pin.PinManager
import com.valroto.one.pin.model.PinRequest
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.WithdrawFeeResult
import com.valroto.one.wallet.model.WithdrawRequest
import com.valroto.one.wallet.model.WithdrawResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletWithdrawViewModel : BaseViewModel() {
    /**
     * Posted from every HTTP response, whatever its status code; Retrofit's body() is null for
     * non-2xx responses, so observers can receive null here.
     */
    var withdrawResult = MutableLiveData<WithdrawResult>()
    /**
     * Only ever set to true, and only when the call fails at the transport level, not on an HTTP
     * error status.
     */
    var withdrawError = MutableLiveData<Boolean>()
    var pinVerified = MutableLiveData<Boolean>()
    /**
     * Nothing is posted here when the fee request fails, so observers see no update in that case.
     */
    val feeResult = MutableLiveData<WithdrawFeeResult>()

    /**
     * Created on first use and then shared by every request in this view model.
     */
    val apiLoader by lazy {
        APILoader()
    }

    /**
     * The PIN is sent twice: as the first argument of verifyPin and inside PinRequest together
     * with the type.
     */
    fun verifyPin4(pin: String, type: Int) {
        apiLoader.create(PinAPI::class.java)
                .verifyPin(pin, PinRequest(pin, type))
                .enqueue(object : Callback<NoDataResponseBody> {
                    override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                        pinVerified.postValue(false)
                        PinManager.pin = null
                        ErrorLogger.e(t)
                    }

                    override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                        // A rejected PIN clears the stored one, so later stored-PIN withdrawals
                        // send null rather than the rejected value.
                        if (!response.isSuccessful) {
                            PinManager.pin = null
                            pinVerified.postValue(false)
                            return
                        }
                        // Keep the verified pin for later withdrawals
                        PinManager.pin = pin
                        // The type is stored beside the PIN only after the server has accepted it.
                        PinManager.pinType = type
                        pinVerified.postValue(true)
                    }
                })
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a tag of "" gives a map with only
     * asset_id and destination; those two keys are added even when their values are null.
     */
    fun loadFee(assetId: String?, destination: String?, tag: String?) {
        val map = HashMap<String, String?>().apply {
            put("asset_id", assetId)
            put("destination", destination)
            if (!TextUtils.isEmpty(tag)) {
                put("tag", tag)
            }
        }
        apiLoader.create(WalletAPI::class.java).getFee(map).enqueue(object : Callback<F1BaseResponse<WithdrawFeeResult>> {
            override fun onFailure(call: Call<F1BaseResponse<WithdrawFeeResult>>, t: Throwable) {
                ErrorLogger.e(t)
            }

            override fun onResponse(call: Call<F1BaseResponse<WithdrawFeeResult>>, response: Response<F1BaseResponse<WithdrawFeeResult>>) {
                // A non-2xx response posts null, because body() is then null.
                feeResult.postValue(response.body()?.data)
            }

        })

    }

    /**
     * Sends the PIN held in PinManager; the amount goes through useDotDecimalPoint first, and a
     * null amount stays null.
     */
    fun withdrawWithStoredPin(assetId: String?, destination: String?, amount: String?) {
        val request = WithdrawRequest().setDestination(destination)
                .setAmount(amount?.useDotDecimalPoint()).setAssetId(assetId)

        apiLoader.create(WalletAPI::class.java)
                .withDraw(PinManager.pin, request)
                .enqueue(object : Callback<F1BaseResponse<WithdrawResult>> {
                    override fun onFailure(call: Call<F1BaseResponse<WithdrawResult>>, t: Throwable) {
                        withdrawError.postValue(true)
                        ErrorLogger.e(t)
                    }

                    override fun onResponse(call: Call<F1BaseResponse<WithdrawResult>>, response: Response<F1BaseResponse<WithdrawResult>>) {
                        withdrawResult.postValue(response.body()?.data)

                    }
                })
    }

    /**
     * Uses the caller's PIN and an address id; no destination is set on the request.
     */
    fun withdrawWithPin(pin: String, assetId: String?, addressId: String?, amount: String?) {
        val request = WithdrawRequest()
                .setAssetId(assetId)
                .setAddressId(addressId)
                .setAmount(amount?.useDotDecimalPoint())

        apiLoader.create(WalletAPI::class.java)
                .withDraw(pin, request)
                .enqueue(object : Callback<F1BaseResponse<WithdrawResult>> {
                    override fun onFailure(call: Call<F1BaseResponse<WithdrawResult>>, t: Throwable) {
                        withdrawError.postValue(true)
                        ErrorLogger.e(t)
                    }

                    override fun onResponse(call: Call<F1BaseResponse<WithdrawResult>>, response: Response<F1BaseResponse<WithdrawResult>>) {
                        withdrawResult.postValue(response.body()?.data)
                    }
                })
    }

    /**
     * Like withdrawWithStoredPin but also sets the tag, which is set even when null or empty,
     * unlike the check in loadFee.
     */
    fun withdrawWithTag(assetId: String?, destination: String?, amount: String?, tag: String?) {
        val request = WithdrawRequest().setDestination(destination)
                .setAmount(amount?.useDotDecimalPoint()).setAssetId(assetId).setTag(tag)
        apiLoader.create(WalletAPI::class.java)
                .withDraw(PinManager.pin, request)
                .enqueue(object : Callback<F1BaseResponse<WithdrawResult>> {
                    override fun onFailure(call: Call<F1BaseResponse<WithdrawResult>>, t: Throwable) {
                        withdrawError.postValue(true)
                        ErrorLogger.e(t)
                    }

                    override fun onResponse(call: Call<F1BaseResponse<WithdrawResult>>, response: Response<F1BaseResponse<WithdrawResult>>) {
                        withdrawResult.postValue(response.body()?.data)
                    }
                })
    }
}
