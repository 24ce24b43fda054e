/*
 * Holds password-login state for a screen. login builds a request, hashes its password and posts
 * it, and the outcome reaches observers through two LiveData flags. A successful response stores
 * the session in AccountImpl, then either raises resetPinRequired or logs an analytics event and
 * raises loginSuccess.
 */
package com.valroto.one.login

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.valroto.one.AccountImpl
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.model.LoginRequestV2
import com.valroto.one.account.model.SessionUserResult
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import app.account.AccountManager
import app.analytics.AnalyticsTracker
import app.base.mvp.BaseViewModel
import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginViewModel : BaseViewModel() {

    val apiLoader by lazy { APILoader() }
    private val loginSuccess: MutableLiveData<Boolean> = MutableLiveData()
    private val resetPinRequired: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * postValue delivers on the main thread later, so observers get the false defaults after
     * construction, not at once.
     */
    init {
        resetPinRequired.postValue(false)
        loginSuccess.postValue(false)
    }

    fun getLoginSuccess(): MutableLiveData<Boolean> {
        return loginSuccess
    }

    fun getResetPinRequired() = resetPinRequired


    fun login(name: String?, password: String?) {
        // A name containing an at sign is sent as an email, any other name as a phone number; a
        // null name takes the phone branch.
        val request = if (name?.contains("@") == true) {
            LoginRequestV2().apply {
                email = name
                this.password = password ?: ""
            }
        } else {
            LoginRequestV2().apply {
                phoneNumber = name
                this.password = password ?: ""
            }
        }
        request.hashPassword()
        apiLoader.create(AccountAPI::class.java).loginV2(request).enqueue(object : Callback<F1BaseResponse<SessionUserResult>> {
            override fun onResponse(call: Call<F1BaseResponse<SessionUserResult>>, response: Response<F1BaseResponse<SessionUserResult>>) {
                response.body()?.data?.let {
                    AccountImpl.session = it
                    AccountImpl.userInfo = it.user
                }
                // A null user or flag falls to the success branch; reset is flagged only when
                // migration is explicitly not required.
                if (AccountManager.userInfo?.isMigrateRequired == false && AccountManager.userInfo?.isResetPinRequired == true)
                    resetPinRequired.postValue(true)
                else {
                    AnalyticsTracker.logEvent("LOGIN_PASSWORD", Bundle())
                    loginSuccess.postValue(true)
                }
            }

            override fun onFailure(call: Call<F1BaseResponse<SessionUserResult>>, t: Throwable) {
                // Errors go to the shared HTTP handler and neither flag changes.
                LoadingDialog.getInstance().dismissDelayed()
                HttpErrorHandler.handleHttpError(t)
            }
        })
    }

}
