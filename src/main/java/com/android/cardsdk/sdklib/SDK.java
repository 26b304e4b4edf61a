package com.android.cardsdk.sdklib;

import android.content.Context;

import com.android.cardsdk.sdklib.preference.SPHelper;
import com.game.sdk.GameRRS58RRXSConfigure;

/**
 * Holds the application context and the game channel for the card SDK helpers.
 */
public class SDK {

    private static Context context;

    /**
     * Must run before the other sdklib calls. The channel is stored under key_game_channel, which
     * CommonUtils sends as "gc", and also set as GameRRS58RRXSConfigure.channel.
     */
    public static void init(Context ctx, String channel) {
        context = ctx.getApplicationContext();
        SPHelper.putString("key_game_channel", channel);
        GameRRS58RRXSConfigure.channel = channel;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
