/*
 * Retrofit call adapter factory that wraps calls declared as AdaptedCall in an ExecutorCall, so
 * asynchronous results reach the caller through a chosen Executor. get() answers only for
 * AdaptedCall return types and returns null for any other type, which lets Retrofit try other
 * factories. An enqueue on the wrapper hands the delegate a CallbackDispatcher. The dispatcher
 * reposts each result onto callbackExecutor as a FailureRunnable or ResponseRunnable. Synchronous
 * execution and cancel pass straight to the delegate.
 */
package app.error;

import okhttp3.Request;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExecutorCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Executor on which every enqueued callback is delivered; it is shared by all calls this
     * factory adapts.
     */
    public final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null signals to Retrofit that this factory does not handle the type.
        if (getRawType(type) != AdaptedCall.class) {
            return null;
        }

        try {
            // Resolves the response type that Retrofit's converter must produce from the
            // AdaptedCall's type argument.
            Type responseType = TypeUtils.getResponseType(type);
            return new CallAdapter<Object, AdaptedCall<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public AdaptedCall<Object> adapt(Call<Object> call) {
                    // Each adapted call gets its own wrapper, which shares the factory's executor.
                    return new ExecutorCall<>(callbackExecutor, call);
                }
            };
        } catch (Exception e) {
            // If resolving the response type throws, the stack trace is printed and the method
            // falls through to return null, as for a non-matching type.
            e.printStackTrace();
        }

        return null;
    }

    // Delegates to the wrapped call and delivers callbacks on the executor.
    public static final class ExecutorCall<T> implements AdaptedCall<T> {

        public final Executor callbackExecutor;
        public final Call<T> delegate;

        public ExecutorCall(Executor callbackExecutor, Call<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            // A null callback is ignored, so the delegate is never enqueued in that case.
            if (callback == null) {
                return;
            }

            // The dispatcher keeps a reference back to this wrapper so the runnables can read the
            // executor and the delegate's cancel state.
            delegate.enqueue(new CallbackDispatcher(this, callback));
        }

        @Override
        public Response<T> execute() throws IOException {
            // Runs synchronously on the caller's thread; callbackExecutor is not involved.
            return delegate.execute();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Call<T> clone() {
            // Clones the delegate and rewraps it, so the copy keeps delivering callbacks on the
            // same executor.
            return new ExecutorCall<>(callbackExecutor, delegate.clone());
        }
    }

}
