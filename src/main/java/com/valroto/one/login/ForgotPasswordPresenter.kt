/*
 * Runs the forgot-password flow for the view: fetching a captcha image, asking the server for a
 * reset code by phone or email, and submitting the new password. The steps depend on order.
 * showCaptcha leaves an id in CaptchaManager that requestResetCode sends with the captcha answer.
 * A successful requestResetCode stores the returned token in this presenter, and resetPassword
 * sends that token with the code and new password. HTTP failures on the captcha and reset calls go
 * to showHttpError. Other failures go to handleError or are printed.
 */
package com.valroto.one.login

import app.core.verify.ForgotPasswordContract
import app.util2.LogUtils
import androidx.lifecycle.MutableLiveData
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.model.CodeTokenInfo
import com.valroto.one.account.model.SMSCodeRequestV2
import com.valroto.one.captcha.CaptchaManager
import com.valroto.one.delegate.RxPresenter
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.network.APILoader
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ForgotPasswordPresenter :
        RxPresenter<ForgotPasswordContract.ForgotPasswordView>(),
        ForgotPasswordContract.ForgotPasswordPresenterBase {

    val apiLoader by lazy { APILoader() }
    /**
     * Holds the token from the last successful requestResetCode. It stays empty until then, and
     * resetPassword sends whatever is here.
     */
    var token: String = ""
    /**
     * Receives the code returned with the token. postValue can be called from any thread and
     * delivers the value on the main thread to observers.
     */
    var code: MutableLiveData<String> = MutableLiveData()
    /**
     * On success the view loads CaptchaManager.captchaUrl. The captchaId that requestResetCode
     * later reads comes from this same request, so the answer the user types must match this
     * image.
     */
    override fun showCaptcha() {
        CaptchaManager.requestCaptchaId(object : CaptchaManager.CaptchaListener {
            override fun onSuccess(captchaId: String) {
                view?.showCaptchaImage(CaptchaManager.captchaUrl)
            }

            override fun onFailure(e: Throwable) {
                if (e is HttpException) {
                    showHttpError(e)
                } else {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun resetPassword(account: String, code: String, password: String) {
        val request = ResetPasswordRequestV2()
        request.token = token
        request.code = code
        request.password = password
        // hashPassword is called only after the password field is assigned above.
        request.hashPassword()
        apiLoader.create(AccountAPI::class.java)
                .resetPasswordV2(request)
                .enqueue(object : Callback<ResponseBody> {
                    // HTTP errors go to the shared error display. Any other failure is
                    // printed, logged and passed to handleError.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        if (t is HttpException) {
                            showHttpError(t)
                        } else {
                            t.printStackTrace()
                            LogUtils.logError(JsonUtils.toJson(t))
                            handleError(t)
                        }
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        view?.onPasswordChanged()
                    }

                })
    }

    override fun requestResetCode(account: String, code: String?, recaptchaToken: String?) {
        val request = SMSCodeRequestV2()
        request.captcha = code
        request.captchaId = CaptchaManager.captchaId
        request.recaptchaToken = recaptchaToken
        // A space with no "@" marks a phone entry in the form "code number". For example, "86
        // 12345" gives phoneCode "86" and phoneNumber "12345". Only the first two pieces are used,
        // so "1 234 567" keeps just "234". Anything else, including an address containing both a
        // space and "@", is sent as email.
        if (account.contains(" ") && !account.contains("@")) {
            request.phoneNumber = account.split(" ")[1]
            request.phoneCode = account.split(" ")[0]
        } else {
            request.email = account
        }

        apiLoader.create(AccountAPI::class.java)
                .requestResetPassword(request)
                .enqueue(object : Callback<F1BaseResponse<CodeTokenInfo>> {
                    override fun onFailure(call: Call<F1BaseResponse<CodeTokenInfo>>,
                                           t: Throwable) {
                        handleError(t)
                    }

                    override fun onResponse(call: Call<F1BaseResponse<CodeTokenInfo>>,
                                            response: Response<F1BaseResponse<CodeTokenInfo>>) {
                        // If the body or its data is null, the token and code keep their previous
                        // values.
                        val codeInfo = response.body()?.data
                        if (codeInfo != null) {
                            token = codeInfo.token
                            // The qualifier is needed because the method parameter named code
                            // shadows the LiveData property here.
                            this@ForgotPasswordPresenter.code.postValue(codeInfo.code)
                        }
                        view?.onSmsCodeSent()
                    }
                })
    }
}
