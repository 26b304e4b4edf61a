/*
 * Forwards debug, info and error messages to android.util.Log; only the one-argument d uses the
 * fixed GameSDK tag, the others take the caller's tag.
 */
package com.game.forever.lib.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log for the SDK's log lines.
 */
public class LogUtil {

    private static final String TAG = "GameSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
