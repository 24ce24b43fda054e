/*
 * Wraps one ThreadPoolExecutor so that it refuses new work after shutdown and rejects null tasks.
 * Its threads come from NamedThreadFactory. Submission, shutdown and removal are synchronized on
 * the instance, so the shutdown check and the hand-off to the executor happen as one step with
 * respect to shutdown.
 */
package app.concurrent;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskThreadPool {

    //核心线程数，默认创建多少个线程
    private static final int CORE_POOL_SIZE = 8;

    //最大线程数，线程池中最多线程个数
    private static final int MAX_POOL_SIZE = 64;

    //线程池闲置多少秒后会被回收
    private static final int KEEP_ALIVE_SECONDS = 3;

    //关闭线程池最长等待时间
    private static final int AWAIT_TERMINATION_MILLIS = 10000;

    private String name;
    private ThreadPoolExecutor executor;

    public TaskThreadPool(@NonNull String name) {
        this(name, CORE_POOL_SIZE, MAX_POOL_SIZE);
    }

    // the pool always uses the default sizes, the size arguments are not applied
    public TaskThreadPool(@NonNull String name, int corePoolSize, int maxPoolSize) {
        this.name = name;
        // The queue is unbounded, so the executor starts threads beyond the core count only when
        // the queue is full. Once 8 threads are busy, further tasks wait in the queue.
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory());
    }

    private void ensureRunning() {
        if (executor.isShutdown()) {
            throw new IllegalStateException("this ThreadPool has been shutdown!!");
        }
    }

    private void checkNotNull(Object runnable) {
        if (runnable == null) {
            throw new IllegalArgumentException("runnable must not be null !!");
        }
    }

    public String getName() {
        return this.name;
    }

    /**
     * Tasks passed directly to the returned executor skip the shutdown and null checks.
     */
    public Executor getExecutor() {
        return executor;
    }

    public synchronized void execute(Runnable runnable) {
        ensureRunning();
        checkNotNull(runnable);
        executor.execute(runnable);
    }

    /**
     * Waits at most 10 seconds for running and queued tasks, then returns normally whether or not
     * they have finished; use isTerminated to tell which happened.
     */
    public synchronized void shutdown() throws InterruptedException {
        executor.shutdown();
        executor.awaitTermination(AWAIT_TERMINATION_MILLIS, TimeUnit.MILLISECONDS);
    }

    public synchronized List<Runnable> shutdownNow() throws InterruptedException {
        List<Runnable> runnables =  executor.shutdownNow();
        executor.awaitTermination(AWAIT_TERMINATION_MILLIS, TimeUnit.MILLISECONDS);
        return runnables;
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }

    public boolean isTerminated() {
        return executor.isTerminated();
    }

    public synchronized Future<?> submitRunnable(Runnable runnable) {
        ensureRunning();
        checkNotNull(runnable);
        return  executor.submit(runnable);
    }

    public synchronized <T> Future<T> submitCallable(Callable<T> task) {
        ensureRunning();
        checkNotNull(task);
        return executor.submit(task);
    }

    /**
     * purge first drops cancelled futures from the queue. remove then succeeds only for a runnable
     * that was queued by execute and has not started, since submit queues a wrapper instead of the
     * runnable itself.
     */
    public synchronized boolean remove(Runnable runnable) {
        executor.purge();
        return executor.remove(runnable);
    }

}
