/*
 * Retrofit endpoint fetching assets; its absolute URL overrides any configured base URL.
 */
package com.valroto.one.auth.third

import app.error.AdaptedCall
import retrofit2.http.GET

interface IMixinAPI {

    @GET("https://api.mixin.one/assets")
    fun getAssets(): AdaptedCall<MixinAssetsResponse>
}
