/*
 * Sends single-field profile updates for the account and reports them back to the attached view.
 * showOrderId sends the given image URL as the avatar, and showOrderStatus sends the given name as
 * the full name, each through AccountAPI.modify. When the reply carries user data, it replaces
 * AccountImpl.userInfo and then calls the view. A reply without data changes nothing and calls no
 * view method, and network failures go to handleError.
 */
package com.valroto.one.account.ui

import app.account.settings.OrderContract
import app.dialog2.LoadingDialog
import com.valroto.one.AccountImpl
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.UserInfoV2
import com.valroto.one.account.model.ModifyAccountRequest
import com.valroto.one.delegate.RxPresenter
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModifyAccountPresenter : RxPresenter<OrderContract.OrderPresenter>(), OrderContract.OrderView {

    /**
     * Built once on first use, but each request still creates its AccountAPI from it.
     */
    private val apiLoader by lazy {
        APILoader()
    }

    override fun showOrderId(imgUrl: String?) {
        val modifyAccountRequest = ModifyAccountRequest().setAvatar(imgUrl)
        apiLoader.create(AccountAPI::class.java)
            .modify(modifyAccountRequest)
            .enqueue(object : Callback<F1BaseResponse<UserInfoV2>> {
                override fun onFailure(call: Call<F1BaseResponse<UserInfoV2>>, t: Throwable) {
                    handleError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<UserInfoV2>>,
                    response: Response<F1BaseResponse<UserInfoV2>>,
                ) {
                    response.body()?.data?.let {
                        AccountImpl.userInfo = it
                        // With no view attached, the stored user is still updated and only the
                        // screen callback is skipped.
                        view?.loadOrders()
                    }
                }

            })
    }

    override fun showOrderStatus(name: String?) {
        val modifyAccountRequest = ModifyAccountRequest().setFullname(name)
        apiLoader.create(AccountAPI::class.java)
            .modify(modifyAccountRequest)
            .enqueue(object : Callback<F1BaseResponse<UserInfoV2>> {
                override fun onFailure(call: Call<F1BaseResponse<UserInfoV2>>, t: Throwable) {
                    // Dismisses the shared loading dialog before error handling, so it does not
                    // stay open after a failed name change.
                    LoadingDialog.getInstance().dismiss()
                    handleError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<UserInfoV2>>,
                    response: Response<F1BaseResponse<UserInfoV2>>,
                ) {
                    response.body()?.data?.let {
                        AccountImpl.userInfo = it
                        view?.cancelOrder()
                    }
                }

            })
    }

}
