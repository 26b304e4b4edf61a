package com.game.forever.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored user values (session token, login type, ...) in SharedPreferences.
 */
public class SPUtils {

    private static final String PREFS_NAME = "game_sdk_user";
    private static SPUtils instance;
    private final SharedPreferences preferences;

    private SPUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtils(context);
        }
        return instance;
    }

    public void putUserInfo(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putUserInfo(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * The string stored by putUserInfo(key, String), or "" when there is none.
     */
    public String getUserInfo(String key) {
        return preferences.getString(key, "");
    }

    /**
     * The int stored by putUserInfo(key, int), or 0 when there is none.
     */
    public int getInfo(String key) {
        return preferences.getInt(key, 0);
    }
}
