package com.google.android.gms.c;

import com.google.android.gms.common.internal.Preconditions;

import javax.annotation.concurrent.GuardedBy;

/**
 * Completion state is written while holding a. b.a(this) runs after the lock is released, so
 * callbacks see the finished state.
 */
final class e<TResult> extends a_2<TResult> {

    private final Object a = new Object();
    private final d<TResult> b = new d<>();

    @GuardedBy("mLock")
    private boolean c;
    @GuardedBy("mLock")
    private TResult d;
    @GuardedBy("mLock")
    private Exception e;

    /**
     * Unlike b(TResult), this runs the a() check instead of returning false when already complete.
     */
    public final void a(TResult result) {
        synchronized (a) {
            a();
            c = true;
            d = result;
        }

        b.a(this);
    }

    /**
     * Has no effect if the task is already complete.
     */
    public final boolean b(TResult result) {
        synchronized (a) {
            if (c) {
                return false;
            }

            c = true;
            d = result;
        }

        b.a(this);
        return true;
    }

    public final void a(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (a) {
            a();
            c = true;
            e = exception;
        }

        b.a(this);
    }

    /**
     * Has no effect if the task is already complete.
     */
    public final boolean b(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (a) {
            if (c) {
                return false;
            }

            c = true;
            e = exception;
        }

        b.a(this);
        return true;
    }

    /**
     * Must run while holding a and before c is set, so the check and the write happen in one lock
     * hold.
     */
    @GuardedBy("mLock")
    private final void a() {
        Preconditions.checkState(!c, "Task is already complete");
    }
}
