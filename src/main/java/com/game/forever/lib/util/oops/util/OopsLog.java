/*
 * Formats a printf-style message and writes it to the log, but only while the isOpen flag is true.
 * Every method checks that flag first and returns without formatting when it is off. Verbose and
 * warning messages go straight to android.util.Log, while info and error messages go through
 * LogUtil.
 */
package com.game.forever.lib.util.oops.util;

import android.util.Log;

import com.game.forever.lib.util.LogUtil;

/**
 * Log工具，类似android.util.Log。通过控制OopsLog.isOpen的值，来控制印期Log的行为。
 * 
 * @see android.util.Log
 */
public class OopsLog {

  /**
   * Defaults to true, so logging stays on unless code in this package clears it.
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

  public static final void e(String tag, String format, Object... args) {
    if (!isAllowLog()) {
      return;
    }
      LogUtil.e(tag, OopsTextUtil.formatString(format, args));
  }

  public static final void e(String tag, String format, Exception e) {
    if (!isAllowLog()) {
      return;
    }
    // The exception is passed as the single format argument via toString(), so format should hold
    // exactly one specifier such as %s. The full stack trace reaches standard error only through
    // printStackTrace.
    e.printStackTrace();
      LogUtil.e(tag, OopsTextUtil.formatString(format, e.toString()));
  }

  public static final boolean isAllowLog() {
    return isOpen;
  }
  
  public static final void reportToServer(String msg) {
  }
}
