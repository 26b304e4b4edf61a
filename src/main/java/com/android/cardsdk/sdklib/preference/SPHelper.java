/*
 * Stores the card SDK's string values in the private "card_sdk" preferences, opened again on each
 * call through SDK.getContext(). SDK.init must run before any call here.
 */
package com.android.cardsdk.sdklib.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.cardsdk.sdklib.SDK;

/**
 * Stored string values of the card SDK, in SharedPreferences of SDK.getContext().
 */
public class SPHelper {

    private static final String PREFS_NAME = "card_sdk";

    private static SharedPreferences preferences() {
        return SDK.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        preferences().edit().putString(key, value).apply();
    }
}
