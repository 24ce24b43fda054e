/*
 * Creates threads for a pool and names each pool_<factory number>_thread_<thread number>. Every
 * thread it makes is a daemon and runs at maximum priority.
 */
package app.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    /**
     * This counter is static, so every factory in the process shares it; the second factory
     * constructed gets the prefix pool_2_thread_.
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;

    public NamedThreadFactory() {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = "pool_" + poolNumber.getAndIncrement() + "_thread_";

    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        // A stack size of 0 leaves the platform default, and the first thread of the first factory
        // is named pool_1_thread_1.
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        t.setDaemon(true);
        if (t.getPriority() != Thread.MAX_PRIORITY) {
            t.setPriority(Thread.MAX_PRIORITY);
        }
        return t;
    }

}
