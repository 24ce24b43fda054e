/*
 * Sends texts to an HTTP translation endpoint and hands the parsed result to a listener on the
 * main thread. translate wraps one text and one target language into arrays for translateBatch.
 * translateBatch builds the query, serializes the sources as JSON and enqueues an asynchronous
 * POST. TranslateCallback reads the reply on the OkHttp thread and posts the outcome through
 * FoxRuntime.mainHandler. With a null listener, the request still runs and its result is dropped.
 */
package app.translate

import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.toolkit.translate.Source
import com.valroto.one.toolkit.translate.TranslationResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.UUID

object Translator {

    private const val API_KEY = "YOUR_TRANSLATOR_SUBSCRIPTION_KEY"

    fun translate(
        fromLang: String,
        toLang: String,
        source: String,
        listener: TranslateListener?
    ) {
        translateBatch(
            fromLang = fromLang,
            toLangs = arrayOf(toLang),
            sources = arrayOf(source),
            listener = listener
        )
    }

    fun translateBatch(
        fromLang: String,
        toLangs: Array<String>,
        sources: Array<String>,
        listener: TranslateListener?
    ) {
        // Language codes are appended unescaped, so they must already be URL-safe; fromLang "en"
        // with toLangs ["de","fr"] gives from=en&to=de&to=fr.
        val url = StringBuilder("https://api.cognitive.microsofttranslator.com/translate?api-version=3.0&from=$fromLang")
        for (toLang in toLangs) {
            url.append("&to=$toLang")
        }

        // One Source is built per input text, in the same order as sources.
        val texts = mutableListOf<Source>()
        for (source in sources) {
            texts.add(Source(source))
        }

        val content = JsonUtils.toJson(texts)

        val request = Request.Builder()
            .url(url.toString())
            .header("Content-Type", "application/json")
            .header("Content-Length", content.length.toString())
            .header("Ocp-Apim-Subscription-Key", API_KEY)
            .header("X-ClientTraceId", UUID.randomUUID().toString())
            .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), content))
            .build()

        // enqueue returns at once; the callback runs later on an OkHttp thread.
        OkHttpClient().newCall(request).enqueue(TranslateCallback(listener))
    }

    class TranslateCallback(private val listener: TranslateListener?) : Callback {

        /**
         * A code of 0 marks that no HTTP response arrived at all.
         */
        override fun onFailure(call: Call?, e: IOException?) {
            FoxRuntime.mainHandler.post {
                listener?.onError(0, e?.toString())
            }
        }

        override fun onResponse(call: Call?, response: Response?) {
            // string() reads the body from the network and consumes it, so it is read once, here
            // on the OkHttp thread, and reused for the error message.
            val responseBody = response?.body()?.string()
            FoxRuntime.mainHandler.post {
                // There is no status check, so any body that parses to a non-null
                // TranslationResponse counts as success. A missing body or a failed parse falls
                // through to onError with the HTTP status and the raw body.
                if (responseBody != null) {
                    val translateResponse =
                        JsonUtils.fromJson(responseBody, TranslationResponse::class.java)
                    if (translateResponse != null) {
                        listener?.onSuccess(translateResponse)
                        // return@post leaves only the posted lambda, which skips the onError call
                        // below.
                        return@post
                    }
                }
                listener?.onError(response?.code() ?: 0, responseBody)
            }
        }
    }

}
