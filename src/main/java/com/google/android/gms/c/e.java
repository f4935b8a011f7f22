package com.google.android.gms.c;

import com.google.android.gms.common.internal.Preconditions;

import javax.annotation.concurrent.GuardedBy;

/**
 * Completion state is written while holding mLock. mListenerQueue.a(this) runs after the lock
 * is released, so callbacks see the finished state.
 */
final class e<TResult> extends a_2<TResult> {

    private final Object mLock = new Object();
    private final d<TResult> mListenerQueue = new d<>();

    @GuardedBy("mLock")
    private boolean mComplete;
    @GuardedBy("mLock")
    private TResult mResult;
    @GuardedBy("mLock")
    private Exception mException;

    /**
     * Unlike b(TResult), this runs the checkNotComplete() check instead of returning false when
     * already complete.
     */
    public final void a(TResult result) {
        synchronized (mLock) {
            checkNotComplete();
            mComplete = true;
            mResult = result;
        }

        mListenerQueue.a(this);
    }

    /**
     * Has no effect if the task is already complete.
     */
    public final boolean b(TResult result) {
        synchronized (mLock) {
            if (mComplete) {
                return false;
            }

            mComplete = true;
            mResult = result;
        }

        mListenerQueue.a(this);
        return true;
    }

    public final void a(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (mLock) {
            checkNotComplete();
            mComplete = true;
            mException = exception;
        }

        mListenerQueue.a(this);
    }

    /**
     * Has no effect if the task is already complete.
     */
    public final boolean b(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (mLock) {
            if (mComplete) {
                return false;
            }

            mComplete = true;
            mException = exception;
        }

        mListenerQueue.a(this);
        return true;
    }

    /**
     * Must run while holding mLock and before mComplete is set, so the check and the write happen
     * in one lock hold.
     */
    @GuardedBy("mLock")
    private final void checkNotComplete() {
        Preconditions.checkState(!mComplete, "Task is already complete");
    }
}
