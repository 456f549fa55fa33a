/*
 * Wraps android.util.Log.d; String.valueOf turns a null message into "null" before it is logged.
 */
package app.common;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public class Logger {
    private static final String TAG = "App";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
