/*
 * Puts a deadline from its Transaction on one command. sendCmd records the deadline, posts the
 * clock on the main looper, and passes the command on with a callback that can cancel the clock
 * when a result arrives. The fields are volatile because the clock runs on the main thread while
 * results can arrive on other threads. Subclasses override notifyTimeout to react to a timeout.
 */
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

/**
 * Starts a clock of the transaction's timeout when the command is sent. When it runs out,
 * notifyTimeout() is called once; a result removes the clock unless autoRemoveClock is off.
 */
public class PPSTimeoutInterceptor extends AbsPPSServiceApiInterceptor {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Transaction transaction;
    private volatile boolean autoRemoveClock = true;
    private volatile boolean timeout;
    private volatile long deadline;
    private final Runnable clock = () -> {
        // Set before the hook runs, so an override of notifyTimeout already sees isTimeout as
        // true.
        timeout = true;
        notifyTimeout();
    };

    public PPSTimeoutInterceptor(Transaction transaction) {
        this.transaction = transaction;
    }

    public void setAutoRemoveClock(boolean autoRemoveClock) {
        this.autoRemoveClock = autoRemoveClock;
    }

    /**
     * Called when the time runs out; does nothing unless overridden.
     */
    protected void notifyTimeout() {
    }

    /**
     * Whether the clock ran out.
     */
    public boolean isTimeout() {
        return timeout;
    }

    /**
     * Whether the time has run out by now, whether or not the clock was removed.
     */
    public boolean checkTimeout() {
        return deadline > 0 && SystemClock.elapsedRealtime() >= deadline;
    }

    @Override
    public void sendCmd(String cmd, Bundle extras, RemoteCallResultCallback resultCallback) {
        long timeoutMillis = transaction.getTimeoutMillis();
        // A timeout of 0 or less posts no clock and leaves deadline at 0, so checkTimeout stays
        // false.
        if (timeoutMillis > 0) {
            // For example, a timeout of 3000 sent at elapsedRealtime 10000 gives 13000, and
            // checkTimeout turns true from then on.
            deadline = SystemClock.elapsedRealtime() + timeoutMillis;
            MAIN_HANDLER.postDelayed(clock, timeoutMillis);
        }
        // A null callback is passed on as null, so no result can remove the clock and it still
        // fires.
        super.sendCmd(cmd, extras, resultCallback == null ? null : new RemoteCallResultCallback.Default() {
            @Override
            public void onResult(String code, String msg, Bundle response) throws RemoteException {
                if (autoRemoveClock) {
                    MAIN_HANDLER.removeCallbacks(clock);
                }
                resultCallback.onResult(code, msg, response);
            }
        });
    }
}
