/*
 * Contract of the forgot-password flow: the presenter loads a captcha, requests a reset code for
 * an account and resets the password, and reports each step back to the view, errors through
 * ErrorCallback.
 */
package app.core.verify

import app.base.mvp.ErrorCallback
import app.base.mvp.MvpView

interface ForgotPasswordContract {
  interface ForgotPasswordView : ErrorCallback {
    fun showCaptchaImage(captchaImgUrl: String?)

    fun onSmsCodeSent()

    fun onPasswordChanged()
  }

  interface ForgotPasswordPresenterBase : MvpView<ForgotPasswordView> {
    fun showCaptcha()

    fun requestResetCode(account: String, code: String?, recaptchaToken: String?)

    fun resetPassword(account: String, code: String, password: String)
  }
}
