package com.valroto.one.recaptcha

import b.s.i0
import b.s.y
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecaptchaViewModel: i0() {

    val verifyResult = y<NoDataResponseBody?>()

    val api by lazy { APILoader().create(RecaptchaAPI::class.java) }

    /**
     * A network failure stores null, and Retrofit gives a null body for non-2xx responses, so
     * observers treat both as failure.
     */
    fun verify(request: VerifyRecaptchaRequest) {
        api.verifyRecaptcha(request).enqueue(object: Callback<NoDataResponseBody> {
            override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                verifyResult.m(null)
            }

            override fun onResponse(
                call: Call<NoDataResponseBody>,
                response: Response<NoDataResponseBody>
            ) {
                verifyResult.m(response.body())
            }

        })
    }

}
