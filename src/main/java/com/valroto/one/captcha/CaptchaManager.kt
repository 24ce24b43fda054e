/*
 * Fetches a captcha id from the server and keeps it in the shared captchaId, from which captchaUrl
 * builds the image address. requestCaptchaId enqueues the call, and CaptchaIdCallback writes the
 * id before it notifies the listener, so captchaUrl matches the new id only once onSuccess runs.
 */
package com.valroto.one.captcha

import com.valroto.one.captcha.model.CaptchaIdResponse
import com.valroto.one.support.framework.network.APILoader

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CaptchaManager {

    val apiLoader by lazy { APILoader() }

    var captchaId: String = ""

    /**
     * For the id abc, the URL ends in /api/v2/captcha/abc.png; before any request succeeds, the id
     * is empty.
     */
    val captchaUrl get() = "${apiLoader.getBaseUrl()}/api/v2/captcha/$captchaId.png"

    fun requestCaptchaId(listener: CaptchaListener?) {
        apiLoader.create(CaptchaAPI::class.java)
                .getCaptchaID()
                .enqueue(CaptchaIdCallback(listener))
    }

    class CaptchaIdCallback(private val listener: CaptchaListener?) : Callback<CaptchaIdResponse> {
        override fun onFailure(call: Call<CaptchaIdResponse>, t: Throwable) {
            listener?.onFailure(t)
        }

        override fun onResponse(
                call: Call<CaptchaIdResponse>,
                response: Response<CaptchaIdResponse>
        ) {
            val captchaIdResponseBody = response.body()
            val data = captchaIdResponseBody?.getData()
            // A missing body or missing data gives an empty id, yet the listener still gets
            // onSuccess.
            captchaId = data?.getCaptchaId() ?: ""
            listener?.onSuccess(captchaId)
        }
    }

    interface CaptchaListener {
        fun onSuccess(captchaId: String)
        fun onFailure(error: Throwable)
    }
}
