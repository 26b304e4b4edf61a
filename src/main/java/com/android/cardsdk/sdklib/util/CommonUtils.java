/*
 * Gathers device, app and SDK identifiers and attaches them to outgoing requests, either as a JSON
 * object or as query parameters on a URL. buildCommonJson and buildCommonUrl read the same set of
 * values from SDK, VersionUtil, SPHelper and the identifier getters in this class. A new field
 * therefore has to be added to both methods, and to both branches of buildCommonUrl. The class
 * also provides random letter strings and a fixed host name.
 */
package com.android.cardsdk.sdklib.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.android.cardsdk.sdklib.SDK;
import com.android.cardsdk.sdklib.preference.SPHelper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class CommonUtils {
    /**
     * Returns the Google advertising ID. On any exception it returns a fresh random UUID instead,
     * so two failing calls give two different values.
     */
    public static String getGaid(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            e.printStackTrace();
            return UUID.randomUUID().toString();
        }
    }

    /**
     * Any exception while filling the object makes this return null, so callers must check for it.
     * JSONObject.put drops a key whose value is null, so a null Android ID leaves "aid" out rather
     * than storing null.
     */
    public static JSONObject buildCommonJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("pkg", SDK.getPackageName());
            json.put("pvc", String.valueOf(VersionUtil.getVersionCode(SDK.getContext())));
            json.put("svc", String.valueOf(VersionUtil.getSDKVersionCode()));
            json.put("svn", VersionUtil.getSDKVersionName());
            json.put("aid", getAndroidId(SDK.getContext()));
            json.put("fid",getFacebookid(SDK.getContext()));
            json.put("gaid", CommonUtils.getGaid(SDK.getContext()));
            json.put("pvn", VersionUtil.getVersionName(SDK.getContext()));
            json.put("osv", Build.VERSION.RELEASE);
            json.put("pn", "YSL");
            json.put("pc", "YSL_1.1");
            // The game channel is read from preferences and falls back to "EMPTY" when nothing has
            // been stored under that key.
            json.put("gc", SPHelper.getString("key_game_channel", "EMPTY"));
            json.put("lsvc", "2");
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String buildCommonUrl(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (url.contains("?")) {
            sb.append("&pkg=" + SDK.getPackageName());
            sb.append("&pvc=" + VersionUtil.getVersionCode(SDK.getContext()));
            sb.append("&svc=" + VersionUtil.getSDKVersionCode());
            sb.append("&svn=" + VersionUtil.getSDKVersionName());
            sb.append("&aid=" + CommonUtils.getAndroidId(SDK.getContext()));
            sb.append("&fid=" + CommonUtils.getFacebookid(SDK.getContext()));
            sb.append("&gaid=" + CommonUtils.getGaid(SDK.getContext()));
            sb.append("&pvn=" + VersionUtil.getVersionName(SDK.getContext()));
            sb.append("&osv=" + Build.VERSION.RELEASE);
            sb.append("&pn=" + "YSL");
            sb.append("&pc=" + "YSL_1.1");
            sb.append("&gc=" + SPHelper.getString("key_game_channel", "EMPTY"));
        } else {
            sb.append("?");
            sb.append("pkg=" + SDK.getPackageName());
            sb.append("&pvc=" + VersionUtil.getVersionCode(SDK.getContext()));
            sb.append("&svc=" + VersionUtil.getSDKVersionCode());
            sb.append("&svn=" + VersionUtil.getSDKVersionName());
            sb.append("&aid=" + CommonUtils.getAndroidId(SDK.getContext()));
            sb.append("&fid=" + CommonUtils.getFacebookid(SDK.getContext()));
            sb.append("&gaid=" + CommonUtils.getGaid(SDK.getContext()));
            sb.append("&pvn=" + VersionUtil.getVersionName(SDK.getContext()));
            sb.append("&osv=" + Build.VERSION.RELEASE);
            sb.append("&pn=" + "YSL");
            sb.append("&pc=" + "YSL_1.1");
            sb.append("&gc=" + SPHelper.getString("key_game_channel", "EMPTY"));
        }

        // Added after both branches, so every result ends with this parameter.
        sb.append("&lsvc=" + "2");
        return sb.toString();
    }


    /**
     * Reads ANDROID_ID from secure settings. The result may be null, which the string
     * concatenation in buildCommonUrl writes as the text "null".
     */
    public static String getAndroidId(Context context) {
        ContentResolver cResolver = context.getContentResolver();
        String androidId = Settings.Secure.getString(cResolver, Settings.Secure.ANDROID_ID);
        return androidId;
    }

    /**
     * Returns the attribution ID from the Facebook app's content provider. It returns an empty
     * string when that app is not installed, when the query gives no cursor or no rows, or when
     * any step throws.
     */
    public static String getFacebookid(Context ctx) {
        try {
            try {
                // Throws when the package is not installed, and that case returns "" before any
                // query is made.
                ctx.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            } catch (Throwable e) {
                e.printStackTrace();
                return "";
            }
            String[] projection = {"aid"};
            Uri uri = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");
            ContentResolver cr = ctx.getContentResolver();
            Cursor c = cr.query(uri, projection, null, null, null);

            String att_id = "";
            if (c != null) {
                try {
                    // Only the first row is read. If the "aid" column is missing, getColumnIndex
                    // gives -1, getString throws, and the catch below leaves the result empty.
                    if (c.moveToFirst()) {
                        att_id = c.getString(c.getColumnIndex("aid"));
                    }
                } catch (Throwable e) {
                    att_id = "";
                } finally {
                    try {
                        c.close();
                    } catch (Throwable e) {
                    }
                }

            }
            return att_id;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Returns a fixed host name constant.
     */
    public static String getRIH() {
        return "cdn-host.example";
    }

    /**
     * Builds a string of random ASCII letters. Its length is minc when both bounds are equal, and
     * otherwise minc plus nextInt(maxc - minc), which runs from minc up to maxc - 1. For minc 4
     * and maxc 8 the length is 4 to 7. A maxc below minc makes nextInt throw.
     */
    public static String getRandomStringNoNum(int minc, int maxc) {
        Random r = new Random();
        int count = minc;

        if (minc != maxc) {
            int offset = maxc - minc;
            count += r.nextInt(offset);
        }

        r = new Random();
        StringBuffer buf = new StringBuffer();

        char[] set = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        for (int i = 0; i < count; i++) {
            buf.append(set[r.nextInt(set.length)]);
        }

        return buf.toString();
    }
}
