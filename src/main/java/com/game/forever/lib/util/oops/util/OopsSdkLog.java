/*
 * The SDK's own log facade, which formats a printf-style message and emits it only while its
 * isOpen flag is true. Verbose and warning messages go to android.util.Log, and info and error
 * messages go to LogUtil. The Throwable overloads print the stack trace and log the throwable's
 * toString() text through the format. The flag check is private here, so callers cannot query it.
 */
package com.game.forever.lib.util.oops.util;

import android.util.Log;

import com.game.forever.lib.util.LogUtil;

/**
 * Oops SDK所用Log工具，统一由此来输出LOG。
 */
public class OopsSdkLog {
    /**
     * Defaults to true and is read only through isAllowLog, which gates every output method.
     */
    static boolean isOpen = true;

    public static final void v(String tag, String format, Object... args) {
        if (!isAllowLog()) {
            return;
        }
        Log.v(tag, OopsTextUtil.formatString(format, args));
    }

    public static final void i(String tag, String format, Object... args) {
        if (!isAllowLog()) {
            return;
        }
        LogUtil.i(tag, OopsTextUtil.formatString(format, args));
    }

    public static final void w(String tag, String format, Object... args) {
        if (!isAllowLog()) {
            return;
        }
        Log.w(tag, OopsTextUtil.formatString(format, args));
    }

    public static final void e(String tag,
                                   String format, Object... args) {
        if (!isAllowLog()) {
            return;
        }
        LogUtil.e(tag, OopsTextUtil.formatString(format, args));
    }

    public static final void e(String tag, Throwable e) {
        // This call binds to the fixed-arity (String, String, Throwable) overload rather than the
        // varargs one, because Java picks a non-varargs match first. The log line is therefore
        // just e.toString(), and the stack trace is printed as well.
        e(tag, "%s", e);
    }

    public static final void e(String tag, String format, Throwable e) {
        if (!isAllowLog()) {
            return;
        }
        e.printStackTrace();
        LogUtil.e(tag, OopsTextUtil.formatString(format, e.toString()));
    }

    private static final boolean isAllowLog() {
        return isOpen;
    }

    public static final void reportToServer(String msg) {

    }
}
