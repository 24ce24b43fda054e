/*
 * Observable transformers that run subscription work off the main thread and deliver results on
 * the Android main thread.
 */
package com.valroto.one.common.util;

import app.concurrent.TaskRunner;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {


    /**
     * Subscribes upstream on Schedulers.io() and delivers every result on the Android main thread.
     */
    public static <T> ObservableTransformer<T, T> observableIoToMainThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> observableIoToMainThreadNamed() {
        // Same as observableIoToMainThread, except that subscription runs on the executor from
        // TaskRunner.getExecutor(), wrapped as a Scheduler.
        return upstream -> upstream.subscribeOn(Schedulers.from(TaskRunner.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
