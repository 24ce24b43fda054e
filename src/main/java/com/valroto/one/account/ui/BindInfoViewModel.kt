/*
 * Runs the two account-binding requests and publishes their results through LiveData for an
 * observing screen. requestBind posts a RequestBindReq and exposes the returned code token in
 * codeTokenLiveData. bind posts a BindReq and, when the reply has user data, first writes that
 * user into AccountImpl and notifies its listeners, then exposes it in userInfoLiveData. Both
 * requests publish null on network failure or when the reply carries no data, so observers must
 * treat null as failure.
 */
package com.valroto.one.account.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error2.HttpErrorHandler
import com.valroto.one.AccountImpl
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.UserInfoV2
import com.valroto.one.account.model.BindReq
import com.valroto.one.account.model.CodeTokenInfo
import com.valroto.one.account.model.RequestBindReq
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BindInfoViewModel : ViewModel() {

    val userInfoLiveData = MutableLiveData<UserInfoV2>()

    val codeTokenLiveData = MutableLiveData<CodeTokenInfo>()

    /**
     * Built on first use and then shared by both requests.
     */
    val accountApi by lazy {
        APILoader().create(AccountAPI::class.java)
    }

    fun bind(request: BindReq) {
        accountApi.bind(request).enqueue(object : Callback<F1BaseResponse<UserInfoV2>> {
            override fun onFailure(call: Call<F1BaseResponse<UserInfoV2>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                userInfoLiveData.value = null
            }

            override fun onResponse(
                call: Call<F1BaseResponse<UserInfoV2>>,
                response: Response<F1BaseResponse<UserInfoV2>>,
            ) {
                // Store the bound user before publishing it to observers
                response.body()?.data?.let {
                    AccountImpl.userInfo = it
                    AccountImpl.notifyUserUpdated()
                }
                // Retrofit returns no body for non-2xx responses, so an HTTP error also reaches
                // observers as null.
                userInfoLiveData.value = response.body()?.data
            }
        })
    }

    fun requestBind(request: RequestBindReq) {
        accountApi.requestBind(request).enqueue(object : Callback<F1BaseResponse<CodeTokenInfo>> {
            override fun onFailure(call: Call<F1BaseResponse<CodeTokenInfo>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                codeTokenLiveData.value = null
            }

            override fun onResponse(
                call: Call<F1BaseResponse<CodeTokenInfo>>,
                response: Response<F1BaseResponse<CodeTokenInfo>>,
            ) {
                codeTokenLiveData.value = response.body()?.data
            }
        })
    }

}
