/*
 * Thin static wrappers that pass the tag and message straight to android.util.Log at info, debug,
 * warn and error levels. The three-argument error also logs the throwable's stack trace.
 */
package com.hihonor.adsdk.common.log;

import android.util.Log;

/**
 * The SDK's one logger: static methods over android.util.Log.
 */
public final class Logger {

    private Logger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
