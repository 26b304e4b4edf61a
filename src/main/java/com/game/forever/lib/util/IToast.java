package com.game.forever.lib.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.game.forever.lib.GameRRS58RRXSAPI;

/**
 * Long toasts on the SDK's Activity, posted to the main looper.
 */
public class IToast {

    public static void showLong(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GameRRS58RRXSAPI.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
