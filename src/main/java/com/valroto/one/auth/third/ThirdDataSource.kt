/*
 * Loads the user's linked third-party accounts, picks the first one of type mixin, and publishes
 * it through LiveData while storing its access token in MixinAuth. fetchLinkedAccounts enqueues an
 * asynchronous request, and its callback either posts null or runs applyAccount, which sets the
 * token before posting.
 */
package com.valroto.one.auth.third

import androidx.lifecycle.MutableLiveData
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.model.LinkAccounts
import com.valroto.one.account.model.TPAccountInfo
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import app.error2.HttpErrorHandler
import app.mixin.MixinAuth
import d.e.a.cache.Clearable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThirdDataSource : Clearable {

    /**
     * Built on first access, so constructing this source creates no loader.
     */
    val apiLoader: APILoader by lazy {
        APILoader()
    }
    val accountLiveData = MutableLiveData<TPAccountInfo?>()

    /**
     * A null account also sets MixinAuth.token to null, because of the safe call.
     */
    private fun applyAccount(mixin: TPAccountInfo?) {
        MixinAuth.token = mixin?.accessToken
        accountLiveData.postValue(mixin)
    }

    fun fetchLinkedAccounts() {
        apiLoader.create(AccountAPI::class.java)
            .links()
            .enqueue(object : Callback<F1BaseResponse<LinkAccounts>> {
                // Failure posts null but leaves MixinAuth.token unchanged, unlike a null success
                // result.
                override fun onFailure(call: Call<F1BaseResponse<LinkAccounts>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                    accountLiveData.postValue(null)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<LinkAccounts>>,
                    response: Response<F1BaseResponse<LinkAccounts>>
                ) {
                    val accounts = response.body()?.data
                    var mixin: TPAccountInfo? = null
                    // A missing body or links list gives an empty loop, so mixin stays null.
                    loop@ for (item in accounts?.links.orEmpty()) {
                        when (item.type) {
                            "mixin" -> {
                                mixin = item
                                break@loop
                            }
                        }
                    }
                    applyAccount(mixin)
                }
            })
    }

    override fun clear() {

    }
}
