/*
 * Connects a game to its login, payment, analytics and wallet services through one shared
 * instance. init stores the Activity and ids, then starts Facebook callbacks, the events logger,
 * optional Google sign-in, pull-to-refresh defaults, AppsFlyer and, if configured, Adjust. Each
 * login method becomes a login request sent through ReqGGSSUXXURetrofitClient. Purchases create a
 * server order first, then run a Google Play purchase that is checked, shipped and consumed.
 * Facebook, Google and Line logins finish only when the host activity forwards its results to
 * onActivityResult, which reads the listener and bind flag that login stored in fields. Wallet,
 * withdrawal and KYC screens are picked from a server authentication status, and the event helpers
 * hand events to Facebook, AppsFlyer or ReportRRInterManager.
 */
package com.game.forever.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.adjust.sdk.AdjustConfig;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.game.forever.lib.base.GameAuthenticationStatusBo;
import com.game.forever.lib.base.PayCreateBo;
import com.game.forever.lib.base.PayDataPo;
import com.game.forever.lib.listener.OnForeignBindShareListener;
import com.game.forever.lib.listener.OnForeignGetCodeLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignGetFriendsLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignGoogleLoginSuccessListener;
import com.game.forever.lib.listener.OnForeignKycSuccessLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignLLTTUXUXCheckListener;
import com.game.forever.lib.listener.OnForeignLoginXXDATAUUListener;
import com.game.forever.lib.listener.OnForeignPayCreateXXDATAUUListener;
import com.game.forever.lib.listener.OnForeignPayXXDATAUUListener;
import com.game.forever.lib.listener.OnForeignPaymentListener;
import com.game.forever.lib.listener.OnForeignXXDATAUURegisterSuccessListener;
import com.game.forever.lib.listener.OnForeignXXDATAUUShareListener;
import com.game.forever.lib.listener.OnForeignShipListener;
import com.game.forever.lib.listener.kys.OnForeignPostKYCListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.retrofit.model.bo.PayDataBO;
import com.game.forever.lib.retrofit.model.po.LoginGGSSUXXUDataPO;
import com.game.forever.lib.retrofit.model.po.pay.PayParamBase;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.Base34;
import com.game.forever.lib.util.Base64;
import com.game.forever.lib.util.LogUtil;
import com.game.forever.lib.util.MD5Utils;
import com.game.forever.lib.util.SPUtils;
import com.game.forever.lib.util.ToastUtils;
import com.game.forever.lib.widget.AddCashActivity;
import com.game.forever.lib.widget.AgentWithdrawalActivity;
import com.game.forever.lib.widget.KYCActivity;
import com.game.forever.lib.widget.KYCInReviewActivity;
import com.game.forever.lib.widget.NonAgentWithdrawalActivity;
import com.game.forever.lib.widget.ProgressDialog;
import com.game.forever.lib.widget.WalletActivity;
import com.game.forever.lib.widget.dialog.ReRechargeDialog;
import com.game.sdk.GameApplication;
import com.game.sdk.GameManager;
import com.game.sdk.GameRRS58RRXSConfigure;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.RuntimeExecutionException;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameRRS58RRXSAPI {

    /**
     * Game id put into every login request built here. It is set by init or setGameId and read
     * back by getGameId.
     */
    private String gameId;
    public static String TAG = "SDKAPI";
    /**
     * Stored by init and only read back through getChannel.
     */
    private String channel;
    private String getReportGameID;
    /**
     * Line channel id that lineLogin passes to LineLoginApi. It stays empty until init sets it.
     */
    private String lineId = "";
    /**
     * The Activity given to init, or to setContext when none is stored yet. Billing flows,
     * Facebook login, share dialogs, toasts and screen starts all use it, so most methods need
     * init to run first.
     */
    private Activity context;
    /**
     * Created in init. Facebook login, friends and share callbacks all register on it, and they
     * fire only when the host forwards results to onActivityResult.
     */
    public CallbackManager callbackManager;
    /**
     * Token from the last Facebook login or reuse. getFriends checks only whether it is set to
     * decide whether a new Facebook login is needed first.
     */
    private AccessToken facebookLoginToken;
    /**
     * Listener and bind flag kept for logins that finish later in onActivityResult (Line and
     * Google). The phone SMS path stores them as well.
     */
    private OnForeignLoginXXDATAUUListener onForeignLoginListener;
    private boolean isBind;

    /**
     * Asks the Graph API asynchronously for the current token's id, name, gender and picture, and
     * assembles them into a JSON object inside the callback.
     */
    private void requestFBInfo() {
        Bundle params = new Bundle();
        params.putString("fields", "id,name,gender,picture");
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject data, GraphResponse response) {
                if (data != null) {
                    try {
                        // getString throws when a field is absent, and the empty catch below ends
                        // the callback. A profile returned without gender therefore stops here.
                        String id = data.getString("id");
                        String name = data.getString("name");
                        String gender = data.getString("gender");
                        String iconUrl = null;
                        // picture and its nested data are read with optJSONObject, so a missing
                        // picture leaves iconUrl null instead of throwing.
                        JSONObject picture = data.optJSONObject("picture");
                        if (picture != null) {
                            JSONObject pictureData = picture.optJSONObject("data");
                            if (pictureData != null) {
                                iconUrl = pictureData.getString("url");
                            }
                        }
                        JSONObject fackJson = new JSONObject();
                        fackJson.put("id", id);
                        fackJson.put("name", name);
                        fackJson.put("gender", gender);
                        fackJson.put("icon", iconUrl);

                    } catch (JSONException e) {
                    }
                }
            }
        });
        request.setParameters(params);
        request.executeAsync();
    }

    /**
     * Static, so it can run before any instance exists. It sets the application id on the SDK
     * first, then initializes the SDK with the given context.
     */
    public static void sdkInitialize(Context app, String FacebookId) {
        FacebookSdk.setApplicationId(FacebookId);
        FacebookSdk.sdkInitialize(app);
    }


    // 应用内评价
    public void evaluate() {
        // Two asynchronous steps: requestReviewFlow produces a ReviewInfo, and only on success is
        // launchEvaluate called with it and the stored Activity. Failures are only logged and
        // never reach the caller.
        final ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull @NotNull Task<ReviewInfo> request) {
                if (request.isSuccessful()) {
                    ReviewInfo reviewInfo = request.getResult();
                    launchEvaluate(manager, context, reviewInfo);
                } else {
                    Exception exception = request.getException();
                    // Only IllegalStateException and RuntimeExecutionException are logged, and the
                    // latter also carries the review error code. Any other exception type falls
                    // through without output.
                    if (exception instanceof IllegalStateException) {
                        String errorMessage = ((IllegalStateException) request.getException()).getMessage();
                        LogUtil.d("SDKAPI_EVALUATE:", "evaluate errorMessage:" + errorMessage);
                    } else if (exception instanceof RuntimeExecutionException) {
                        int reviewErrorCode = ((RuntimeExecutionException) request.getException()).getErrorCode();
                        String errorMessage = ((RuntimeExecutionException) request.getException()).getMessage();
                        LogUtil.d("SDKAPI_EVALUATE:", "evaluate reviewErrorCode:" + reviewErrorCode + "  errorMessage:" + errorMessage);
                    }


                }


            }
        });
    }

    /**
     * 调起应用内评价
     */
    public void launchEvaluate(ReviewManager manager, Activity activity, ReviewInfo reviewInfo) {
        // Shows the review card over the given activity. Completion is ignored, so nothing about
        // the outcome is passed back.
        Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull @NotNull Task<Void> task) {

                // 应用内评价完成
            }
        });
    }


    /**
     * 支付
     */
    public void initiatePurchaseFlow(String goodsId, String token, OnForeignPayXXDATAUUListener onForeignPayListener) {
        // A session token is required. With an empty token a toast is shown and the method returns
        // without calling the pay listener.
        if (ReqGGSSUXXURetrofitClientFinal.getToken().equals("")) {
            ToastUtils.show(context, "");
            return;
        }
        this.payOrderId = token;
        this.onForeignPayListener = onForeignPayListener;
        // Each started client registers its own purchase receiver, so the previous one is ended.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        // Every purchase result of this client goes to purchasesUpdatedListener, and pending
        // purchases must be enabled before build.
        billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // A setup failure is reported straight to the pay listener with Play's response
                // code and debug message.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    onForeignPayListener.onError(billingResult.getResponseCode(), billingResult.getDebugMessage());
                    return;
                }
                // Only this one id is queried, as type INAPP, so an id that exists only as a
                // subscription comes back empty.
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(goodsId)).setType(BillingClient.SkuType.INAPP).build();
                billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@NonNull BillingResult result, List<SkuDetails> skuDetailsList) {
                        // A failed query, a null list or an empty list all end as "goods not
                        // found". The code passed is the query's, so an unknown id gives code OK
                        // (0) together with the not-found message.
                        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null || skuDetailsList.isEmpty()) {
                            onForeignPayListener.onError(result.getResponseCode(), "goods not found: " + goodsId);
                            return;
                        }
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).setObfuscatedAccountId(token).build();
                        // The purchase outcome arrives later in purchasesUpdatedListener, not from
                        // this call.
                        billingClient.launchBillingFlow(context, flowParams);
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is reported as SERVICE_DISCONNECTED to the current pay
                // listener.
                onForeignPayListener.onError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "billing service disconnected");
            }
        });
    }

    /**
     * billingClient is replaced on each purchase flow and also used by handlePurchase for
     * consuming. payOrderId and onForeignPayListener always describe the latest flow.
     */
    private BillingClient billingClient;
    private String payOrderId;
    private OnForeignPayXXDATAUUListener onForeignPayListener;

    /**
     * Google Play reports a purchase here: the server checks it, ships it, then it is consumed.
     */
    public PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
            // Each purchase in the list is handled on its own. A non-OK result, such as a user
            // cancel, or a null list goes to onError with Play's code.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    // A pending purchase is not paid yet; Play reports it again once it is.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        handlePurchase(purchase);
                    }
                }
            } else {
                onForeignPayListener.onError(billingResult.getResponseCode(), billingResult.getDebugMessage());
            }
        }
    };

    private void handlePurchase(final Purchase purchase) {
        // The order the purchase was bought for (set in initiatePurchaseFlow), else the latest flow's.
        AccountIdentifiers ids = purchase.getAccountIdentifiers();
        final String orderId = ids != null && ids.getObfuscatedAccountId() != null ? ids.getObfuscatedAccountId() : payOrderId;
        // The server verifies the raw purchase JSON and its signature first. Shipping runs only
        // after a successful check, and consuming only after a successful ship, so a failure at
        // either step leaves the purchase unconsumed.
        ReqGGSSUXXURetrofitClient.getInstance().checkpay(purchase.getOriginalJson(), orderId, purchase.getSignature(), new OnForeignLLTTUXUXCheckListener() {
            @Override
            public void onSuccess(String result) {
                ReqGGSSUXXURetrofitClient.getInstance().shipPay(purchase.getOriginalJson(), orderId, purchase.getSignature(), new OnForeignShipListener() {
                    @Override
                    public void onSuccess(final String shipResult) {
                        // Consuming lets the same in-app product be bought again. The consume
                        // result is not looked at, and success is reported with the ship result in
                        // every case.
                        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                                onForeignPayListener.onSuccess(shipResult);
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        // A ship failure carries no code, so -1 is passed along with its message.
                        onForeignPayListener.onError(-1, msg);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                onForeignPayListener.onError(code, msg);
            }
        });
    }


    /**
     * Must be called before login, pay, share or event calls, since they read the stored Activity,
     * callbackManager and ids. The static URLs set here are the ones the request client uses.
     */
    public void init(Activity context, String url, String reportUrl, String gameId, String channel, String getReportGameID, String lineId, boolean isGoogleOpen, String googleApiKey) {
        this.gameId = gameId;
        this.channel = channel;
        this.getReportGameID = getReportGameID;
        this.lineId = lineId;

        this.isGoogleOpen = isGoogleOpen;
        this.context = context;
        callbackManager = CallbackManager.Factory.create();
        // If the Facebook events logger cannot be created, the error is tolerated. appEventsLogger
        // then stays null and logCustomEvent skips logging.
        try {
            appEventsLogger = AppEventsLogger.newLogger(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReqGGSSUXXURetrofitClient.url = url;
        ReqGGSSUXXURetrofitClient.reportUrl = reportUrl;
        GameRRS58RRXSConfigure.deviceInfo = AppInfoUtils.getDeviceInfo(context);
        GameRRS58RRXSConfigure.macAddress= AppInfoUtils.getMacAddress(context);
        // Google sign-in is set up only when enabled. Its result must come back with
        // selfRequestCode (201) in onActivityResult.
        if (isGoogleOpen) {
            GameGoogleRRS58RRXSLoginManager.getInstance().initGoogle(context, googleApiKey, selfRequestCode);
        }
        // These creators are static, so they apply to every SmartRefreshLayout in the process that
        // does not set its own header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                ClassicsHeader header = new ClassicsHeader(context).setDrawableSize(20);
                return header;
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setDrawableSize(20);
                return footer;
            }
        });
        // AppsFlyer is initialized and started on every init call with the configured key.
        initAppsFlyer(GameRRS58RRXSConfigure.appsFlyerKey);
        // Adjust runs only with a non-empty token. The debug flag picks the sandbox environment
        // over production.
        if (GameRRS58RRXSConfigure.adjustToken != null && !TextUtils.isEmpty(GameRRS58RRXSConfigure.adjustToken)) {
            String appToken = GameRRS58RRXSConfigure.adjustToken;
            String environment = GameRRS58RRXSConfigure.debugMode ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
            try {
                AdjustConfig config = new AdjustConfig(GameApplication.getGameApplication(), appToken, environment);
                Adjust.onCreate(config);
                // Adjust receives the resume and pause events of every activity in the app through
                // AdjustLifecycleCallbacks below.
                GameApplication.getGameApplication().registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
            } catch (Exception e) {

            }

        }
    }

    /**
     * The conversion and attribution callbacks only write their data to the log. Nothing is stored
     * or passed on.
     */
    public void initAppsFlyer(String afDevKey) {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    LogUtil.d("initAppsFlyer", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                LogUtil.d("initAppsFlyer", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet())
                    LogUtil.d("initAppsFlyer", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                LogUtil.d("initAppsFlyer", "error onAttributionFailure : " + errorMessage);
            }
        };
        // Both calls take the application context rather than the stored Activity.
        AppsFlyerLib.getInstance().init(afDevKey, conversionListener, context.getApplicationContext());
        AppsFlyerLib.getInstance().start(context.getApplicationContext());
    }


    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Logs in again with the token kept in SPUtils user info under "token". An absent or empty
     * token is reported as error 9999 with an empty message.
     */
    public void autoLogin(OnForeignLoginXXDATAUUListener onForeignLoginListener) {
        String token = SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).getUserInfo("token");
        if (token != null && !token.equals("")) {
            LoginGGSSUXXUDataPO loginDataPO = new LoginGGSSUXXUDataPO();
            loginDataPO.setGameId(gameId);
            loginDataPO.setOpenId(token);
            // The saved token is sent as the open id, with fixed login type 1000 and channel 5000.
            loginDataPO.setLoginType(1000);
            loginDataPO.setChannelId(5000);
            ReqGGSSUXXURetrofitClient.getInstance().login(loginDataPO, onForeignLoginListener);
            return;
        }
        onForeignLoginListener.onError(9999, "");
    }

    /**
     * Only asks Facebook for the user_friends permission. The result reaches whatever callback is
     * registered with callbackManager.
     */
    public void userFriends() {
        LoginManager.getInstance().logInWithReadPermissions(context, Arrays.asList("user_friends"));
    }

    /**
     * Dispatches on loginType: 1 is Facebook, 2 is guest, ReqGGSSUXXURetrofitClientFinal.AutoLogin
     * is the saved login, 6 is Line, 7 is Google and 8 is phone code. Any other value does nothing
     * and calls no listener, and userName and code are read only for type 8.
     */
    public void login(int loginType, final boolean isBind, String userName, String code, final OnForeignLoginXXDATAUUListener onForeignLoginListener) {
        if (loginType == 1) {
            facebookLogin(isBind, onForeignLoginListener);
        } else if (loginType == 2) {
            // Guest login: open id built from timestamp, device info and its MD5
            String deviceInfo = GameRRS58RRXSConfigure.deviceInfo;
            // Device info is read again when init stored an empty string.
            if (GameRRS58RRXSConfigure.deviceInfo.equals("")) {
                deviceInfo = AppInfoUtils.getDeviceInfo(context);
            }
            String deviceMd5 = MD5Utils.md5(deviceInfo);
            // The open id is the current time in milliseconds through Base34.encode, then Base64
            // of the device info, then its MD5. Two guest logins on the same device a second apart
            // differ only in the leading time part.
            String prefix = Base34.encode(new Date().getTime()) + Base64.encode(deviceInfo.getBytes());
            String openId = prefix + deviceMd5;
            LoginGGSSUXXUDataPO loginDataPO = new LoginGGSSUXXUDataPO();
            loginDataPO.setGameId(gameId);
            loginDataPO.setOpenId(openId);
            loginDataPO.setLoginType(9999);
            loginDataPO.setChannelId(5000);
            ReqGGSSUXXURetrofitClient.getInstance().login(loginDataPO, onForeignLoginListener);
        } else if (loginType == ReqGGSSUXXURetrofitClientFinal.AutoLogin) {
            // A saved loginType of 3001, the value login(AccessToken, ...) sends, retries
            // Facebook. Any other saved type falls back to the saved token.
            if (SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).getInfo("loginType") == 3001) {
                facebookLogin(isBind, onForeignLoginListener);
            } else {
                autoLogin(onForeignLoginListener);
            }
        } else if (loginType == 6) {
            // Line finishes in onActivityResult, so the listener and bind flag are kept in fields
            // for that callback.
            this.onForeignLoginListener = onForeignLoginListener;
            this.isBind = isBind;
            lineLogin();
        } else if (loginType == 7) {
            this.onForeignLoginListener = onForeignLoginListener;
            this.isBind = isBind;
            // With Google disabled in init, this branch stores the fields and does nothing more,
            // and the listener is never called.
            if (isGoogleOpen) {
                GameGoogleRRS58RRXSLoginManager.getInstance().googleLogin(new OnForeignGoogleLoginSuccessListener() {
                    @Override
                    public void onSuccessResult(String accessToken) {
                        googleLogin(accessToken, isBind, onForeignLoginListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        onForeignLoginListener.onError(-1, msg);
                    }
                });
            }
        } else if (loginType == 8) {
            this.onForeignLoginListener = onForeignLoginListener;
            this.isBind = isBind;
            phoneSMSLogin(userName, code, isBind, onForeignLoginListener);
        }
    }

    /**
     * Sends the phone number and code as a login of type 3007 with the bind flag. No channel id is
     * set, unlike the Facebook, guest and token paths.
     */
    public void phoneSMSLogin(String userName, String code, boolean isBind, OnForeignLoginXXDATAUUListener onForeignLoginListener) {
        this.onForeignLoginListener = onForeignLoginListener;
        this.isBind = isBind;
        LoginGGSSUXXUDataPO loginDataPO = new LoginGGSSUXXUDataPO();
        loginDataPO.setGameId(gameId);
        loginDataPO.setLoginType(3007);
        loginDataPO.setCode(code);
        loginDataPO.setBind(isBind);
        loginDataPO.setUserName(userName);
        ReqGGSSUXXURetrofitClient.getInstance().login(loginDataPO, onForeignLoginListener);
    }

    /**
     * Reuses a current, unexpired Facebook token directly. Otherwise it registers a callback and
     * opens the Facebook login for gaming_profile and gaming_user_picture, whose result arrives
     * once the host forwards onActivityResult.
     */
    public void facebookLogin(final boolean isBind, final OnForeignLoginXXDATAUUListener onForeignLoginListener) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        LogUtil.d(TAG, "Login start:" + gameId);
        if (!isLoggedIn) {
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    LogUtil.d(TAG, "Login onSuccess:" + gameId);
                    facebookLoginToken = loginResult.getAccessToken();
                    login(loginResult.getAccessToken(), isBind, onForeignLoginListener);
                }

                @Override
                public void onCancel() {
                    LogUtil.d(TAG, "Login onCancel:" + gameId);
                    onForeignLoginListener.onCancel();
                    // The progress dialog is closed only when loginLoading is configured.
                    if (GameRRS58RRXSConfigure.loginLoading) {
                        ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                    }
                }

                @Override
                public void onError(FacebookException exception) {
                    LogUtil.d(TAG, "Login onError:" + exception.toString());
                    onForeignLoginListener.onError(-1, exception.toString());
                    if (GameRRS58RRXSConfigure.loginLoading) {
                        ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                    }
                }
            });
            LoginManager.getInstance().logInWithReadPermissions(context, Arrays.asList("gaming_profile", "gaming_user_picture"));
        } else {
            // Storing the reused token here also lets getFriends skip a fresh Facebook login.
            facebookLoginToken = accessToken;
            LogUtil.d(TAG, "Login isLoggedIn:" + gameId);
            login(accessToken, isBind, onForeignLoginListener);
        }
    }

    /**
     * Packs the Facebook token and user id into a JSON extension string and sends a login of type
     * 3001, the value autoLogin later checks. If a put fails, the extension stays empty and the
     * request is still sent.
     */
    public void login(AccessToken accessToken, boolean isBind, OnForeignLoginXXDATAUUListener onForeignLoginListener) {
        String extension = "";
        LogUtil.d(TAG, "accessToken:" + accessToken);
        JSONObject jsonObject = new JSONObject();
        try {
            // Prefixing with an empty string turns a null token or id into the text "null" rather
            // than dropping the key.
            jsonObject.put("token", "" + accessToken.getToken());
            jsonObject.put("id", "" + accessToken.getUserId());
            extension = jsonObject.toString();
            LogUtil.d(TAG, "extension built");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginGGSSUXXUDataPO loginDataPO = new LoginGGSSUXXUDataPO();
        loginDataPO.setGameId(gameId);
        loginDataPO.setBind(isBind);
        loginDataPO.setExtension(extension);
        loginDataPO.setLoginType(3001);
        loginDataPO.setChannelId(5000);
        LogUtil.d(TAG, "login src:" + gameId);
        ReqGGSSUXXURetrofitClient.getInstance().login(loginDataPO, onForeignLoginListener);
    }

    /**
     * If a Facebook token is held, only type 1 fetches friends and other types do nothing. With no
     * token held, it first runs a Facebook login asking for user_friends and fetches after
     * success, whatever the type.
     */
    public void getFriends(int type, final OnForeignGetFriendsLLTTUXUXListener onForeignGetFriendsListener) {
        LogUtil.d(TAG, "getFriends type:" + type);
        if (facebookLoginToken != null) {
            if (type == 1) {
                getFriends(onForeignGetFriendsListener);
            }
        } else {
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    LogUtil.d(TAG, "getFriends onSuccess:" + gameId);
                    facebookLoginToken = loginResult.getAccessToken();
                    getFriends(onForeignGetFriendsListener);
                }

                @Override
                public void onCancel() {
                    // Cancel and error are only logged, and the friends listener gets no callback.
                    LogUtil.d(TAG, "getFriends onCancel:" + gameId);
                }

                @Override
                public void onError(FacebookException exception) {
                    LogUtil.d(TAG, "getFriends onError:" + gameId);
                }
            });
            LoginManager.getInstance().logInWithReadPermissions(context, Arrays.asList("user_friends"));
        }
    }

    /**
     * Calls the Graph /me/friends edge with the current access token and hands the data array to
     * the listener as JSON text.
     */
    public void getFriends(final OnForeignGetFriendsLLTTUXUXListener onForeignGetFriendsListener) {
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/friends", null, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                // A missing response body or a missing data array fails inside the try, and both
                // are reported as "get failed".
                JSONObject jsonObject = response.getJSONObject();
                try {
                    JSONArray friends = jsonObject.optJSONArray("data");
                    if (friends != null) {
                        for (int i = 0; i < friends.length(); i++) {
                        }
                    }
                    onForeignGetFriendsListener.onSuccess(friends.toString());
                } catch (Exception e) {
                    onForeignGetFriendsListener.onError("get failed");
                }
            }
        }).executeAsync();
    }

    /**
     * Shows a Facebook link-share dialog for shareUrl with contentData as the quote. Cancel and
     * error both map to onError without detail, and a null listener is allowed.
     */
    public void share(String shareUrl, String contentData, final OnForeignXXDATAUUShareListener onForeignShareListener) {
        LogUtil.d(TAG, "shareUrl:" + shareUrl + "  contentData:" + contentData);
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareUrl))
                .setQuote(contentData)
                .build();
        ShareDialog shareDialog = new ShareDialog(context);
        // The share result also goes through callbackManager, so it fires only if the host
        // forwards onActivityResult.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                LogUtil.d(TAG, "share Success!");
                if (onForeignShareListener != null) {
                    onForeignShareListener.onSuccess();
                }
            }

            @Override
            public void onCancel() {
                LogUtil.d(TAG, "share Canceled");
                if (onForeignShareListener != null) {
                    onForeignShareListener.onError();
                }
            }

            @Override
            public void onError(FacebookException error) {
                LogUtil.d(TAG, "share onError");
                if (onForeignShareListener != null) {
                    onForeignShareListener.onError();
                }
            }
        });
        shareDialog.show(content);
    }

    /**
     * Request code for the Google sign-in result, checked in onActivityResult. It has to differ
     * from REQUEST_CODE (1001), or a single result would run both the Google and the Line branch.
     */
    private int selfRequestCode = 201;


    /**
     * Set by init. It gates Google setup, type 7 login and the Google branch of onActivityResult.
     */
    private boolean isGoogleOpen = false;

    /**
     * Creates the shared instance on first use, taking the class lock only while instance is still
     * null.
     */
    public static GameRRS58RRXSAPI getInstance() {
        if (instance == null) {
            synchronized (GameRRS58RRXSAPI.class) {
                if (instance == null) {
                    instance = new GameRRS58RRXSAPI();
                }
            }
        }
        return instance;
    }
    /**
     * Created in init, and left null if creation failed.
     */
    private AppEventsLogger appEventsLogger;

    /**
     * Opens the messaging app with the number and text filled in through a SENDTO smsto intent.
     * The message goes out only if the user sends it.
     */
    private void sendSMS(String phoneNumber, String message) {
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        intent.putExtra("sms_body", message);
        context.startActivity(intent);
    }


    public String getGameId() {
        return gameId;
    }

    public String getChannel() {
        return channel;
    }

    public String getGetReportGameID() {
        return getReportGameID;
    }

    public void showRegisterSuccess(OnForeignXXDATAUURegisterSuccessListener onForeignRegisterSuccessListener) {
        SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).getUserInfo("register_name");
        SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).getUserInfo("register_password");


    }


    /**
     * Parses params as a JSON object and copies every value into the Bundle as a string, so
     * {"level":5} becomes level="5" and a nested object becomes its JSON text.
     */
    public void logCustomEvent(String eventName, String params) {
        LogUtil.d(TAG, " logCustomEvent: " + params);
        Bundle arguments = new Bundle();
        try {
            // Invalid JSON throws here and is caught below, so nothing is logged for that event.
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // 在这里处理每个 key 和对应的 value
                // key: 当前属性的 key
                // jsonObject.optString(key): 获取属性的值
                arguments.putString(key, jsonObject.optString(key));
            }
            if (appEventsLogger != null) {
                LogUtil.d(TAG, "logCustomEvent appEventsLogger: " + "logEvent" + " start");
                appEventsLogger.logEvent(eventName, arguments);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When the Play Store package is installed, opens packageName's page inside it. Otherwise
     * opens the web listing for this app's own package (context.getPackageName()), and only if
     * some app can handle the intent.
     */
    public void launchAppDetail(@NotNull String packageName) {
        if (context == null)
            return;
        String packageMa="com.android.vending";
        boolean isAppInstalled = checkAppInstalled(context,packageMa);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if(isAppInstalled) {
            intent.setData(Uri.parse("market://details?id=" + packageName));
            try {
                // An empty packageName stops here, but only in the store branch; the web branch
                // does not use packageName.
                if (TextUtils.isEmpty(packageName)) {
                    return;
                }

                intent.setPackage("com.android.vending");
                // NEW_TASK starts the store as its own task. A failure to start is swallowed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } catch (Exception ignore) {
            }
        }else{
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+ context.getPackageName()));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * A package counts as installed when PackageManager returns info for it. A null or empty name,
     * or NameNotFoundException, means not installed.
     */
    private boolean checkAppInstalled(Context context, String targetPackageName) {
        if (targetPackageName == null || targetPackageName.isEmpty())
            return false;
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(targetPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null)
            return false;
        return true;
    }

    /**
     * Type 0 opens a Line text-share URI with key appended as it is. Any other type takes a
     * screenshot of the stored Activity, saves it to the media store and opens a Line image-share
     * URI with the saved file's path. Errors in both branches are swallowed.
     */
    public void shareLine(String key, int Type) {
        if (Type == 0) {
            Uri uri = Uri.parse("line://msg/text/" + key); // 分享的参数
            try {
                if (context == null)
                    return;
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {

            }
        } else {
            // 图片分享
            try {


                // insertImage returns a content URI string, and getPath turns it back into a file
                // path through the DATA column.
                Bitmap bitmap = capture(context);
                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
                final String imageRelativePath = getPath(context, Uri.parse(path));
                final String imageUri = "line://msg/image/" + imageRelativePath;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(imageUri));
                context.startActivity(intent);


            } catch (Exception e) {

            }

            return;

        }


    }

    /**
     * 获取文件的实际路径
     */
    private String getPath(Context context, Uri uri) {
        // Returns null when the query gives no cursor or no first row.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) return null;
        String path = null;
        if (cursor.moveToFirst()) {
            try {
                // A missing DATA column throws here, and the catch leaves path null.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return path;
    }

    /**
     * Turns on and builds the decor view's drawing cache, then copies it into a new bitmap. The
     * cache stays enabled afterward.
     */
    public Bitmap capture(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    /**
     * User id set by setUserId and overwritten by goWallet, goAgentWithdrawal,
     * goNonAgentWithdrawal and goKYC before they start a screen.
     */
    private String userId = "";

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
    /**
     * Balance held as BigDecimal and exchanged only through setCount and getCount.
     */
    private BigDecimal count;
    public BigDecimal getCount(){
        return count;
    }
    /**
     * Records userId before starting WalletActivity, so the new id is in place when that screen
     * starts.
     */
    public void goWallet(final Activity activity, String userId) {
        this.userId = userId;
        Intent intent = new Intent(activity, WalletActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Asks the server for the authentication status and chooses a screen. Status 2 opens
     * AgentWithdrawalActivity with currencyID, 1 or 3 opens KYCActivity, and 0 opens
     * KYCInReviewActivity. Other statuses and request errors do nothing.
     */
    public void goAgentWithdrawal(final Activity activity, String userId, int currencyID) {
        this.userId = userId;

        ReqGGSSUXXURetrofitClient.getInstance().getAuthenticationStatus(activity, new OnForeignPostKYCListener() {
            @Override
            public void onSuccess(final String result) {
                final GameAuthenticationStatusBo ggRRSBo = new Gson().fromJson(result, GameAuthenticationStatusBo.class);
                // The screen choice is posted to the activity's UI thread before any activity is
                // started.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ggRRSBo.getStatus() == 2) {
                            Intent intent = new Intent(activity, AgentWithdrawalActivity.class);
                            intent.putExtra("currencyID", currencyID);
                            activity.startActivity(intent);
                        } else if (ggRRSBo.getStatus() == 1 || ggRRSBo.getStatus() == 3) {
                            Intent intent = new Intent(activity, KYCActivity.class);
                            activity.startActivity(intent);
                        } else if (ggRRSBo.getStatus() == 0) {
                            Intent intent = new Intent(activity, KYCInReviewActivity.class);
                            activity.startActivity(intent);
                        }


                    }
                });

            }

            @Override
            public void onError(int errCode, String errMessage) {
            }
        });
    }
    /**
     * Passes the raw status number to the listener, and a response that parses to null gives no
     * callback. On error it calls the listener if one is given and shows the message as a toast
     * either way.
     */
    public void isKyc(final Activity activity, final OnForeignKycSuccessLLTTUXUXListener onForeignKycSuccessListener) {
        ReqGGSSUXXURetrofitClient.getInstance().getAuthenticationStatus(activity, new OnForeignPostKYCListener() {
            @Override
            public void onSuccess(String result) {
                GameAuthenticationStatusBo ggRRSBo = new Gson().fromJson(result, GameAuthenticationStatusBo.class);
                if (ggRRSBo != null) {
                    onForeignKycSuccessListener.onSuccess(ggRRSBo.getStatus());
                }
            }

            @Override
            public void onError(final int errCode, final String errMessage) {
                if (onForeignKycSuccessListener != null) {
                    onForeignKycSuccessListener.onError(errCode, errMessage);
                }
                // The toast is posted to the UI thread because it is shown from the request
                // callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(activity, errMessage);
                    }
                });
            }
        });
    }

    /**
     * Routes by the same statuses as goAgentWithdrawal, but opens NonAgentWithdrawalActivity for
     * status 2.
     */
    public void goNonAgentWithdrawal(final Activity activity, final String userId, int currencyID) {
        this.userId = userId;

        ReqGGSSUXXURetrofitClient.getInstance().getAuthenticationStatus(activity, new OnForeignPostKYCListener() {
            @Override
            public void onSuccess(final String result) {
                final GameAuthenticationStatusBo ggRRSBo = new Gson().fromJson(result, GameAuthenticationStatusBo.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ggRRSBo.getStatus() == 2) {
                            Intent intent = new Intent(activity, NonAgentWithdrawalActivity.class);
                            intent.putExtra("currencyID", currencyID);
                            activity.startActivity(intent);
                        } else if (ggRRSBo.getStatus() == 1 || ggRRSBo.getStatus() == 3) {
                            Intent intent = new Intent(activity, KYCActivity.class);
                            activity.startActivity(intent);
                        } else if (ggRRSBo.getStatus() == 0) {
                            Intent intent = new Intent(activity, KYCInReviewActivity.class);
                            activity.startActivity(intent);
                        }


                    }
                });

            }

            @Override
            public void onError(int errCode, String errMessage) {
                // Unlike goAgentWithdrawal, a failed status request here shows the error message
                // as a toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(activity, errMessage);
                    }
                });
            }
        });


    }

    /**
     * Opens the KYC form for status 1 or 3 and the in-review screen for 0.
     */
    public void goKYC(final Activity activity, final String userId) {
        this.userId = userId;

        ReqGGSSUXXURetrofitClient.getInstance().getAuthenticationStatus(activity, new OnForeignPostKYCListener() {
            @Override
            public void onSuccess(final String result) {
                final GameAuthenticationStatusBo ggRRSBo = new Gson().fromJson(result, GameAuthenticationStatusBo.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status 2, like any request error, leaves the user on the current screen.
                        if (ggRRSBo.getStatus() == 2) {

                        } else if (ggRRSBo.getStatus() == 1 || ggRRSBo.getStatus() == 3) {
                            Intent intent = new Intent(activity, KYCActivity.class);
                            activity.startActivity(intent);
                        } else if (ggRRSBo.getStatus() == 0) {
                            Intent intent = new Intent(activity, KYCInReviewActivity.class);
                            activity.startActivity(intent);
                        }


                    }
                });
            }

            @Override
            public void onError(int errCode, String errMessage) {
            }
        });


    }

    /**
     * The currency id goes under the extra key "currencyId" with a lower-case d, while the
     * withdrawal screens receive "currencyID".
     */
    public void goAddCash(final Activity activity, int currencyId) {
        Intent intent = new Intent(activity, AddCashActivity.class);
        intent.putExtra("currencyId", currencyId);
        activity.startActivity(intent);
    }

    /**
     * Winnings balance, set and read only through its accessors here.
     */
    private BigDecimal winningsCurrency;

    public void setWinningsCurrency(BigDecimal winningsCurrency) {
        this.winningsCurrency = winningsCurrency;
    }

    public BigDecimal getWinningsCurrency() {
        return winningsCurrency;
    }

    public void setCount(BigDecimal count) {
        this.count = count;
    }
    private BigDecimal depositCurrency;
    public void setDepositCurrency(BigDecimal depositCurrency){
        this.depositCurrency=depositCurrency;
    }

    public BigDecimal getDepositCurrency() {
        return depositCurrency;
    }

    /**
     * First creates a server order for goodsId and mchOrderId with pay type 1401, then runs the
     * Play purchase for the goods and order ids the server returns. Without a session token it
     * returns silently and never calls the listener.
     */
    public void pay(final String goodsId, String mchOrderId, String orderBeanJsonStr, final OnForeignPayXXDATAUUListener onforeignPayListener) {
        if (!ReqGGSSUXXURetrofitClientFinal.getToken().equals("")) {

            // amount is copied only when the key is present and not null. For example
            // {"amount":"9.99"} sends 9.99, while {} or malformed JSON sends no amount.
            String amount = "";
            try {
                JSONObject jsonObject = new JSONObject(orderBeanJsonStr);
                if (!jsonObject.isNull("amount")) {
                    amount = jsonObject.getString("amount");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            PayParamBase payParam = new PayParamBase();
            payParam.setGoodsId(goodsId);
            payParam.setMchOrderId(mchOrderId);
            payParam.setPayType(1401);
            if (!"".equals(amount)) {
                payParam.setAmount(amount);
            }
            ReqGGSSUXXURetrofitClient.getInstance().pay(payParam, new OnForeignPaymentListener() {
                @Override
                public void onSuccess(PayDataBO result) {
                    // The goods id returned by the server, not the one passed in, is the one
                    // looked up in Play.
                    String goodsId = result.getGoodsId();
                    GameRRS58RRXSAPI.getInstance().initiatePurchaseFlow(goodsId, result.getOrderId(), onforeignPayListener);
                }

                @Override
                public void onError(String msg) {
                    // An order-creation error only shows a toast, and the pay listener is not
                    // told.
                    ToastUtils.show(context, "" + msg);
                }
            });
        }


    }

    /**
     * Returns the Activity stored by init or setContext, or null before either runs.
     */
    public Activity getContext() {
        return context;
    }

    /**
     * Shared instance created by getInstance.
     */
    private static GameRRS58RRXSAPI instance;
    /**
     * Request code for the Line login intent, matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 1001;

    /**
     * Starts the Line login screen with PROFILE scope, and the result returns through
     * onActivityResult under REQUEST_CODE. A failure to build or start the intent is only logged,
     * so the stored listener is not called.
     */
    public void lineLogin() {
        try {
            Intent loginIntent = LineLoginApi.getLoginIntent(context, lineId,
                    new LineAuthenticationParams.Builder()
                            .scopes(Arrays.asList(Scope.PROFILE))
                            .build());

            context.startActivityForResult(loginIntent, REQUEST_CODE);
        } catch (Exception e) {
            LogUtil.d(GameRRS58RRXSAPI.TAG, "LineLogin error" + e.toString());

        }

    }

    /**
     * Logs out of Facebook and clears the session token in memory and in saved user info.
     * Resetting loginType to 0 means a later AutoLogin skips the Facebook retry, reads the empty
     * token and ends in error 9999.
     */
    public void logOut() {
        LoginManager.getInstance().logOut();
        ReqGGSSUXXURetrofitClientFinal.setToken("");
        SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).putUserInfo("token", "");
        SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).putUserInfo("loginType", 0);//清除缓存
    }

    /**
     * The host must call this for every activity result. Facebook's callbackManager always gets it
     * first, then Google results arrive with selfRequestCode and Line results with REQUEST_CODE.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook callback
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);

        // The Google branch uses the bind flag and listener stored by login type 7.
        if (isGoogleOpen && requestCode == selfRequestCode) {
            // Google callback
            GameGoogleRRS58RRXSLoginManager.getInstance().onActivityResult(requestCode, data, selfRequestCode, new OnForeignGoogleLoginSuccessListener() {
                @Override
                public void onSuccessResult(String accessToken) {
                    // Shown only with loginLoading, as for Line: only then does the login close it.
                    if (GameRRS58RRXSConfigure.loginLoading) {
                        ProgressDialog.getInstance().show(getContext());
                    }
                    googleLogin(accessToken, isBind, onForeignLoginListener);
                }

                @Override
                public void onFail(String msg) {
                    // A Google failure closes the progress dialog whether or not loginLoading is
                    // set.
                    if (onForeignLoginListener != null) {
                        onForeignLoginListener.onError(-1, msg);
                    }
                    ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                }
            });
        }

        // Line callback
        if (requestCode != REQUEST_CODE) {
            LogUtil.d(TAG, "Unsupported Request");
            return;
        }

        // Only results under REQUEST_CODE get this far, so data is parsed as a Line result.
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);

        switch (result.getResponseCode()) {

            case SUCCESS:
                // The Line access token is sent through login(String, ...) as type 3005 with the
                // stored bind flag and listener.
                String accessToken = result.getLineCredential().getAccessToken().getTokenString();
                if (GameRRS58RRXSConfigure.loginLoading) {
                    ProgressDialog.getInstance().show(context);
                }

                login(accessToken, isBind, onForeignLoginListener);
                break;


            // A cancel reaches the stored listener's onCancel, guarded against a missing listener.
            case CANCEL:
                LogUtil.d(TAG, "LINE Login Canceled by user.");
                if (onForeignLoginListener != null) {
                    onForeignLoginListener.onCancel();
                }
                if (GameRRS58RRXSConfigure.loginLoading) {
                    ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                }
                break;

            // Every other response code is treated as a failure and reports Line's error data with
            // code -1.
            default:
                LogUtil.d(TAG, "Login FAILED!");
                LogUtil.d(TAG, result.getErrorData().toString());
                if (onForeignLoginListener != null) {
                    onForeignLoginListener.onError(-1, result.getErrorData().toString());
                }
                if (GameRRS58RRXSConfigure.loginLoading) {
                    ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                }
        }

    }


    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Fills context only while it is still null, so calls after init or after a first setContext
     * are ignored.
     */
    public void setContext(Activity context) {
        if (this.context == null) {
            this.context = context;
        }
    }


    /**
     * Line login request: the access token with type 3005 and the bind flag. No channel id is set.
     */
    public void login(String accessToken, boolean isBind, OnForeignLoginXXDATAUUListener onForeignLoginListener) {
        LogUtil.d(TAG, "login with access token");
        LoginGGSSUXXUDataPO loginDataPO = new LoginGGSSUXXUDataPO();
        loginDataPO.setGameId(gameId);
        loginDataPO.setBind(isBind);
        loginDataPO.setAccessToken(accessToken);
        loginDataPO.setLoginType(3005);
        ReqGGSSUXXURetrofitClient.getInstance().login(loginDataPO, onForeignLoginListener);
    }

    /**
     * Built like the Line request, but with type 3006.
     */
    public void googleLogin(String accessToken, boolean isBind, OnForeignLoginXXDATAUUListener onForeignLoginListener) {
        LogUtil.d(TAG, "googleLogin with access token");
        LoginGGSSUXXUDataPO loginDataPO = new LoginGGSSUXXUDataPO();
        loginDataPO.setGameId(gameId);
        loginDataPO.setBind(isBind);
        loginDataPO.setAccessToken(accessToken);
        loginDataPO.setLoginType(3006);
        ReqGGSSUXXURetrofitClient.getInstance().login(loginDataPO, onForeignLoginListener);
    }


    /**
     * Delegates sending a verification code to mobile to the request client, which reports to the
     * given listener.
     */
    public void smsCodeSend(String mobile, OnForeignGetCodeLLTTUXUXListener onForeignGetCodeListener){

        ReqGGSSUXXURetrofitClient.getInstance().smsCodeSend(mobile,onForeignGetCodeListener);
    }

    /**
     * Opens url with an ACTION_VIEW intent. If no app handles it, startActivity throws
     * ActivityNotFoundException to the caller.
     */
    public void goFaq(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * Same ACTION_VIEW launch as goFaq, on the given context.
     */
    public void startUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * Sends name through the server's bind-share call. On success it shows the response's message
     * field when present, and on error it shows the error message.
     */
    public void bindShare(final Activity activity, String name) {
        ReqGGSSUXXURetrofitClient.getInstance().bindShare(activity, name, new OnForeignBindShareListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.isNull("message")) {
                        ToastUtils.show(activity, jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.show(activity, errMsg);
            }
        });
    }

    /**
     * Each logEvent overload forwards the name and params unchanged to ReportRRInterManager. Only
     * this String form logs before and after.
     */
    public void logEvent(String eventName, String params) {
        Log.d("logEvent","logEvent: start"+eventName);
        ReportRRInterManager.getInstance().logEvent(eventName, params);
        Log.d("logEvent","logEvent: end"+eventName);
    }

    public void logEvent(String eventName, Map<String, Object> params) {
        ReportRRInterManager.getInstance().logEvent(eventName, params);
    }

    public void logEvent(String eventName, Bundle params) {
        ReportRRInterManager.getInstance().logEvent(eventName, params);
    }


    /**
     * Sends an AppsFlyer event whose only value is keyed by the event name, so
     * trackEvent("purchase", "9.99") sends {purchase: "9.99"}. The request result is only logged.
     */
    public void trackEvent(String eventName, String eventValue) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(eventName, eventValue);
        LogUtil.d("initAppsFlyer", "trackEvent start");
        AppsFlyerLib.getInstance().logEvent(context.getApplication(), eventName, eventValues,
                new AppsFlyerRequestListener() {
                    @Override
                    public void onSuccess() {
                        LogUtil.d("initAppsFlyer", "trackEvent onSuccess");
                    }

                    @Override
                    public void onError(int i, @NonNull String s) {
                        LogUtil.d("initAppsFlyer", "trackEvent onError");

                    }
                });
    }

    /**
     * Passes the caller's value map to AppsFlyer as it is.
     */
    public void trackEvent(String eventName, Map<String, Object> eventValues) {
        LogUtil.d("initAppsFlyer", "trackEvent start");
        AppsFlyerLib.getInstance().logEvent(context.getApplication(), eventName, eventValues,
                new AppsFlyerRequestListener() {
                    @Override
                    public void onSuccess() {
                        LogUtil.d("initAppsFlyer", "trackEvent onSuccess");
                    }

                    @Override
                    public void onError(int i, @NonNull String s) {
                        LogUtil.d("initAppsFlyer", "trackEvent onError");

                    }
                });
    }

    /**
     * Turns AppsFlyer's debug logging on or off.
     */
    public void setIsDebug(boolean isDebug) {
        AppsFlyerLib.getInstance().setDebugLog(isDebug);
    }


    public void setImeiData(String imeiData) {
        AppsFlyerLib.getInstance().setImeiData(imeiData);
    }

    /**
     * Forwards the resume and pause of every activity in the app to Adjust. The other lifecycle
     * events are ignored.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Builds a PayDataPo from the optional amount, goodsId, currencyId and mchOrderId in params
     * and asks the server to create a payment. Success never calls the listener; only errors do.
     */
    public void payCreate(final Activity activity, String params, final OnForeignPayCreateXXDATAUUListener onForeignPayCreateListener) {
        final PayDataPo payDataPo = new PayDataPo();
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (!jsonObject.isNull("amount")) {
                // amount is parsed from its text by BigDecimal, so "10.50" keeps both decimal
                // places.
                String amount = jsonObject.getString("amount");
                payDataPo.setAmount(new BigDecimal(amount));
            }
            if (!jsonObject.isNull("goodsId")) {
                payDataPo.setGoodsId(jsonObject.getString("goodsId"));
            }
            if (!jsonObject.isNull("currencyId")) {
                payDataPo.setCurrencyId(jsonObject.getInt("currencyId"));
            }
            if (!jsonObject.isNull("mchOrderId")) {
                payDataPo.setMchOrderId(jsonObject.getString("mchOrderId"));
            }


        } catch (JSONException e) {
            // Malformed JSON sets no field, while a bad field stops parsing there and keeps the
            // fields set before it. The request is sent in both cases.
            e.printStackTrace();
        }


        // A response with a pay way list opens ReRechargeDialog on the UI thread. Otherwise a
        // response with pay params opens their pay URL.
        ReqGGSSUXXURetrofitClient.getInstance().payCreate(activity, payDataPo, new OnForeignPostKYCListener() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("payCreate", "" + result);
                final PayCreateBo payCreateBo = new Gson().fromJson(result, PayCreateBo.class);
                if (payCreateBo != null) {
                    if (payCreateBo.getPayWayList() != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new ReRechargeDialog(activity, payCreateBo, payDataPo).show();
                            }
                        });
                    } else if (payCreateBo.getPayParams() != null) {
                        // Opens the URL with the stored context, not the activity argument.
                        GameManager.getInstance().startUrl(context, payCreateBo.getPayParams().getPayUrl());

                    }

                }


            }

            @Override
            public void onError(int errCode, final String errMsg) {
                onForeignPayCreateListener.onError(errCode, errMsg);
            }
        });


    }

}
