package com.valroto.one.recaptcha

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends a token to the verify endpoint and publishes the outcome in verifyResult, using postValue
 * so it works from Retrofit's callback thread.
 */
class RecaptchaViewModel: ViewModel() {

    val verifyResult = MutableLiveData<NoDataResponseBody?>()

    val api by lazy { APILoader().create(RecaptchaAPI::class.java) }

    fun verify(request: VerifyRecaptchaRequest) {
        api.verifyRecaptcha(request).enqueue(object: Callback<NoDataResponseBody> {
            override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                // Null tells observers the request never got a response.
                verifyResult.postValue(null)
            }

            override fun onResponse(
                call: Call<NoDataResponseBody>,
                response: Response<NoDataResponseBody>
            ) {
                // Retrofit gives a null body for non-2xx responses, so observers also see null for
                // those.
                verifyResult.postValue(response.body())
            }

        })
    }

}
