/*
 * Sends an account-migration request and reports its result through LiveData. migrate encrypts the
 * raw PIN with RsaUtils and enqueues the call asynchronously. A 2xx response posts true to
 * migrateSuccess. A transport failure goes to the shared HttpErrorHandler, and a non-2xx response
 * leaves the value unchanged.
 */
package com.valroto.one.upgrade

import app.crypto.RsaUtils
import app.error2.HttpErrorHandler
import app.base.mvp.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.valroto.one.account.AccountAPI
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MigrateViewModel : BaseViewModel() {
    private val migrateSuccess = MutableLiveData<Boolean>()
    private val apiLoader by lazy { APILoader() }

    init {
        // postValue dispatches to the main thread, so observers receive this initial false
        // asynchronously rather than at construction.
        migrateSuccess.postValue(false)
    }

    fun getMigrateSuccess(): MutableLiveData<Boolean> {
        return migrateSuccess
    }

    fun migrate(rawPin: String) {
        val request = MigrateRequest()
        // A null result from encryption becomes an empty pin through orEmpty instead of throwing.
        request.pin = RsaUtils.encrypt(rawPin).orEmpty()
        apiLoader.create(AccountAPI::class.java)
            .migrate(request).enqueue(object : Callback<NoDataResponseBody> {
                override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                    if (response.isSuccessful) {
                        getMigrateSuccess().postValue(true)
                    }
                }

            })
    }
}
