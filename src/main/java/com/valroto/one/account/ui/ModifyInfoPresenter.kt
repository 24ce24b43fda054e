/*
 * Sends a new full name through AccountAPI.modify and tells the view when the server has answered.
 */
package com.valroto.one.account.ui

import app.account.AccountManager
import app.account.settings.TradeContract
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.UserInfoV2
import com.valroto.one.account.model.ModifyAccountRequest
import com.valroto.one.delegate.RxPresenter
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModifyInfoPresenter : RxPresenter<TradeContract.TradePresenter>(), TradeContract.TradeView {

    private val apiLoader by lazy {
        APILoader()
    }

    override fun showTradeResult(info: String?) {
        val modifyAccountRequest = ModifyAccountRequest().setFullname(info)
        apiLoader.create(AccountAPI::class.java).modify(modifyAccountRequest)
            .enqueue(object : Callback<F1BaseResponse<UserInfoV2>> {
                override fun onFailure(call: Call<F1BaseResponse<UserInfoV2>>, t: Throwable) {
                    // Network failures go only to handleError; submitTrade is not called, so the
                    // screen stays open.
                    handleError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<UserInfoV2>>,
                    response: Response<F1BaseResponse<UserInfoV2>>,
                ) {
                    // This runs for any HTTP response, including error codes or missing data,
                    // because the body is not checked. AccountManager.initialize() runs before the
                    // view's submitTrade, which closes the screen.
                    AccountManager.initialize()
                    view?.submitTrade()
                }
            })
    }
}
