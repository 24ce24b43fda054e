package app.base.mvp;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Mvp view interfaces
 */
public interface MvpView<V extends ErrorCallback> {
    // show loading
    void showProgress();

    // hide loading
    void hideProgress();

    // HTTP-related errors
    void showHttpError(HttpException throwable);

    // Received data
    void showData(V data);

    /**
     * Takes each Rx subscription handle; the annotation rules out null here.
     */
    void subscribe(@NonNull Disposable disposable);
}
