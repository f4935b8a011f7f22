package com.google.android.gms.c;

import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class d<TResult> {

    private final Object a = new Object();

    @GuardedBy("mLock")
    private boolean c;
    @GuardedBy("mLock")
    private Queue<c<TResult>> b;

    /**
     * Runs the queued callbacks one by one until the queue is empty.
     */
    public final void a(a_2<TResult> task) {
        synchronized (a) {
            // c marks that a thread is already draining. A second caller returns at once, and its
            // callbacks run on the draining thread.
            if (b == null || c) {
                return;
            }
            c = true;
        }

        c<TResult> callback;
        while (true) {
            synchronized (a) {
                callback = b.poll();
                if (callback == null) {
                    c = false;
                    return;
                }
            }
            // Called outside the lock, so a callback can enqueue more or call a() again without
            // deadlocking.
            callback.a(task);
        }
    }
}
