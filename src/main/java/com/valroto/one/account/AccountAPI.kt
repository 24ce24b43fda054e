/*
 * Declares the account service endpoints as a Retrofit interface, so each method maps to one HTTP
 * call and returns an AdaptedCall that the caller enqueues or executes. Most replies are wrapped
 * in F1BaseResponse with a typed payload, while logout, unlink and migrate expect
 * NoDataResponseBody and password reset returns the raw ResponseBody. Several flows run in two
 * steps: a request-* endpoint returns a CodeTokenInfo, and the follow-up call (phone login, modify
 * phone) takes a CodeTokenInfo as its body. Paths begin with a slash, so Retrofit resolves them
 * against the host root of the base URL and drops any path the base URL has.
 */
package com.valroto.one.account

import app.error.AdaptedCall
import com.valroto.one.account.model.BindReq
import com.valroto.one.account.model.CodeTokenInfo
import com.valroto.one.account.model.LinkAccountReqBody
import com.valroto.one.account.model.LinkAccounts
import com.valroto.one.account.model.LinkLoginReqBody
import com.valroto.one.account.model.LoginRequestV2
import com.valroto.one.account.model.ModifyAccountRequest
import com.valroto.one.account.model.ModifyPhoneRequest
import com.valroto.one.account.model.RegisterRequestV2
import com.valroto.one.account.model.RequestBindReq
import com.valroto.one.account.model.SMSCodeRequestV2
import com.valroto.one.account.model.SessionUserResult
import com.valroto.one.account.model.TPAccountInfo
import com.valroto.one.account.model.VerifyPhoneRequest
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.login.ResetPasswordRequestV2
import com.valroto.one.referrals.Inviter
import com.valroto.one.referrals.InviterReward
import com.valroto.one.referrals.ReferralRequest
import com.valroto.one.referrals.ReferralResult
import com.valroto.one.upgrade.MigrateRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountAPI {

    /**
     * Password login; like registerV2, phone login and link login, it answers with a
     * SessionUserResult.
     */
    @POST("/api/v2/account/login")
    fun loginV2(@Body loginRequest: LoginRequestV2): AdaptedCall<F1BaseResponse<SessionUserResult>>

    @GET("/api/v2/account/info")
    fun accountDetailV2(): AdaptedCall<F1BaseResponse<UserInfoV2>>

    @POST("/api/v2/account/register")
    fun registerV2(@Body registerRequest: RegisterRequestV2): AdaptedCall<F1BaseResponse<SessionUserResult>>

    /**
     * First step of SMS registration; it returns the CodeTokenInfo for the code just sent.
     */
    @POST("/api/v2/account/request-register")
    fun requestRegister(@Body smsCodeRequestV2: SMSCodeRequestV2): AdaptedCall<F1BaseResponse<CodeTokenInfo>>

    /**
     * Takes the same CodeTokenInfo type that requestLogin returns, as the body of this second
     * step.
     */
    @POST("/api/v2/account/phone-login")
    fun loginWithSMSV2(@Body request: CodeTokenInfo): AdaptedCall<F1BaseResponse<SessionUserResult>>

    @POST("/api/v2/account/request-phone-login")
    fun requestLogin(@Body smsCodeRequestV2: SMSCodeRequestV2): AdaptedCall<F1BaseResponse<CodeTokenInfo>>

    @POST("/api/v2/account/request-reset-password")
    fun requestResetPassword(@Body request: SMSCodeRequestV2): AdaptedCall<F1BaseResponse<CodeTokenInfo>>

    /**
     * Has no body, so this call sends no phone number of its own.
     */
    @POST("/api/v2/account/request-verify-phone")
    fun requestVerifyPhone(): AdaptedCall<F1BaseResponse<CodeTokenInfo>>

    @POST("/api/v2/account/verify-phone")
    fun verifyPhone(@Body request: VerifyPhoneRequest): AdaptedCall<F1BaseResponse<CodeTokenInfo>>

    @POST("/api/v2/account/request-bind")
    fun requestBind(@Body request: RequestBindReq): AdaptedCall<F1BaseResponse<CodeTokenInfo>>

    @POST("/api/v2/account/bind")
    fun bind(@Body bindRequest: BindReq): AdaptedCall<F1BaseResponse<UserInfoV2>>


    /**
     * Returns the raw ResponseBody instead of F1BaseResponse, so the caller has to read and parse
     * the reply itself.
     */
    @POST("/api/v2/account/reset-password")
    fun resetPasswordV2(@Body request: ResetPasswordRequestV2): AdaptedCall<ResponseBody>

    @POST("/api/v2/account/modify-phone")
    fun modifyPhone(@Body request: CodeTokenInfo): AdaptedCall<F1BaseResponse<UserInfoV2>>

    /**
     * The pin travels in the fox-client-pin header, separate from the JSON body.
     */
    @POST("/api/v2/account/request-modify-phone")
    fun requestModifyPhone(
        @Header("fox-client-pin") pin: String,
        @Body request: ModifyPhoneRequest
    ): AdaptedCall<F1BaseResponse<CodeTokenInfo>>

    @PUT("/api/v2/account/modify")
    fun modify(@Body modifyAccountRequest: ModifyAccountRequest): AdaptedCall<F1BaseResponse<UserInfoV2>>

    /**
     * Same body type and HTTP method as modify; only the path differs.
     */
    @PUT("/api/v2/account/password")
    fun updatePassword(@Body modifyAccountRequest: ModifyAccountRequest): AdaptedCall<F1BaseResponse<UserInfoV2>>

    @DELETE("/api/v2/account/logout")
    fun logout(): AdaptedCall<NoDataResponseBody>

    /**
     * Shares its path with updateMyInviter; GET reads the referral info while PUT changes it.
     */
    @GET("/api/v2/account/referral")
    fun referralInfo(): AdaptedCall<F1BaseResponse<ReferralResult>>

    /**
     * 用于更新账户的推荐人
     */
    @PUT("/api/v2/account/referral")
    fun updateMyInviter(@Body request: ReferralRequest): AdaptedCall<F1BaseResponse<Inviter>>

    /**
     * 用于领取推荐人奖励
     */
    @POST("/api/v2/reward/{id}")
    fun claimReward(@Path("id") id: String): AdaptedCall<F1BaseResponse<InviterReward>>


    /**
     * 获取账号链接的第三方账号
     */
    @GET("/api/v2/account/links")
    fun links(): AdaptedCall<F1BaseResponse<LinkAccounts>>

    /**
     * 创建账号链接
     */
    @POST("/api/v2/account/link")
    fun link(@Body requestBody: LinkAccountReqBody): AdaptedCall<F1BaseResponse<TPAccountInfo>>

    /**
     * 通过第三方授权登录
     */
    @POST("/api/v2/account/link-login")
    fun linkLogin(@Body requestBody: LinkLoginReqBody): AdaptedCall<F1BaseResponse<SessionUserResult>>

    /**
     * 解除账号链接
     */
    @DELETE("/api/v2/account/link")
    fun unlink(@Query("type") type: String): AdaptedCall<NoDataResponseBody>

    /**
     * Only success or failure can be read from this call, since the reply is NoDataResponseBody.
     */
    @POST("/api/v2/account/migrate")
    fun migrate(@Body request: MigrateRequest): AdaptedCall<NoDataResponseBody>
}
