/*
 * Declares the Retrofit endpoints for fetching server config, checking server health, and reading
 * or replacing notification preferences. Every call returns an AdaptedCall, and all except
 * getConfig wrap their payload in F1BaseResponse.
 */
package com.valroto.one.config

import app.error.AdaptedCall
import com.valroto.one.http.F1BaseResponse

interface ConfigAPI {

    @retrofit2.http.GET("/api/v2/config")
    fun getConfig(): AdaptedCall<ConfigResponse>

    @retrofit2.http.GET("/api/v2/preference")
    fun getNotificationPreferences(): AdaptedCall<F1BaseResponse<PreferencesInfo>>

    /**
     * Server health check
     */
    @retrofit2.http.GET("/api/v2/hc")
    fun getStatus(): AdaptedCall<F1BaseResponse<ServerStatus>>

    @retrofit2.http.PUT("/api/v2/preference")
    fun updateNotificationPreferences(@retrofit2.http.Body request: UpdatePreferencesRequestBody): AdaptedCall<F1BaseResponse<PreferencesInfo>>
}
