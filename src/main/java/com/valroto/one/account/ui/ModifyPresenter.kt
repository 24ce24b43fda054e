/*
 * Each call to showSymbol sends a profile update that sets the avatar to the given URL. On a
 * response, it stores the returned user info in AccountImpl, calls notifyUserUpdated and asks the
 * attached view to refresh. On a network failure, the error goes to HttpErrorHandler and the
 * loading dialog is closed.
 */
package com.valroto.one.account.ui

import app.account.settings.PriceContract
import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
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

class ModifyPresenter : RxPresenter<PriceContract.PricePresenter>(), PriceContract.PriceView {
    /**
     * Created on the first showSymbol call and reused after that.
     */
    private val apiLoader: APILoader by lazy {
        APILoader()
    }
    override fun showSymbol(symbolUrl: String?) {
        apiLoader.create(AccountAPI::class.java).modify(ModifyAccountRequest().setAvatar(symbolUrl)).enqueue(object : Callback<F1BaseResponse<UserInfoV2>> {
            override fun onFailure(call: Call<F1BaseResponse<UserInfoV2>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                LoadingDialog.getInstance().dismiss()
            }

            override fun onResponse(call: Call<F1BaseResponse<UserInfoV2>>, response: Response<F1BaseResponse<UserInfoV2>>) {
                AccountImpl.apply {
                    // Retrofit delivers every HTTP response here, including error statuses. A
                    // missing body stores null as the user info.
                    this.userInfo = response.body()?.getData()
                    notifyUserUpdated()
                }
                view?.refresh()
            }
        })
    }
}
