/*
 * Builds a password-change request from the old and new passwords and sends it asynchronously
 * through AccountAPI.updatePassword with Retrofit. A transport failure goes to handleError, and an
 * HTTP-successful response calls connectAccount on the attached view.
 */
package com.valroto.one.account.ui

import app.account.settings.ConnectContract
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.UserInfoV2
import com.valroto.one.account.model.ModifyAccountRequest
import com.valroto.one.delegate.RxPresenter
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetPasswordPresenter : RxPresenter<ConnectContract.ConnectPresenter>(), ConnectContract.ConnectView {
    private val apiLoader: APILoader by lazy { APILoader() }

    override fun showConnectResult(oldPass: String?, newPass: String?) {
        val request = ModifyAccountRequest()
            .setPassword(oldPass)
            .setNewPassword(newPass)
        apiLoader
            .create(AccountAPI::class.java)
            .updatePassword(request)
            .enqueue(object : Callback<F1BaseResponse<UserInfoV2>> {
                override fun onFailure(call: Call<F1BaseResponse<UserInfoV2>>, t: Throwable) {
                    handleError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<UserInfoV2>>,
                    response: Response<F1BaseResponse<UserInfoV2>>
                ) {
                    // isSuccessful checks only the HTTP status, not the body. Any other status
                    // calls neither connectAccount nor handleError, and a detached view is
                    // skipped.
                    if (response.isSuccessful) {
                        view?.connectAccount()
                    }
                }
            })
    }
}
