/*
 * Pairs the PIN view's callbacks for success, loading and error codes with presenter calls that
 * send, verify or change a PIN of a given type.
 */
package app.base.contract

import app.base.mvp.ErrorCallback
import app.base.mvp.MvpView

interface PinContract {

    interface PinView : ErrorCallback {

        fun onSuccess()

        fun showLoading()

        fun hideLoading()

        fun showError(code: Int?)

    }

    interface PinPresenter2<T : PinView> : MvpView<T> {

        fun sendPinCode(pin: String?, pinType: Int)

        fun verifyPin(pin: String?, pinType: Int)

        fun changePin(pin: String?, newPin: String?,pinType: Int)

    }

}
