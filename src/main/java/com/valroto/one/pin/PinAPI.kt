/*
 * Retrofit interface for the three PIN calls; each sends a PinRequest body and expects a response
 * without data. Only verifyPin and modifyPin add the header holding the current PIN.
 */
package com.valroto.one.pin

import app.error.AdaptedCall
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.pin.model.PinRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The PIN being checked (verifyPin) or replaced (modifyPin) travels in the "fox-client-pin"
 * header, as in the other PIN-protected calls.
 */
interface PinAPI {

    /**
     * The PIN goes both in the header and in the request body.
     */
    @POST("/api/v2/pin/verify")
    fun verifyPin(
        @Header("fox-client-pin") pin: String?,
        @Body request: PinRequest
    ): AdaptedCall<NoDataResponseBody>

    /**
     * No PIN header here; the new PIN travels only in the body.
     */
    @POST("/api/v2/pin")
    fun setPin(@Body request: PinRequest): AdaptedCall<NoDataResponseBody>

    /**
     * The old PIN goes in the header and the new one in the body.
     */
    @PUT("/api/v2/pin")
    fun modifyPin(
        @Header("fox-client-pin") oldPin: String?,
        @Body request: PinRequest
    ): AdaptedCall<NoDataResponseBody>
}
