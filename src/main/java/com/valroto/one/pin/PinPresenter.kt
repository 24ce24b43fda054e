/*
 * Sends PIN set, verify and change requests through a Retrofit PinAPI and reports each outcome to
 * the attached PinContract.PinView. Each method builds a PinRequest from the PIN and its type and
 * enqueues the call asynchronously. When a response arrives, the PIN and type are copied into the
 * shared PinManager so other code sees the current PIN. On failure, change and verify clear
 * PinManager.pin, and errors go to handleError or HttpErrorHandler. The view is read with a safe
 * call, so when no view is attached a callback updates only PinManager.
 */
package com.valroto.one.pin

import app.base.contract.PinContract
import app.error2.HttpErrorHandler
import com.valroto.one.delegate.RxPresenter
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.pin.model.PinRequest
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PinPresenter :
        RxPresenter<PinContract.PinView>(),
        PinContract.PinPresenter2<PinContract.PinView> {

    /**
     * Created on first use and reused for every request this presenter makes.
     */
    private val apiLoader by lazy {
        APILoader()
    }

    /**
     * Sends the old PIN with a request holding the new PIN and type; once a response arrives, the
     * new values become PinManager's current PIN.
     */
    override fun changePin(old: String?, pin: String?, pinType: Int) {
        apiLoader.create(PinAPI::class.java)
                .modifyPin(old, PinRequest(pin, pinType)).enqueue(object : Callback<NoDataResponseBody> {
                    override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                        PinManager.pin = pin
                        PinManager.pinType = pinType
                        view?.showLoading()
                    }

                    override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                        // A failed change clears the stored PIN instead of keeping the old one, so
                        // PinManager holds no PIN until another call gets a response.
                        PinManager.pin = null
                        handleError(t)
                    }
                })
    }

    /**
     * The PIN goes out twice, as the first argument and inside the PinRequest, and is stored only
     * after a response arrives.
     */
    override fun verifyPin(pin: String?, pinType: Int) {
        apiLoader.create(PinAPI::class.java)
                .verifyPin(pin, PinRequest(pin, pinType)).enqueue(object : Callback<NoDataResponseBody> {
                    override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                        PinManager.pin = pin
                        PinManager.pinType = pinType
                        view?.onSuccess()
                    }

                    override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                        PinManager.pin = null
                        // The view shows the resource id that HttpErrorHandler picks for this
                        // throwable before the throwable gets HttpErrorHandler's general handling.
                        val message = HttpErrorHandler.getErrorMessageResId(t)
                        view?.showError(message)
                        HttpErrorHandler.handleHttpError(t)
                    }
                })
    }

    override fun sendPinCode(pin: String?, pinType: Int) {
        apiLoader.create(PinAPI::class.java)
                .setPin(PinRequest(pin, pinType)).enqueue(object : Callback<NoDataResponseBody> {
                    override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                        PinManager.pin = pin
                        PinManager.pinType = pinType
                        view?.hideLoading()
                    }

                    override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                        // Unlike the other two failure paths, this one leaves PinManager as it
                        // was.
                        handleError(t)
                    }
                })
    }

}
