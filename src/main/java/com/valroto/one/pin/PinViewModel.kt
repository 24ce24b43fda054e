/*
 * Runs the PIN verify, set and change calls from a ViewModel. Each method enqueues a PinAPI
 * request and updates the shared PinManager when a response arrives. It then posts true or false
 * to the LiveData for that operation, so observers learn the outcome without holding a view
 * reference. postValue works from any thread, so delivery to observers does not depend on which
 * thread the Retrofit callback runs on.
 */
package com.valroto.one.pin

import app.error2.HttpErrorHandler
import app.base.mvp.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.pin.model.PinRequest
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PinViewModel : BaseViewModel() {
    /**
     * Created lazily and shared by all three requests.
     */
    val apiLoader: APILoader by lazy { APILoader() }
    val verifyResult = MutableLiveData<Boolean>()
    val setPinResult = MutableLiveData<Boolean>()
    val modifyPinResult = MutableLiveData<Boolean>()
    /**
     * Holds the message resource id from the last failed verification. It is set before
     * verifyResult posts false, so an observer reacting to false can read it.
     */
    var errorCode: Int? = null

    fun verifyPin(pin: String?, pinType: Int = 1) {
        apiLoader.create(PinAPI::class.java).verifyPin(pin, PinRequest(pin, pinType)).enqueue(object : Callback<NoDataResponseBody> {
            override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                PinManager.pin = pin
                PinManager.pinType = pinType
                verifyResult.postValue(true)
            }

            override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                PinManager.pin = null
                // This is written before postValue, so the id is in place when observers run.
                errorCode = HttpErrorHandler.getErrorMessageResId(t)
                verifyResult.postValue(false)
                HttpErrorHandler.handleHttpError(t)
            }
        })
    }

    fun setPin(pin: String?, pinType: Int = 1) {
        // Failure posts false but leaves PinManager unchanged, while failed verify and modify
        // calls clear PinManager.pin.
        apiLoader.create(PinAPI::class.java).setPin(PinRequest(pin, pinType)).enqueue(object : Callback<NoDataResponseBody> {
            override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                PinManager.pin = pin
                PinManager.pinType = pinType
                setPinResult.postValue(true)
            }

            override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                setPinResult.postValue(false)
                HttpErrorHandler.handleHttpError(t)
            }
        })
    }

    fun modifyPin(old: String?, pin: String?, pinType: Int = 1) {
        // The old PIN goes as a separate argument; only the new PIN and its type go into the
        // PinRequest.
        apiLoader.create(PinAPI::class.java).modifyPin(old, PinRequest(pin, pinType)).enqueue(object : Callback<NoDataResponseBody> {
            override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                PinManager.pin = pin
                PinManager.pinType = pinType
                modifyPinResult.postValue(true)
            }

            override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                // After a failed change no PIN is stored, not even the old one.
                PinManager.pin = null
                modifyPinResult.postValue(false)
                HttpErrorHandler.handleHttpError(t)
            }
        })
    }
}
