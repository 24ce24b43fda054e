/*
 * Drives SMS login: it fetches a captcha for the view, asks the server to text a login code, then
 * submits that code with the token the send returned. Both calls use Retrofit's enqueue, dismiss
 * the shared LoadingDialog when done and pass failures to handleError. The token and code fields
 * carry state from sendVerificationCode to verifyCode, so a send must return data before a verify
 * can post a real token.
 */
package com.valroto.one.login

import com.valroto.one.AccountImpl
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.model.CodeTokenInfo
import com.valroto.one.account.model.SMSCodeRequestV2
import com.valroto.one.account.model.SessionUserResult
import com.valroto.one.captcha.CaptchaManager
import com.valroto.one.delegate.RxPresenter
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import app.account.AccountManager
import app.core.verify.VerifyContract
import app.dialog2.LoadingDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginSMSPresenter : RxPresenter<VerifyContract.VerifyView>(), VerifyContract.VerifyPresenter {

    val apiLoader by lazy { APILoader() }

    /**
     * Filled only from a send response; verifyCode posts whatever is here, which stays empty until
     * a send returns data.
     */
    var token = ""
    var code = ""

    override fun onResult() {
        // On success the view gets CaptchaManager.captchaUrl, not the returned id;
        // sendVerificationCode later reads CaptchaManager.captchaId.
        CaptchaManager.requestCaptchaId(object : CaptchaManager.CaptchaListener {
            override fun onSuccess(captchaId: String) {
                view?.onResult(CaptchaManager.captchaUrl)
            }

            override fun onFailure(e: Throwable) {
                handleError(e)
            }
        })
    }

    override fun verifyCode(tel: String?, validationCode: String?) {
        val info = CodeTokenInfo()
        info.code = validationCode ?: ""
        info.token = token
        apiLoader.create(AccountAPI::class.java).loginWithSMSV2(info).enqueue(object : Callback<F1BaseResponse<SessionUserResult>> {
            override fun onResponse(call: Call<F1BaseResponse<SessionUserResult>>, response: Response<F1BaseResponse<SessionUserResult>>) {
                LoadingDialog.getInstance().dismiss()
                // A missing body or data leaves the stored session untouched, yet the branch below
                // still runs on the earlier user info.
                response.body()?.data?.let {
                    AccountImpl.session = it
                    AccountImpl.userInfo = it.user
                }
                // The explicit comparisons send a null user or null flag to onSubmit; onResend
                // happens only when migration is not required and a PIN reset is.
                if (AccountManager.userInfo?.isMigrateRequired == false && AccountManager.userInfo?.isResetPinRequired == true)
                    view?.onResend()
                else
                    view?.onSubmit()
            }

            override fun onFailure(call: Call<F1BaseResponse<SessionUserResult>>, t: Throwable) {
                LoadingDialog.getInstance().dismiss()
                handleError(t)
            }
        })
    }

    override fun sendVerificationCode(phoneCode: String?, phoneNumber: String?, captcha: String?, recaptchaToken: String?) {
        val request = SMSCodeRequestV2()
        request.phoneNumber = phoneNumber
        request.phoneCode = phoneCode
        request.captcha = captcha
        request.captchaId = CaptchaManager.captchaId
        request.recaptchaToken = recaptchaToken
        apiLoader.create(AccountAPI::class.java).requestLogin(request).enqueue(object : Callback<F1BaseResponse<CodeTokenInfo>> {
            override fun onResponse(call: Call<F1BaseResponse<CodeTokenInfo>>, response: Response<F1BaseResponse<CodeTokenInfo>>) {
                LoadingDialog.getInstance().dismiss()
                response.body()?.data?.let {
                    token = it.token
                    code = it.code
                }
                // Runs even when the response had no data, showing the previous code or an empty
                // string.
                view?.showValidationCode(code)
            }

            override fun onFailure(call: Call<F1BaseResponse<CodeTokenInfo>>, t: Throwable) {
                LoadingDialog.getInstance().dismiss()
                handleError(t)
            }
        })
    }
}
