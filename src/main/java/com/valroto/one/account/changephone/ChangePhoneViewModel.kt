/*
 * Runs the phone verification and phone change calls for a screen and publishes each outcome
 * through its own LiveData. Every method builds an AccountAPI from the shared APILoader, enqueues
 * the call, and posts the reply's data field. It posts null when the call fails or the reply has
 * no body, so observers cannot tell a network error from an HTTP error. requestModifyPhone yields
 * a CodeTokenInfo, which is the type modifyPhone takes as its body.
 */
package com.valroto.one.account.changephone

import app.base.mvp.BaseViewModel
import app.error2.ErrorLogger
import androidx.lifecycle.MutableLiveData
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.UserInfoV2
import com.valroto.one.account.model.CodeTokenInfo
import com.valroto.one.account.model.ModifyPhoneRequest
import com.valroto.one.account.model.VerifyPhoneRequest
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePhoneViewModel : BaseViewModel() {

    /**
     * Created on first use and then reused, but a new AccountAPI is still created on every call.
     */
    private val apiLoader: APILoader by lazy {
        APILoader()
    }

    /**
     * Declared var, so assigning a new MutableLiveData leaves observers of the old one without
     * updates.
     */
    var requestVerifyPhoneResult = MutableLiveData<CodeTokenInfo>()
    var verifyPhoneResult = MutableLiveData<CodeTokenInfo>()
    var requestModifyPhoneResult = MutableLiveData<CodeTokenInfo>()
    var modifyPhoneResult = MutableLiveData<UserInfoV2>()


    /**
     * 发送短信校验码, 用作手机号认证
     */
    fun requestVerifyPhone() {
        apiLoader.create(AccountAPI::class.java).requestVerifyPhone().enqueue(object : Callback<F1BaseResponse<CodeTokenInfo>> {
            override fun onFailure(call: Call<F1BaseResponse<CodeTokenInfo>>, t: Throwable) {
                // Posting null makes sure observers hear back even when the request never
                // completed.
                ErrorLogger.e(t)
                requestVerifyPhoneResult.postValue(null)
            }

            override fun onResponse(call: Call<F1BaseResponse<CodeTokenInfo>>, response: Response<F1BaseResponse<CodeTokenInfo>>) {
                // response.body() is null for a non-2xx status, so such replies also post null;
                // postValue can be called from any thread.
                requestVerifyPhoneResult.postValue(response.body()?.data)
            }
        })
    }

    fun verifyPhone(request: VerifyPhoneRequest) {
        apiLoader.create(AccountAPI::class.java).verifyPhone(request).enqueue(object : Callback<F1BaseResponse<CodeTokenInfo>> {
            override fun onFailure(call: Call<F1BaseResponse<CodeTokenInfo>>, t: Throwable) {
                ErrorLogger.e(t)
                verifyPhoneResult.postValue(null)
            }

            override fun onResponse(call: Call<F1BaseResponse<CodeTokenInfo>>, response: Response<F1BaseResponse<CodeTokenInfo>>) {
                verifyPhoneResult.postValue(response.body()?.data)
            }
        })
    }

    /**
     * The pin is forwarded unchanged into the fox-client-pin header.
     */
    fun requestModifyPhone(pin: String, request: ModifyPhoneRequest) {
        apiLoader.create(AccountAPI::class.java).requestModifyPhone(pin, request).enqueue(object : Callback<F1BaseResponse<CodeTokenInfo>> {
            override fun onFailure(call: Call<F1BaseResponse<CodeTokenInfo>>, t: Throwable) {
                ErrorLogger.e(t)
                requestModifyPhoneResult.postValue(null)
            }

            override fun onResponse(call: Call<F1BaseResponse<CodeTokenInfo>>, response: Response<F1BaseResponse<CodeTokenInfo>>) {
                requestModifyPhoneResult.postValue(response.body()?.data)
            }
        })
    }

    /**
     * 修改手机号
     */
    fun modifyPhone(request: CodeTokenInfo) {
        apiLoader.create(AccountAPI::class.java).modifyPhone(request).enqueue(object : Callback<F1BaseResponse<UserInfoV2>> {
            override fun onFailure(call: Call<F1BaseResponse<UserInfoV2>>, t: Throwable) {
                ErrorLogger.e(t)
                modifyPhoneResult.postValue(null)
            }

            // A null data field here posts null, just as a failure does, so an observer sees no
            // updated UserInfoV2.
            override fun onResponse(call: Call<F1BaseResponse<UserInfoV2>>, response: Response<F1BaseResponse<UserInfoV2>>) {
                modifyPhoneResult.postValue(response.body()?.data)
            }
        })
    }
}
