/*
 * Retrofit callback for the preferences update that saveHost sends; it accepts both success and
 * failure and drops them without any handling.
 */
package com.valroto.one.http

import com.valroto.one.config.PreferencesInfo

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PreferencesCallback : Callback<F1BaseResponse<PreferencesInfo>> {
    override fun onResponse(
        call: Call<F1BaseResponse<PreferencesInfo>>,
        response: Response<F1BaseResponse<PreferencesInfo>>
    ) {
    }

    override fun onFailure(
        call: Call<F1BaseResponse<PreferencesInfo>>,
        t: Throwable
    ) {
    }
}
