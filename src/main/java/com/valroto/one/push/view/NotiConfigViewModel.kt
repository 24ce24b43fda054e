/*
 * Reads and changes the user's notification preferences through ConfigAPI and publishes the
 * server's list in pushPreferences. Both calls are asynchronous Retrofit enqueues on a lazily
 * built APILoader. On success, the list from the response body is posted to the LiveData. On
 * failure, the error goes to HttpErrorHandler and the shared LoadingDialog is dismissed. Fetch and
 * update post to the same LiveData, so after an update observers see the server's reply in place
 * of the old list.
 */
package com.valroto.one.push.view

import androidx.lifecycle.MutableLiveData
import app.base.mvp.BaseViewModel
import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
import com.valroto.one.config.ConfigAPI
import com.valroto.one.config.PreferencesInfo
import com.valroto.one.config.PushPreference
import com.valroto.one.config.UpdatePreferencesRequestBody
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotiConfigViewModel : BaseViewModel() {

    val apiLoader: APILoader by lazy {
        APILoader()
    }

    /**
     * Holds null when a response has no body or no data; postValue lets the callbacks set it from
     * any thread.
     */
    var pushPreferences: MutableLiveData<List<PushPreference>?> = MutableLiveData()

    fun fetchPreferences() {
        apiLoader.create(ConfigAPI::class.java).getNotificationPreferences()
            .enqueue(object : Callback<F1BaseResponse<PreferencesInfo>> {
                override fun onFailure(
                    call: Call<F1BaseResponse<PreferencesInfo>>,
                    t: Throwable
                ) {
                    HttpErrorHandler.handleHttpError(t)
                    LoadingDialog.getInstance().dismiss()
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<PreferencesInfo>>,
                    response: Response<F1BaseResponse<PreferencesInfo>>
                ) {
                    // Retrofit also sends non-2xx replies here with a null body, so observers then
                    // receive null.
                    pushPreferences.postValue(response.body()?.data?.pushPreferences)
                }
            })
    }

    fun updatePreference(pushType: String, enable: Boolean) {
        // Each request carries one push type with its new enabled state, set through updateConfig.
        val requestBody = UpdatePreferencesRequestBody().apply {
            updateConfig(pushType, enable)
        }
        apiLoader.create(ConfigAPI::class.java).updateNotificationPreferences(requestBody)
            .enqueue(object : Callback<F1BaseResponse<PreferencesInfo>> {
                override fun onFailure(
                    call: Call<F1BaseResponse<PreferencesInfo>>,
                    t: Throwable
                ) {
                    HttpErrorHandler.handleHttpError(t)
                    LoadingDialog.getInstance().dismiss()
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<PreferencesInfo>>,
                    response: Response<F1BaseResponse<PreferencesInfo>>
                ) {
                    // The server's updated list replaces whatever fetchPreferences posted earlier.
                    pushPreferences.postValue(response.body()?.data?.pushPreferences)
                }
            })
    }
}
