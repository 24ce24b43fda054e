/*
 * Retrofit endpoint for the latest app release; the client identifies itself through three
 * headers, and platform defaults to "4" for Kotlin callers.
 */
package com.valroto.one.upgrade

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header

interface UpgradeAPI {

    @GET("/api/app/latest")
    fun getUpgradeInfo(
        @Header("x-client-type") platform: String = "4",
        @Header("x-client-build") versionCode: String,
        @Header("x-client-version") versionName: String
    ): Observable<UpgradeResponse>

}
