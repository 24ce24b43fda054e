/*
 * Kotlin-lambda shortcuts that compose an Observable with RxSchedulers.observableIoToMainThread
 * and subscribe, each returning the Disposable. The lambdas are wrapped in Function1Consumer and
 * Function0Action to fit RxJava's subscribe overloads. The variants differ only in which of the
 * value, error and completion callbacks they attach.
 */
package app.util

import com.valroto.one.common.util.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.executeOnMain(): Disposable {
    // With no error consumer, RxJava 2 routes any error to RxJavaPlugins.onError as
    // OnErrorNotImplementedException.
    return this.compose(RxSchedulers.observableIoToMainThread()).subscribe()
}

/**
 * Errors take the same path as in executeOnMain, because only a value consumer is attached.
 */
fun <T> Observable<T>.executeOnMainWith(onSuccess: (T) -> Unit): Disposable {
    return this.compose(RxSchedulers.observableIoToMainThread()).subscribe(Function1Consumer(onSuccess))
}

/**
 * The callbacks run wherever RxSchedulers.observableIoToMainThread delivers. The caller must dispose the result to
 * stop them.
 */
fun <T> Observable<T>.executeOnMainWithError(onSuccess: (T) -> Unit, onFail: (Throwable) -> Unit): Disposable {
    return this.compose(RxSchedulers.observableIoToMainThread()).subscribe(Function1Consumer(onSuccess), Function1Consumer(onFail))
}

/**
 * onCompleted runs only after normal completion, never after onError.
 */
fun <T> Observable<T>.executeOnMainWithComplete(
    onSuccess: (T) -> Unit, onError: (Throwable) -> Unit, onCompleted: () -> Unit
): Disposable {
    return this.compose(RxSchedulers.observableIoToMainThread())
        .subscribe(
            Function1Consumer(onSuccess), Function1Consumer(onError), Function0Action(onCompleted)
        )
}

/**
 * Non-extension form of [executeOnMainWithError], taking the observable first.
 */
@JvmName("executeOnMainWithErrorOf")
fun <T> executeOnMainWithError(
    observable: Observable<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit
): Disposable = observable.executeOnMainWithError(onSuccess, onError)
