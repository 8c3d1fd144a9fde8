/*
 * Static helpers around one main-thread Handler and one cached thread pool. Background work reuses
 * idle threads and grows as needed. UI work runs inline or is posted.
 */
package com.hihonor.adsdk.common.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on the SDK's background pool.
 */
public final class ThreadUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        // Compares loopers, so a thread with no looper is never the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            // Runs synchronously here, so the caller waits, unlike the posted branch.
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
