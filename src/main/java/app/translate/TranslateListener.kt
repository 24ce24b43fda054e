/*
 * Receives a translation outcome: a parsed response, or a status code and message.
 */
package app.translate

import com.valroto.one.toolkit.translate.TranslationResponse

interface TranslateListener {
    fun onSuccess(transResponse: TranslationResponse)
    fun onError(responseCode: Int, message: String?)
}
