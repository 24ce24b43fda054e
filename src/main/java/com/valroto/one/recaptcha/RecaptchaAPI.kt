/*
 * Retrofit interface with one POST call that sends a reCAPTCHA token and expects a body-less
 * response.
 */
package com.valroto.one.recaptcha

import app.error.AdaptedCall
import com.valroto.one.http.NoDataResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface RecaptchaAPI {

    @POST("/api/v2/verify-recaptcha")
    fun verifyRecaptcha(@Body request: VerifyRecaptchaRequest): AdaptedCall<NoDataResponseBody>

}
