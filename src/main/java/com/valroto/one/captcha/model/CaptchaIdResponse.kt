/*
 * Response type whose data payload is a CaptchaIdBean.
 */
package com.valroto.one.captcha.model

import com.valroto.one.http.F1BaseResponse

class CaptchaIdResponse : F1BaseResponse<CaptchaIdBean>()
