package com.google.android.gms.c;

import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class d<TResult> {

    private final Object mLock = new Object();

    @GuardedBy("mLock")
    private boolean mFlushing;
    @GuardedBy("mLock")
    private Queue<c<TResult>> mQueue;

    /**
     * Runs the queued callbacks one by one until the queue is empty.
     */
    public final void a(a_2<TResult> task) {
        synchronized (mLock) {
            // mFlushing marks that a thread is already draining. A second caller returns at once,
            // and its callbacks run on the draining thread.
            if (mQueue == null || mFlushing) {
                return;
            }
            mFlushing = true;
        }

        c<TResult> callback;
        while (true) {
            synchronized (mLock) {
                callback = mQueue.poll();
                if (callback == null) {
                    mFlushing = false;
                    return;
                }
            }
            // Called outside the lock, so a callback can enqueue more or call a() again without
            // deadlocking.
            callback.a(task);
        }
    }
}
