/*
 * Acts as the account-and-security presenter, handing every PIN operation (show data, change,
 * verify, send code, progress) to a private PinPresenter and sending logout itself as an
 * asynchronous AccountAPI call. The view is attached to both the PinPresenter and the RxPresenter
 * base, so PIN results and base-class behaviour reach the same screen.
 */
package com.valroto.one.account.ui

import app.account.settings.AccountContract
import com.valroto.one.account.AccountAPI
import com.valroto.one.delegate.RxPresenter
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.pin.PinPresenter
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountAndSecurityPresenter : RxPresenter<AccountContract.AccountPresenter>(), AccountContract.AccountView {
    private val apiLoader: APILoader by lazy { APILoader() }

    /**
     * Created with this presenter and only ever used as the target of the PIN calls below.
     */
    private val pinPresenter = PinPresenter()
    /**
     * Hands the view to the PinPresenter before the base class, so the delegated PIN calls have a
     * view to report to.
     */
    override fun showData(view: AccountContract.AccountPresenter) {
        pinPresenter.showData(view)
        super.showData(view)
    }

    override fun changePin(pin: String?, newPin: String?, pinType: Int) {
        pinPresenter.changePin(pin, newPin, pinType)
    }

    override fun showProgress() {
        pinPresenter.showProgress()
        super.showProgress()
    }

    override fun logout() {
        // Enqueue runs the request off the caller's thread, so logout returns at once, and the
        // outcome is handled only by LogoutCallback.
        apiLoader.create(AccountAPI::class.java).logout().enqueue(LogoutCallback())
    }

    override fun verifyPin(
        pin: String?,
        pinType: Int
    ) {
        pinPresenter.verifyPin(pin, pinType)
    }

    override fun sendPinCode(pin: String?, pinType: Int) {
        pinPresenter.sendPinCode(pin, pinType)
    }

    class LogoutCallback : Callback<NoDataResponseBody> {

        override fun onResponse(
            call: Call<NoDataResponseBody>,
            response: Response<NoDataResponseBody>
        ) {
        }

        override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
        }
    }
}
