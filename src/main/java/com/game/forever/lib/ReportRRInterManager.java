/*
 * Sends analytics events to Firebase through a FirebaseAnalytics held in a static field. initToekn
 * must be called first; until it sets that field, each logEvent overload only writes a debug log
 * and drops the event. An event can carry a single "method" string, the string entries of a map,
 * or a ready-made Bundle.
 */
package com.game.forever.lib;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.game.sdk.GameManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class ReportRRInterManager {
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static ReportRRInterManager instance;

    private ReportRRInterManager() {
    }

    public static ReportRRInterManager getInstance() {
        if (instance == null) {
            synchronized (ReportRRInterManager.class) {
                if (instance == null) {
                    instance = new ReportRRInterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Once the analytics instance is set, notifies the statistics callback registered with
     * GameManager, if there is one.
     */
    public void initToekn(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if (null != GameManager.getInstance().getCallBackStatisticsInterface()) {
            GameManager.getInstance().getCallBackStatisticsInterface().onInitFirebaseSuccess();
        }
    }

    public void logEvent(String name, String message) {
        Log.d("logEvent", "mFirebaseAnalytics  String start");

        if (null != mFirebaseAnalytics) {
            Bundle bundle = new Bundle();
            bundle.putString("method", message);
            mFirebaseAnalytics.logEvent(name, bundle);
            Log.d("logEvent", "mFirebaseAnalytics  String end");
        }
    }

    /**
     * Only String values are copied into the bundle and all others are skipped, so {"a":"x","b":5}
     * is logged with only a. A null map throws when iterated.
     */
    public void logEvent(String name, Map<String, Object> map) {
        Log.d("logEvent", "mFirebaseAnalytics Map start");

        if (null != mFirebaseAnalytics) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                // 添加 key=value 参数
                Object value = entry.getValue();
                if (value instanceof String) {
                    bundle.putString(key, (String) value);
                }
            }
            Log.d("logEvent", "mFirebaseAnalytics Map end");
            mFirebaseAnalytics.logEvent(name, bundle);
        }
    }

    public void logEvent(String name, Bundle bundle) {
        Log.d("logEvent", "mFirebaseAnalytics Bundle start");

        if (null != mFirebaseAnalytics) {
            Log.d("logEvent", "mFirebaseAnalytics Bundle end");
            mFirebaseAnalytics.logEvent(name, bundle);
        }
    }
}
