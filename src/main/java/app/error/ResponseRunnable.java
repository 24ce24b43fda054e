/*
 * Decides on the executor thread whether a delegate response reaches the user's callback as
 * onResponse or onFailure. Checks run in order: cancellation, HTTP failure or empty body, then a
 * BaseResponse body's own success flag. Any other non-null successful body is passed through
 * unchanged. The canceled and HTTP-error paths report the wrapping ExecutorCall; the other paths
 * report the call received from the delegate.
 */
package app.error;

import com.valroto.one.support.common.utils.JsonUtils;
import com.valroto.one.support.framework.network.BaseResponse;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class ResponseRunnable implements Runnable {

    public final CallbackDispatcher dispatcher;
    public final Response response;
    public final Call call;

    public ResponseRunnable(CallbackDispatcher dispatcher, Response response, Call call) {
        this.dispatcher = dispatcher;
        this.response = response;
        this.call = call;
    }

    @Override
    public void run() {
        // Checked first, so a call canceled after its response arrived still ends in onFailure
        // with an IOException, not onResponse.
        if (dispatcher.executorCall.delegate.isCanceled()) {
            dispatcher.callback.onFailure(dispatcher.executorCall, new IOException("Canceled"));
            return;
        }

        // A 2xx response with a null body is reported as failure, the same as a non-2xx status.
        if (!response.isSuccessful() || response.body() == null) {
            dispatcher.callback.onFailure(dispatcher.executorCall, new HttpException(response));
            return;
        }

        // Only bodies that extend BaseResponse get the application-level success check; other body
        // types skip it.
        if (response.body() instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) response.body();

            if (baseResponse.isSuccessful()) {
                dispatcher.callback.onResponse(call, response);
            } else {
                // A body that reports failure is turned into an HTTP 500 error carrying the body as JSON.
                final HttpException httpException = new HttpException(Response.error(500,
                        ResponseBody.create(MediaType.parse("application/json"), JsonUtils.toJson(response.body()))));

                dispatcher.callback.onFailure(call, httpException);
            }

            return;
        }

        // Non-BaseResponse bodies that passed the HTTP checks are delivered as successful.
        dispatcher.callback.onResponse(call, response);
    }
}
