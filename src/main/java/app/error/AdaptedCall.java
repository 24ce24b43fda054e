/*
 * Marker return type that ExecutorCallAdapterFactory matches when choosing whether to wrap calls.
 */
package app.error;

import retrofit2.Call;

public interface AdaptedCall<T> extends Call<T> {

}
