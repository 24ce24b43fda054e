/*
 * Bridges a delegate call's callbacks onto the executor held by an ExecutorCall. Each Retrofit
 * callback is wrapped in a Runnable and handed to that executor, so the user's callback runs on
 * the executor's thread.
 */
package app.error;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackDispatcher implements Callback {

    public final Callback callback;
    public final ExecutorCallAdapterFactory.ExecutorCall executorCall;

    public CallbackDispatcher(ExecutorCallAdapterFactory.ExecutorCall executorCall, Callback callback) {
        this.executorCall = executorCall;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The failure is passed on unchanged; FailureRunnable reports it against the wrapping
        // ExecutorCall.
        executorCall.callbackExecutor.execute(new FailureRunnable(this, t));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // ResponseRunnable gets the raw response and its call, and sorts it into success or
        // failure on the executor thread.
        executorCall.callbackExecutor.execute(new ResponseRunnable(this, response, call));
    }

}
