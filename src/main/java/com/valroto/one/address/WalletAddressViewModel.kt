/*
 * Backs the wallet-address screens with three LiveData streams that asynchronous WalletAPI calls
 * fill: the address list for an asset, the outcome of a delete, and the address returned by a
 * save. Each method enqueues a Retrofit call. Its callback posts to the matching LiveData with
 * postValue, which can be called from any thread. A successful delete then calls loadAddresses, so
 * the list refreshes. A successful save stores the pin it used in PinManager, and deleteAddress
 * reads the pin from there.
 */
package com.valroto.one.address

import app.error2.HttpErrorHandler
import app.base.mvp.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.model.WalletAddress
import com.valroto.one.pin.PinManager
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletAddressViewModel : BaseViewModel() {

    private val addresses = MutableLiveData<List<WalletAddress>>()
    private val deleteResult = MutableLiveData<Boolean>()
    private val address = MutableLiveData<WalletAddress>()
    /**
     * Built on first use and then shared by all three request methods.
     */
    val api: WalletAPI by lazy { APILoader().create(WalletAPI::class.java) }


    /**
     * Sends the pin held in PinManager rather than one passed in, so PinManager.pin must be set
     * before this is called.
     */
    fun deleteAddress(addressId: String, assetId: String) {
        api.deleteAddress(PinManager.pin, addressId)
            .enqueue(object : Callback<NoDataResponseBody> {
                override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                    deleteResult.postValue(false)
                }

                override fun onResponse(
                    call: Call<NoDataResponseBody>,
                    response: Response<NoDataResponseBody>
                ) {
                    if (response.isSuccessful) {
                        // true is posted before the reload is started, so observers hear of the
                        // delete before the refreshed list arrives.
                        deleteResult.postValue(true)
                        loadAddresses(assetId)
                    } else {
                        deleteResult.postValue(false)
                    }
                }
            })
    }

    fun saveAddress(pin: String, request: WalletAddressRequest) {
        api.createOrUpdateAddress(pin, request)
            .enqueue(object : Callback<F1BaseResponse<WalletAddress>> {
                override fun onFailure(call: Call<F1BaseResponse<WalletAddress>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                    address.postValue(null)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<WalletAddress>>,
                    response: Response<F1BaseResponse<WalletAddress>>
                ) {
                    if (response.isSuccessful) {
                        address.postValue(response.body()?.data)
                        // The pin is stored and marked verified only after the server accepts the
                        // request, so a failure leaves PinManager unchanged.
                        PinManager.pin = pin
                        PinManager.isPinVerified = true
                    } else {
                        address.postValue(null)
                    }
                }
            })
    }


    fun getAddresses() = addresses

    fun loadAddresses(assetId: String?) {
        api.getAssetAddress(assetId).enqueue(object : Callback<F1BaseResponse<List<WalletAddress>>> {
            override fun onFailure(call: Call<F1BaseResponse<List<WalletAddress>>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                addresses.postValue(emptyList())
            }

            override fun onResponse(call: Call<F1BaseResponse<List<WalletAddress>>>, response: Response<F1BaseResponse<List<WalletAddress>>>) {
                // This callback does not check isSuccessful. Retrofit gives a null body on an
                // error status, so null is posted here, not the empty list that onFailure posts.
                addresses.postValue(response.body()?.data)
            }
        })
    }

    fun getDeleteResult() = deleteResult
    fun getAddress() = address
}
