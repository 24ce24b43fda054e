/*
 * Runs work on one shared background pool and hands results back to the Android main thread
 * through a main-looper Handler. Both objects are built once in the static initializer, so every
 * caller in the process shares the same pool and its queue. A follow-up posted to the main thread
 * is posted only after the background part has returned.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskRunner {

    private static Handler mainHandler;
    private static TaskThreadPool scheduler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
        scheduler = new TaskThreadPool("task_scheduler");
    }

    private TaskRunner() {
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Executor getExecutor() {
        return scheduler.getExecutor();
    }

    public static void execute(Runnable runnable) {
        // A null runnable is dropped here, because passing it straight to the pool would throw
        // IllegalArgumentException.
        if (runnable != null) {
            scheduler.execute(runnable);
        }
    }

    public static void runThenPost(final Runnable runnable, final Runnable post) {
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                // If runnable throws, the exception ends this wrapper's run, so post is never
                // queued.
                if (runnable != null) {
                    runnable.run();
                }
                if (post != null) {
                    getMainHandler().post(post);
                }
            }
        });
    }
    
    public static <Input, Output> void runAsyncDelivered(final Task<Input, Output> task) {
        if (task != null) {
            scheduler.execute(new Runnable() {
                @Override
                public void run() {
                    // task.input is read on the worker when the job starts, so process sees any
                    // change made to that public field after the call but before the job begins.
                    final Output output = task.process(task.input);
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            task.deliver(output);
                        }
                    });
                }
            });
        }
    }

    public static void runThenOnMain(final Runnable runnableQueued, final Runnable runnableOnMain) {
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                if (runnableQueued != null) {
                    runnableQueued.run();
                }
                if (runnableOnMain != null) {
                    getMainHandler().post(runnableOnMain);
                }
            }
        });
    }

    public static <Input, Output> void runAsync(final Task<Input, Output> task) {
        if (task != null) {
            scheduler.execute(new Runnable() {
                @Override
                public void run() {
                    // The output is captured even when it is null, and it is handed to deliver on
                    // the main thread.
                    final Output output = task.process(task.input);
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            task.deliver(output);
                        }
                    });
                }
            });
        }
    }

}
