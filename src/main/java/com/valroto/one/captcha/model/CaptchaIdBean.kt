/*
 * Gson fills the private field from its JSON key; callers can only read it.
 */
package com.valroto.one.captcha.model

import com.google.gson.annotations.SerializedName

/**
 * Data of the POST /api/v2/captcha response: the id of a new image captcha.
 */
class CaptchaIdBean {
    @SerializedName("captcha_id")
    private var captchaId: String? = null

    fun getCaptchaId(): String? = captchaId
}
