package com.valroto.one.pin

import app.error2.HttpErrorHandler
import app.base.mvp.BaseViewModel
import b.s.y
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.pin.model.PinRequest
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PinViewModel : BaseViewModel() {
    val apiLoader: APILoader by lazy { APILoader() }
    val verifyResult = y<Boolean>()
    val setPinResult = y<Boolean>()
    val modifyPinResult = y<Boolean>()
    var errorCode: Int? = null

    fun verifyPin3(pin: String?, pinType: Int = 1) {
        apiLoader.load(PinAPI::class.java).verifyPin(pin, PinRequest(pin, pinType)).enqueue(object : Callback<NoDataResponseBody> {
            override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                PinManager.setPin(pin)
                PinManager.setPinType(pinType)
                verifyResult.m(true)
            }

            override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                PinManager.setPin(null)
                errorCode = HttpErrorHandler.getErrorMessageResId(t)
                verifyResult.m(false)
                HttpErrorHandler.handleHttpError(t)
            }
        })
    }

    fun setPin2(pin: String?, pinType: Int = 1) {
        apiLoader.load(PinAPI::class.java).setPin(PinRequest(pin, pinType)).enqueue(object : Callback<NoDataResponseBody> {
            override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                PinManager.setPin(pin)
                PinManager.setPinType(pinType)
                setPinResult.m(true)
            }

            override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                setPinResult.m(false)
                HttpErrorHandler.handleHttpError(t)
            }
        })
    }

    fun modifyPin2(old: String?, pin: String?, pinType: Int = 1) {
        apiLoader.load(PinAPI::class.java).modifyPin(old, PinRequest(pin, pinType)).enqueue(object : Callback<NoDataResponseBody> {
            override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                PinManager.setPin(pin)
                PinManager.setPinType(pinType)
                modifyPinResult.m(true)
            }

            override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                PinManager.setPin(null)
                modifyPinResult.m(false)
                HttpErrorHandler.handleHttpError(t)
            }
        })
    }
}
