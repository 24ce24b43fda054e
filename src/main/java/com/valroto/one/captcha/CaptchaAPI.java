/*
 * Retrofit interface with one body-less POST whose reply is parsed as CaptchaIdResponse.
 */
package com.valroto.one.captcha;

import com.valroto.one.captcha.model.CaptchaIdResponse;

import retrofit2.Call;
import retrofit2.http.POST;

public interface CaptchaAPI {
    @POST("/api/v2/captcha")
    Call<CaptchaIdResponse> getCaptchaID();
}
