/*
 * Application startup that reads the Facebook application id and GameKey from manifest meta-data.
 * It then loads the JSON config named by GameRRS58RRXSConfigure.GameConfigureFile through
 * AppInfoUtils.getJson. From that config it takes leo_channel_id and the isTest flag. Outside test
 * mode it initializes SDK with the channel id. It then initializes Fresco and GameRRS58RRXSAPI.
 * The application context and instance are kept in statics for global access.
 */
package com.game.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.cardsdk.sdklib.SDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.game.forever.lib.GameRRS58RRXSAPI;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LogUtil;

import org.json.JSONObject;

public class GameApplication extends MultiDexApplication {

    private static Context mContext;
    private static GameApplication gameApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        gameApplication = this;
        String facebookId = "";
        String gameKey = "";
        // Missing meta-data lands in the catch and leaves both values empty; a single absent key
        // makes getString return null instead.
        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            facebookId = appInfo.metaData.getString("com.facebook.sdk.ApplicationId");
            gameKey = appInfo.metaData.getString("GameKey");
        } catch (Exception e) {
        }

        // The config text must be stored before it is parsed below and before the SDKs that read
        // GameRRS58RRXSConfigure start.
        GameRRS58RRXSConfigure.jsonObject = AppInfoUtils.getJson(GameRRS58RRXSConfigure.GameConfigureFile, gameKey, mContext);

        String leo_channel_id = "";
        try {
            // Any parse failure is swallowed, leaving the channel id empty and isTest at its
            // current value.
            JSONObject jsonObject = new JSONObject(GameRRS58RRXSConfigure.jsonObject);
            if (!jsonObject.isNull("leo_channel_id")) {
                leo_channel_id = jsonObject.getString("leo_channel_id");
            }

            if (!jsonObject.isNull("isTest")) {
                GameRRS58RRXSConfigure.isTest = jsonObject.getBoolean("isTest");
            }
        } catch (Exception e) {
        }

        // In test mode SDK.init and its logging are skipped; Fresco and the API below still
        // initialize.
        if (!GameRRS58RRXSConfigure.isTest) {
            SDK.init(mContext, leo_channel_id);
            LogUtil.d("getJson", " getJson channel: " + GameRRS58RRXSConfigure.channel);
            LogUtil.d("getJson", " getJson facebookId: " + facebookId);
        }

        Fresco.initialize(mContext);

        // A failure here is only printed, so application startup continues.
        try {
            GameRRS58RRXSAPI.sdkInitialize(mContext, facebookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Returns the application context, which is null until onCreate has run.
     */
    public static Context getInstance() {
        return mContext;
    }

    public static GameApplication getGameApplication() {
        return gameApplication;
    }
}
