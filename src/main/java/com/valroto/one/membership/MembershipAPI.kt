/*
 * Retrofit declaration of one GET request returning membership info inside F1BaseResponse.
 */
package com.valroto.one.membership

import app.error.AdaptedCall
import com.valroto.one.http.F1BaseResponse
import retrofit2.http.GET

interface MembershipAPI {
    @GET("/api/v2/membership")
    fun getMembershipInfo(): AdaptedCall<F1BaseResponse<MembershipInfo>>
}
