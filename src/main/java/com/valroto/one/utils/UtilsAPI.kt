/*
 * Retrofit declaration that uploads one multipart file part by POST to /api/v2/file. The reply is
 * an F1BaseResponse carrying an UploadFileResult, returned as an AdaptedCall.
 */
package com.valroto.one.utils

import app.error.AdaptedCall
import com.valroto.one.http.F1BaseResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UtilsAPI {
    @Multipart
    @POST("/api/v2/file")
    fun uploadFile(@Part file: MultipartBody.Part): AdaptedCall<F1BaseResponse<UploadFileResult>>
}
