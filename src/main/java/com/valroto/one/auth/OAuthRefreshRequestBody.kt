/*
 * Refresh request body for refreshAccessToken; with no SerializedName annotations, its property
 * names are sent as the keys.
 */
package com.valroto.one.auth

import com.valroto.one.http.BaseRequestBody

class OAuthRefreshRequestBody(refreshToken: String?) : BaseRequestBody() {
    val transation = 5
    val grant_type = "refresh_token"
    val refresh_token = refreshToken
}
