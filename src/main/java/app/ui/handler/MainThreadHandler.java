/*
 * Wraps an Android Handler so that posted runnables and the message callback stay reachable
 * through this object rather than through the message queue. Each post wraps the runnable in a
 * RunnableNode linked just behind the runnableQueue sentinel and hands the Handler only that
 * node's RunnableToken, which reaches the runnable and node weakly. When a token runs it unlinks
 * its node and then runs the runnable; removeCallbacks finds the node by identity, unlinks it and
 * removes its token from the Handler. Plain messages bypass the list and go to handleMessage,
 * which forwards them to the callback if it is still reachable.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Handler wrapper that only holds weak references to posted runnables and to the callback.
 */
public class MainThreadHandler {

    /**
     * Every post, send and remove call is delegated to this Handler; only runnables are wrapped on
     * the way in.
     */
    private final CallbackHandler handler;

    // Strong reference keeps the callback alive while the handler only holds it weakly.
    private final Handler.Callback callback;

    /**
     * A single lock shared by the sentinel and every node created from it, so all list edits and
     * searches are serialized across threads.
     */
    private Lock lock = new ReentrantLock();

    // Head of the list keeping posted runnables strongly reachable until they run or are removed.
    @VisibleForTesting
    public final RunnableNode runnableQueue = new RunnableNode(lock, null);

    /**
     * Uses the calling thread's Looper, as the Handler no-arg constructor does, which throws if
     * that thread has none; sent messages are dropped by handleMessage because no callback is set.
     */
    public MainThreadHandler() {
        callback = null;
        handler = new CallbackHandler();
    }

    /**
     * A null callback is still wrapped, so handleMessage finds an empty reference and ignores
     * every message.
     */
    public MainThreadHandler(@Nullable Handler.Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(new WeakReference<Handler.Callback>(callback));
    }

    public MainThreadHandler(@NonNull Looper looper) {
        callback = null;
        handler = new CallbackHandler(looper);
    }

    public MainThreadHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(looper, new WeakReference<Handler.Callback>(callback));
    }

    /**
     * Links a fresh node just before the sentinel, so the newest posting is always
     * sentinel.previous, and returns the token the Handler will queue; posting the same runnable
     * twice creates two nodes with separate tokens.
     */
    private RunnableToken wrapRunnable(@NonNull Runnable runnable) {
        Objects.requireNonNull(runnable, "Runnable can't be null");

        final RunnableNode node = new RunnableNode(lock, runnable);

        runnableQueue.addBefore(node);

        return node.token;
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    @SuppressWarnings("unused")
    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    @SuppressWarnings("unused")
    public final boolean hasMessagesWithToken(int what, Object tokenWithRunAckFlag) {
        return handler.hasMessages(what, tokenWithRunAckFlag);
    }

    public final boolean post(@NonNull Runnable r) {
        return handler.post(wrapRunnable(r));
    }

    @SuppressWarnings("unused")
    public final boolean postAtFrontOfQueue(Runnable r) {
        return handler.postAtFrontOfQueue(wrapRunnable(r));
    }

    public final boolean postAtTime(
            @NonNull Runnable r,
            long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), uptimeMillis);
    }

    @SuppressWarnings("unused")
    public final boolean postAtTimeWithToken(Runnable r, Object tokenWithRunAckFlag, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), tokenWithRunAckFlag, uptimeMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    /**
     * Matches by identity against the caller's runnable, since callers never see tokens; findToken
     * has already unlinked the node, and a null result means the runnable already ran, was
     * removed, or was never posted here.
     */
    public final void removeCallbacks(Runnable r) {
        RunnableToken runnableToken = runnableQueue.findToken(r);

        if (runnableToken != null)
            handler.removeCallbacks(runnableToken);
    }

    @SuppressWarnings("unused")
    public final void removeCallbacksWithToken(Runnable r, Object token) {
        RunnableToken runnableToken = runnableQueue.findToken(r);

        if (runnableToken != null)
            handler.removeCallbacks(runnableToken, token);
    }

    @SuppressWarnings("unused")
    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    @SuppressWarnings("unused")
    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    @SuppressWarnings("unused")
    public final void removeMessagesWithToken(int what, Object tokenWithRunAckFlag) {
        handler.removeMessages(what, tokenWithRunAckFlag);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    @SuppressWarnings("unused")
    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    @SuppressWarnings("unused")
    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    @SuppressWarnings("unused")
    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    @SuppressWarnings("unused")
    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    @SuppressWarnings("unused")
    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Doubly linked list node; the sentinel's previous chain and each node's next link hold the
     * strong references that keep queued runnables alive.
     */
    public static class RunnableNode {
        @NonNull
        public final Runnable runnable;

        @NonNull
        public final RunnableToken token;

        @NonNull
        public Lock lock;

        @Nullable
        public RunnableNode previous;

        @Nullable
        public RunnableNode next;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The token reaches back to the runnable and node only weakly, so the Handler queue
            // holding the token does not by itself keep either alive.
            this.token = new RunnableToken(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Splices myNew between this node and its current previous; called on the sentinel after
         * posting A then B, sentinel.previous is B, B.previous is A and A.next is B.
         */
        public void addBefore(@NonNull RunnableNode myNew) {
            lock.lock();

            try {
                if (previous != null) {
                    previous.next = myNew;
                }

                myNew.previous = previous;

                previous = myNew;

                myNew.next = this;

            } finally {
                lock.unlock();
            }
        }

        /**
         * Joins the neighbours and then clears its own links, so calling it on an already unlinked
         * node changes nothing and still returns the token.
         */
        public RunnableToken remove() {
            lock.lock();

            try {
                if (next != null) {
                    next.previous = previous;
                }

                if (previous != null) {
                    previous.next = next;
                }

                next = null;
                previous = null;

            } finally {
                lock.unlock();
            }

            return token;
        }

        @Nullable
        public RunnableToken findToken(Runnable r) {
            lock.lock();

            try {
                // Walks from newest to oldest and stops at the first identity match, so with A
                // posted twice only the later posting is unlinked and returned; the earlier one
                // stays queued and still runs.
                for (RunnableNode node = previous; node != null; node = node.previous) {
                    if (node.runnable == r) {
                        // remove takes the lock again while it is already held here, which works
                        // only because the shared lock is reentrant.
                        return node.remove();
                    }
                }

            } finally {
                lock.unlock();
            }

            return null;
        }
    }

    /**
     * The Runnable actually handed to the Handler, standing in for the caller's runnable in the
     * message queue.
     */
    public static class RunnableToken implements Runnable {

        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        public RunnableToken(
                WeakReference<Runnable> runnable,
                WeakReference<RunnableNode> node) {

            runnableRef = runnable;
            this.nodeRef = node;
        }

        @Override
        public void run() {
            Runnable realRunnable = runnableRef.get();
            RunnableNode currentNode = nodeRef.get();

            // Unlinking before running means a runnable that posts itself again gets a fresh node,
            // and a throw from the runnable still leaves this node out of the list.
            if (currentNode != null) {
                currentNode.remove();
            }

            // A collected runnable is skipped silently rather than failing.
            if (realRunnable != null) {
                realRunnable.run();
            }
        }
    }

    /**
     * Routes messages that carry no runnable to the weakly held callback; tokens posted as
     * runnables are run by the Handler itself and never reach handleMessage.
     */
    public static class CallbackHandler extends Handler {

        public CallbackHandler() {
            callbackRef = null;
        }

        private final WeakReference<Callback> callbackRef;

        public CallbackHandler(WeakReference<Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        public CallbackHandler(Looper looper) {
            super(looper);

            callbackRef = null;
        }

        public CallbackHandler(Looper looper, WeakReference<Callback> callbackRef) {
            super(looper);
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Built without a callback, so every sent message is dropped.
            if (callbackRef == null) {
                return;
            }

            Callback realCallback = callbackRef.get();

            // The callback has been collected, so the message is dropped.
            if (realCallback == null) {
                return;
            }

            realCallback.handleMessage(msg);
        }
    }
}
