/*
 * Delivers a failure to the user's callback when the executor runs it, passing the wrapping
 * ExecutorCall as the call.
 */
package app.error;

public class FailureRunnable implements Runnable {

    public final CallbackDispatcher dispatcher;
    public final Throwable throwable;

    public FailureRunnable(CallbackDispatcher dispatcher, Throwable throwable) {
        this.dispatcher = dispatcher;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        dispatcher.callback.onFailure(dispatcher.executorCall, this.throwable);
    }

}
