/*
 * Declares the view and presenter roles for phone verification. The view handles resend, submit
 * and showing a code, while the presenter sends codes and checks them.
 */
package app.core.verify

import app.base.mvp.ErrorCallback
import app.base.mvp.MvpView
import app.callback.contract.CallbackContract

interface VerifyContract {
  interface VerifyView : ErrorCallback, CallbackContract.StringCallback {
    fun onResend()

    fun onSubmit()

    fun showValidationCode(code: String)
  }

  interface VerifyPresenter : MvpView<VerifyView>, CallbackContract.VoidCallback {
    fun verifyCode(tel: String?, validationCode: String?)
    fun sendVerificationCode(phoneCode: String?, phoneNumber: String?, captcha: String?, recaptchaToken: String?)
  }
}
