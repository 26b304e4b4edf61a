/*
 * Holds process-wide settings as mutable public statics with defaults. GameApplication.onCreate
 * writes the raw config text into jsonObject and may set isTest from that config. The shared
 * values are read from these statics, so they reflect whatever was last written.
 */
package com.game.sdk;

public class GameRRS58RRXSConfigure {

    public static String leo_channel_id = "";
    public static String lineID = "";
    public static String FaqUrl = "";
    public static String channel = "";
    public static String sdkUrl = "";
    public static String deviceInfo = "";
    public static String appsFlyerKey = "";
    public static String gameID = "1001";
    public static int bannerType = 3;
    public static int interstitialType = 2;
    public static int videoType = 1;
    public static boolean debugMode = false;
    public static String facebookAppId = "";
    public static String adjustToken = "";
    public static String reportUrl_ = "";

    /**
     * Config file name that GameApplication passes to AppInfoUtils.getJson at startup.
     */
    public static String GameConfigureFile = "data.json";
    public static String uuidFile = "/devvFile";
    public static String macFile = "/macFile";
    /**
     * The raw config JSON text, null until GameApplication.onCreate assigns it.
     */
    public static String jsonObject;
    public static String googleClientId = "";
    public static String pid = "";

    public static String macAddress = "";

    public static boolean isGoogleOpen = false;

    /**
     * While false, GameApplication initializes SDK; a config with isTest true skips that call.
     */
    public static boolean isTest = false;

    public static boolean isOpenTest = false;

    public static String _reportFunctionUrl = "/custom/common/log_report_unified";

    public static String adColonyAppUUID = "";
    public static String[] adColonyZoneID;


    public static String mopubAdUnitID = "";//mopub
    public static String mopubInterstitialID = "";//mopub
    public static String mopubBannerID = "";//mopub
    public static int mopubBannerSize = 0;
    public static String locationCountryCode="cn";
    public static boolean loginLoading = false;
}
