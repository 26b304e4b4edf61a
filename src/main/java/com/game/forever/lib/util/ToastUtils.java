package com.game.forever.lib.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short toasts shown on the Activity's UI thread, so they can be called from any thread.
 */
public class ToastUtils {

    public static void show(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
