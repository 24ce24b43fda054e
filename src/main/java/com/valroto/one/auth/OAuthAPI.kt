/*
 * Retrofit interface with two families of OAuth calls. The oauth paths wrap each result in
 * F1BaseResponse, while the oauth2 paths return the payload directly. In each family, authorize
 * returns a code, the token call exchanges that code, and a refresh call renews the session.
 */
package com.valroto.one.auth

import app.error.AdaptedCall

import com.valroto.one.http.F1BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface OAuthAPI {

    @POST("/api/v2/oauth/authorize")
    fun authorize(@Body oAuthorizeReqBody: OAuthorizeReqBody): AdaptedCall<F1BaseResponse<OauthorizeResult>>

    @POST("/api/v2/oauth/token")
    fun getTokenByCode(@Body getTokenByCodeReqBody: GetTokenByCodeReqBody): AdaptedCall<F1BaseResponse<OauthTokenInfo>>

    /**
     * Posts to the same path as getTokenByCode; only the body's grant_type differs.
     */
    @POST("/api/v2/oauth/token")
    fun refreshAccessToken(@Body oAuthRefreshRequestBody: OAuthRefreshRequestBody): AdaptedCall<F1BaseResponse<Session>>


    @POST("/api/v2/oauth2/authorize")
    fun oauth2Authorize(@Body oAuthorizeReqBody: OAuthorizeReqBody): AdaptedCall<OauthorizeResult>

    @POST("/api/v2/oauth2/token")
    fun oauth2GetTokenByCode(@Body getTokenByCodeReqBody: GetTokenByCodeReqBody): AdaptedCall<OauthTokenInfo>

    @POST("/api/v2/oauth2/token")
    fun oauth2RefreshToken(@Body refreshTokenReqBody: RefreshTokenReqBody): AdaptedCall<RefreshTokenResult>

}
