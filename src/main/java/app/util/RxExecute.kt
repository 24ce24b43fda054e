package app.util

import app.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * This and executeOnMainWith pass no error consumer. RxJava then routes errors to
 * RxJavaPlugins.onError, which throws by default.
 */
fun <T> Observable<T>.executeOnMain(): Disposable {
    return this.compose(RxUtils.onMainThread()).subscribe()
}

fun <T> Observable<T>.executeOnMainWith(onSuccess: (T) -> Unit): Disposable {
    return this.compose(RxUtils.onMainThread()).subscribe(Function1Consumer(onSuccess))
}

/**
 * The callbacks run wherever RxUtils.onMainThread delivers. The caller must dispose the result to
 * stop them.
 */
fun <T> Observable<T>.executeOnMainWithError(onSuccess: (T) -> Unit, onFail: (Throwable) -> Unit): Disposable {
    return this.compose(RxUtils.onMainThread()).subscribe(Function1Consumer(onSuccess), Function1Consumer(onFail))
}

fun <T> Observable<T>.executeOnMainWithComplete(
    onSuccess: (T) -> Unit, onError: (Throwable) -> Unit, onCompleted: () -> Unit
): Disposable {
    return this.compose(RxUtils.onMainThread())
        .subscribe(
            Function1Consumer(onSuccess), Function1Consumer(onError), Function0Action(onCompleted)
        )
}
