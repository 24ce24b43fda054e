/*
 * Runs the sign-up network flow and reports its state through LiveData. loadCaptcha posts the
 * captcha image URL, and requestSmsCode sends the e-mail or phone number and posts the returned
 * code token. register reads that token to build the registration request, stores the returned
 * session in AccountImpl and posts true to loadingLiveData. register therefore depends on
 * requestSmsCode having succeeded first, otherwise the token is sent as an empty string. Errors
 * from the captcha request and both HTTP calls go to HttpErrorHandler.
 */
package com.valroto.one.regist

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.base.mvp.BaseViewModel
import app.error2.HttpErrorHandler
import app.util2.QrCodeUtils
import com.valroto.one.AccountImpl
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.model.CodeTokenInfo
import com.valroto.one.account.model.RegisterRequestV2
import com.valroto.one.account.model.SMSCodeRequestV2
import com.valroto.one.account.model.SessionUserResult
import com.valroto.one.captcha.CaptchaManager
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterViewModel : BaseViewModel() {
    /**
     * Built on first use, so no loader exists until a request is made.
     */
    val apiLoader: APILoader by lazy { APILoader() }
    val loadingLiveData = MutableLiveData<Boolean>()
    val codeTokenLiveData = MutableLiveData<CodeTokenInfo>()
    var captchaLiveData = MutableLiveData<String>()

    init {
        // postValue delivers these starting values later on the main thread, so observers get
        // false and an empty URL rather than no value.
        loadingLiveData.postValue(false)
        captchaLiveData.postValue("")
    }

    fun loadCaptcha() {
        CaptchaManager.requestCaptchaId(object : CaptchaManager.CaptchaListener {
            override fun onFailure(throwable: Throwable) {
                HttpErrorHandler.handleHttpError(throwable)
            }

            override fun onSuccess(captchaId: String) {
                captchaLiveData.postValue(CaptchaManager.captchaUrl)
            }
        })
    }

    /**
     * 用户注册
     * @param   name        用户名
     * @param   password    用户密码
     * @param   captcha     验证码
     */
    fun register(name: String, password: String, captcha: String?, invitationCode: String?) {
        val request = RegisterRequestV2()
        request.token = (codeTokenLiveData.value?.token ?: "")
        request.fullname = name
        // Only a hash of the password is sent: for the password abc, the string "fox.abc" is what
        // md5Hex32 receives.
        request.password = (QrCodeUtils.md5Hex32("fox.$password"))
        request.referralCode = invitationCode
        // A captcha typed by the user wins over the code from the token response, and with neither
        // an empty code is sent.
        request.code = (captcha ?: codeTokenLiveData.value?.code ?: "")
        apiLoader.create(AccountAPI::class.java).registerV2(request).enqueue(object : Callback<F1BaseResponse<SessionUserResult>> {
            override fun onFailure(call: Call<F1BaseResponse<SessionUserResult>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(call: Call<F1BaseResponse<SessionUserResult>>, response: Response<F1BaseResponse<SessionUserResult>>) {
                val body = response.body()
                if (null != body) {
                    val sessionUser = body.data
                    if (null != sessionUser) {
                        AccountImpl.session = sessionUser
                        AccountImpl.userInfo = sessionUser.user
                    }
                }
                val param = Bundle()
                AnalyticsTracker.logEvent("SIGN_UP", param)
                // Posted on any HTTP response, whether or not it carried a session; transport
                // failures only reach HttpErrorHandler.
                loadingLiveData.postValue(true)
            }
        })
    }

    fun requestSmsCode(account: String, captcha: String?, recaptchaToken: String?) {
        val request = SMSCodeRequestV2()
        request.captchaId = CaptchaManager.captchaId
        request.captcha = captcha
        request.recaptchaToken = recaptchaToken
        // "<phone code> <phone number>" for phones, a single word for e-mail addresses
        val array = account.split(" ")
        // For "86 12345", phoneCode is "86" and phoneNumber is "12345", and any further
        // space-separated parts are ignored; input without a space, even an empty one, goes into
        // email.
        if(array.size==1){
            request.email = account
        }else {
            request.phoneCode = array[0]
            request.phoneNumber = array[1]
        }
        apiLoader.create(AccountAPI::class.java).requestRegister(request).enqueue(object : Callback<F1BaseResponse<CodeTokenInfo>> {
            override fun onFailure(call: Call<F1BaseResponse<CodeTokenInfo>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                // Posting null lets observers tell that the request ended without a token.
                codeTokenLiveData.postValue(null)
            }

            override fun onResponse(call: Call<F1BaseResponse<CodeTokenInfo>>, response: Response<F1BaseResponse<CodeTokenInfo>>) {
                codeTokenLiveData.postValue(response.body()?.data)
            }
        })
    }
}
