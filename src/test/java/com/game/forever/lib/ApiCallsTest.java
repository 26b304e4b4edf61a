/*
 * Drives the SDK facade (api), GameManager and ReqGGSSUXXURetrofitClient the way a game would,
 * against the server object and the game activity that SdkTestBase provides, under Robolectric.
 * Answers that arrive through listeners are stored in AtomicReference or synchronized lists,
 * because they can come from another thread, and waitFor polls until they are set. Screens the SDK
 * opens are read back from the game activity's shadow as started intents. Process-wide state (the
 * Facebook access token, GameManager's statistics callback, Facebook debug logging) is reset after
 * use, so one test cannot leak it into the next.
 */
package com.game.forever.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.NativeProtocol;
import com.facebook.login.LoginClient;
import com.game.forever.lib.base.GameAccountXXDATAUUCurrencyBo;
import com.game.forever.lib.base.GameCheckLastXXDATAUUWithdrawalStatusResult;
import com.game.forever.lib.base.GameCheckXXDATAUUWithdrawalStatusResult;
import com.game.forever.lib.base.PayDataXXDATAChannelBO;
import com.game.forever.lib.listener.OnForeignCheckLastWithdrawalStatusLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignCheckWithdrawalStatusListener;
import com.game.forever.lib.listener.OnForeignGetChannelListener;
import com.game.forever.lib.listener.OnForeignGetFriendsLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignXXDATAUUShareListener;
import com.game.forever.lib.listener.wallet.OnForeignQueryAccountLLTTUXUXUserListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.retrofit.model.bo.LoginDataGGSSUXXUBO;
import com.game.forever.lib.widget.FaqActivity;
import com.game.forever.lib.widget.LoadingDialog;
import com.game.forever.lib.widget.ProgressDialog;
import com.game.sdk.GameManager;
import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerProperties;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Facade and server calls, run as a game calls them. */
public class ApiCallsTest extends SdkTestBase {

    /**
     * Runs before every test in this class, so each test that reaches a Facebook screen finds the
     * permission already granted.
     */
    @Before
    public void grantInternet() {
        // INTERNET is a normal permission, granted at install on a device; Robolectric grants
        // only what a test names. Facebook checks it before it opens a dialog.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    /**
     * AccessToken keeps the current token in static state, so a token set in one test would
     * otherwise still be current in the next one.
     */
    @After
    public void dropFacebookToken() {
        // Clearing it matters for the login tests: with no current token, a Facebook resume opens
        // Facebook's login screen instead of logging in.
        AccessToken.setCurrentAccessToken(null);
    }

    // ---------------------------------------------------------------- FAQ and links

    @Test
    public void faqScreenAndUrlsOpen() {
        // FaqActivity is built on its own here. The goFaq call below does not open it; it opens
        // the URL instead.
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        assertNotNull(faq.findViewById(R.id.wallet_back));

        // The URL is handed on unchanged, query string included, as the data of an ACTION_VIEW
        // intent started from the game activity.
        api.goFaq(game, "https://help.example/faq?lang=en");
        Intent faqUrl = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faqUrl.getAction());
        assertEquals("https://help.example/faq?lang=en", faqUrl.getDataString());

        // GameManager.startUrl delegates to GameRRS58RRXSAPI.startUrl, which starts a view intent
        // the same way.
        GameManager.getInstance().startUrl(game, "https://game.example/news");
        assertEquals("https://game.example/news", shadowOf(game).getNextStartedActivity().getDataString());
    }

    /**
     * The same call takes two routes, depending on whether the Play Store package is installed.
     */
    @Test
    public void launchAppDetailOpensStoreAppOrWebPage() {
        // Without the Play Store app: the web store page, when a browser can open it.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + game.getPackageName()));
        // A browser is registered for exactly the web store intent, so the package manager can
        // resolve it. The SDK takes the web route only when some activity can handle that intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(web, browser);
        // The game's own package name is passed, so the URL the SDK builds equals the one
        // constructed above.
        api.launchAppDetail(game.getPackageName());
        // Only the data is compared; the started intent may carry flags or extras that the test's
        // intent does not have.
        assertEquals(web.getData(), shadowOf(game).getNextStartedActivity().getData());

        // With the Play Store app: the store app's page of the given package; none for "".
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(game.getPackageManager()).installPackage(store);
        api.launchAppDetail("com.other.game");
        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=com.other.game", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
        // An empty package name starts nothing. The null check also proves that the earlier calls
        // left no extra intent in the queue.
        api.launchAppDetail("");
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- server queries

    @Test
    public void channelListIsBuiltByServerForPriceAndCurrency() {
        // Logs in first, so the request carries a session token the server accepts. The last test
        // in this class shows what happens without one.
        guestLogin();
        AtomicReference<List<PayDataXXDATAChannelBO>> channels = new AtomicReference<>();
        ReqGGSSUXXURetrofitClient.getInstance().getChannelList("9.99", "USD", new OnForeignGetChannelListener() {
            @Override
            public void onSuccess(List<PayDataXXDATAChannelBO> list) {
                channels.set(list);
            }

            @Override
            public void onError(int code, String msg) {
                fail(code + " " + msg);
            }
        });
        // onSuccess runs on the client's callback thread, so the test polls the reference rather
        // than reading it right away.
        waitFor(() -> channels.get() != null);
        List<PayDataXXDATAChannelBO> list = channels.get();
        // The list is a tree: two top-level channels, each with children. The leaf is the node
        // that carries the payable id (101) and the remark.
        assertEquals(2, list.size());
        assertEquals("Card", list.get(0).getChannelName());
        assertEquals("9.99", list.get(0).getPrice());
        PayDataXXDATAChannelBO leaf = list.get(0).getChildren().get(0);
        assertEquals("Card USD", leaf.getChannelName());
        assertEquals(101L, leaf.getId());
        assertEquals("card", leaf.getRemark());
    }

    @Test
    public void withdrawalStatusesAndWithdrawableAccountComeFromServerState() {
        // Credits 12.50 to account type 2 and 3 to account type 1.
        LoginDataGGSSUXXUBO login = guestLogin();
        server.credit(login.getUid(), 2, new BigDecimal("12.50"), "win");
        server.credit(login.getUid(), 1, new BigDecimal("3"), "deposit");

        // The three values of onSuccess are packed into one array, so one AtomicReference can
        // signal that all of them have arrived.
        AtomicReference<Object[]> accounts = new AtomicReference<>();
        ReqGGSSUXXURetrofitClient.getInstance().queryAccountWithdrawId(game, new OnForeignQueryAccountLLTTUXUXUserListener() {
            @Override
            public void onSuccess(ArrayList<GameAccountXXDATAUUCurrencyBo> datas, BigDecimal totalAmount, int withdrawCurrencyId) {
                accounts.set(new Object[]{datas, totalAmount, withdrawCurrencyId});
            }

            @Override
            public void onError(int code, String type) {
                fail(code + " " + type);
            }
        });
        waitFor(() -> accounts.get() != null);
        assertEquals(3, ((List<?>) accounts.get()[0]).size());
        // compareTo is used instead of equals because BigDecimal.equals also compares scale: 15.50
        // and 15.5 are equal by compareTo but not by equals. The expected total is 12.50 + 3 =
        // 15.50.
        assertEquals(0, new BigDecimal("15.50").compareTo((BigDecimal) accounts.get()[1]));
        assertEquals(2, accounts.get()[2]);

        AtomicReference<GameCheckXXDATAUUWithdrawalStatusResult> check = new AtomicReference<>();
        ReqGGSSUXXURetrofitClient.getInstance().checkWithdrawalStatus(game, 1, new OnForeignCheckWithdrawalStatusListener() {
            @Override
            public void onSuccess(GameCheckXXDATAUUWithdrawalStatusResult result) {
                check.set(result);
            }

            @Override
            public void onError(int code, String msg) {
                fail(code + " " + msg);
            }
        });
        AtomicReference<GameCheckLastXXDATAUUWithdrawalStatusResult> last = new AtomicReference<>();
        ReqGGSSUXXURetrofitClient.getInstance().checkLastWithdrawalStatus(game, new OnForeignCheckLastWithdrawalStatusLLTTUXUXListener() {
            @Override
            public void onSuccess(GameCheckLastXXDATAUUWithdrawalStatusResult result) {
                last.set(result);
            }

            @Override
            public void onError(int code, String msg) {
                fail(code + " " + msg);
            }
        });
        // Per the comment below, 2 means "not withdrawn"; 0 as the last status means nothing is in
        // review.
        waitFor(() -> check.get() != null && last.get() != null);
        // No withdrawal yet: qualification 2 ("not withdrawn"), nothing in review.
        assertEquals((Integer) 2, check.get().getWithdrawalQualification());
        assertEquals((Integer) 0, check.get().getLastWithdrawalStatus());
        assertEquals((Integer) 0, last.get().getLastWithdrawalStatus());
    }

    @Test
    public void bindShareShowsServerMessageThenServerRefusal() {
        guestLogin();
        // The server answers a successful bind with a message, and the SDK shows that message as a
        // toast.
        api.bindShare(game, "S424242");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("share code S424242 bound", ShadowToast.getTextOfLatestToast());

        api.bindShare(game, "S515151");
        // Waits for a count of 2 rather than a non-null text, because the first toast is already
        // the latest one and would pass a null check at once.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("a share code is already bound", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- Facebook and Line

    @Test
    public void facebookShareOpensShareDialogAndReportsCancel() {
        // Records which callback fired, so the single assertion at the end can tell cancel from
        // success.
        AtomicReference<String> shared = new AtomicReference<>();
        api.share("https://game.example/invite", "Join me", new OnForeignXXDATAUUShareListener() {
            @Override
            public void onSuccess() {
                shared.set("success");
            }

            @Override
            public void onError() {
                shared.set("error");
            }
        });
        // share starts FacebookActivity for a result. The request code kept here must be handed
        // back to onActivityResult, or Facebook's callback manager cannot route the answer to this
        // share.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        // The share content travels as web dialog parameters inside the intent's method arguments:
        // the link under "link" and the text under "quote".
        Bundle feed = NativeProtocol.getMethodArgumentsFromIntent(started.intent).getBundle(NativeProtocol.WEB_DIALOG_PARAMS);
        assertEquals("https://game.example/invite", feed.getString("link"));
        assertEquals("Join me", feed.getString("quote"));

        // The user closes Facebook's share dialog: FacebookActivity answers a cancel, which the
        // game hands on to onActivityResult.
        Intent cancel = NativeProtocol.createProtocolResultIntent(started.intent, null, new FacebookOperationCanceledException());
        api.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, cancel);
        // A cancel reaches the listener as onError, because OnForeignXXDATAUUShareListener has no
        // separate cancel callback.
        assertEquals("error", shared.get());
    }

    @Test
    public void facebookFriendsAskForFriendsPermissionThenQueryGraph() {
        // With no current token, userFriends opens Facebook's login screen, asking for
        // user_friends.
        api.userFriends();
        Intent login = shadowOf(game).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
        // The login request is read from the bundle extra under that key, the same way
        // FacebookActivity finds it.
        LoginClient.Request request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        assertTrue(request.getPermissions().toString(), request.getPermissions().contains("user_friends"));

        // Signed in to Facebook: getFriends asks the Graph API, which cannot answer here, and the
        // listener gets the SDK's failure.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-7", FacebookSdk.getApplicationId(), "fb-user-7",
                Arrays.asList("user_friends"), null, null, null, new Date(System.currentTimeMillis() + 3600_000L), null, null));
        // A type 1 login with a current token goes through Facebook and the server without opening
        // a screen, and answers a LoginDataGGSSUXXUBO. getFriends needs that session.
        LoginResult fbLogin = new LoginResult();
        api.login(1, false, "", "", fbLogin);
        assertTrue(fbLogin.await() instanceof LoginDataGGSSUXXUBO);
        AtomicReference<String> friends = new AtomicReference<>();
        api.getFriends(1, new OnForeignGetFriendsLLTTUXUXListener() {
            @Override
            public void onSuccess(String result) {
                friends.set("success " + result);
            }

            @Override
            public void onError(String msg) {
                friends.set("error " + msg);
            }
        });
        waitFor(() -> friends.get() != null);
        // The listener prefixes the result with "error ", and the message the SDK passes on is
        // "get failed".
        assertEquals("error get failed", friends.get());
    }

    @Test
    public void lineShareOpensLineWithTextOrScreenshot() {
        api.shareLine("Join%20me", 0);
        assertEquals("line://msg/text/Join%20me", shadowOf(game).getNextStartedActivity().getDataString());

        api.shareLine("", 1);
        String image = shadowOf(game).getNextStartedActivity().getDataString();
        assertTrue(image, image.startsWith("line://msg/image/"));
        File shot = new File(image.substring("line://msg/image/".length()));
        // File.length() is 0 for a file that does not exist, so this also checks that the
        // screenshot was written.
        assertTrue(shot + " saved", shot.length() > 0);
    }

    // ---------------------------------------------------------------- events

    @Test
    public void firebaseEventsAfterInitToken() {
        // AtomicReference lets the lambda change a value the test then reads.
        AtomicReference<Boolean> firebaseReady = new AtomicReference<>(false);
        GameManager.getInstance().setCallBackStatisticsInterface(() -> firebaseReady.set(true));
        try {
            // The assertion right after the call shows that initToekn calls onInitFirebaseSuccess
            // before it returns, not later on a callback thread.
            ReportRRInterManager.getInstance().initToekn(game);
            assertTrue(firebaseReady.get());
            // Clears older log lines, so only messages written by logEvent can match.
            ShadowLog.clear();
            api.logEvent("level_up", "stage 3");
            assertTrue(logged("logEvent", "mFirebaseAnalytics  String end"));
        } finally {
            // GameManager is a singleton; without this reset, the lambda would stay registered for
            // the tests that follow.
            GameManager.getInstance().setCallBackStatisticsInterface(null);
        }
    }

    @Test
    public void facebookCustomEventCarriesParamsAsStrings() throws Exception {
        // Every parameter value becomes a string in the Facebook event: the number 3 becomes "3",
        // and the nested object becomes its JSON text {"hp":0}.
        JSONObject event = facebookEvent("level_done", "{\"level\":3,\"boss\":{\"hp\":0},\"name\":\"cave\"}");
        assertEquals("3", event.get("level"));
        assertEquals("{\"hp\":0}", event.get("boss"));
        assertEquals("cave", event.get("name"));
    }

    @Test
    public void appsFlyerDebugImeiAndEvent() {
        // setIsDebug(true) sets AppsFlyer's log level to DEBUG. The default of -1 makes the
        // assertion fail if the key was never written.
        api.setIsDebug(true);
        assertEquals(AFLogger.LogLevel.DEBUG.getLevel(), AppsFlyerProperties.getInstance().getInt("logLevel", -1));
        // The IMEI is set before the event, so trackEvent runs with it present.
        api.setImeiData("356938035643809");
        ShadowLog.clear();
        api.trackEvent("purchase", "9.99");
        // No AppsFlyer dev key is configured, so AppsFlyer refuses the event through the listener.
        waitFor(() -> logged("initAppsFlyer", "trackEvent onError"));
        // Switching debug off must bring the level back to NONE, not just leave DEBUG in place.
        api.setIsDebug(false);
        assertEquals(AFLogger.LogLevel.NONE.getLevel(), AppsFlyerProperties.getInstance().getInt("logLevel", -1));
    }

    // ---------------------------------------------------------------- in-app review

    @Test
    public void evaluateAsksPlayStoreReviewAndEndsQuietlyWithoutIt() {
        // As on a device without the Play Store, binding its review service fails.
        shadowOf(game.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        api.evaluate();
        waitFor(() -> logged("PlayCore", "Failed to bind to the service."));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void customEventWithInvalidJsonIsNotSent() throws Exception {
        // facebookEvent returns null when no event was built, so invalid JSON means nothing is
        // sent.
        assertNull(facebookEvent("broken", "{level:"));
    }

    @Test
    public void serverErrorReachesEachQueryWithoutCrash() {
        // An empty token makes every request below fail with the server's code 10003, "login
        // invalid".
        ReqGGSSUXXURetrofitClientFinal.setToken("");
        // A synchronized list, because the four listeners may add to it from different threads.
        List<String> errors = Collections.synchronizedList(new ArrayList<>());
        ReqGGSSUXXURetrofitClient client = ReqGGSSUXXURetrofitClient.getInstance();
        client.getChannelList("1", "USD", new OnForeignGetChannelListener() {
            @Override
            public void onSuccess(List<PayDataXXDATAChannelBO> channels) {
            }

            @Override
            public void onError(int code, String msg) {
                errors.add("channels " + code + " " + msg);
            }
        });
        client.checkWithdrawalStatus(game, 1, new OnForeignCheckWithdrawalStatusListener() {
            @Override
            public void onSuccess(GameCheckXXDATAUUWithdrawalStatusResult result) {
            }

            @Override
            public void onError(int code, String msg) {
                errors.add("check " + code + " " + msg);
            }
        });
        client.checkLastWithdrawalStatus(game, new OnForeignCheckLastWithdrawalStatusLLTTUXUXListener() {
            @Override
            public void onSuccess(GameCheckLastXXDATAUUWithdrawalStatusResult result) {
            }

            @Override
            public void onError(int code, String msg) {
                errors.add("last " + code + " " + msg);
            }
        });
        client.queryAccountWithdrawId(game, new OnForeignQueryAccountLLTTUXUXUserListener() {
            @Override
            public void onSuccess(ArrayList<GameAccountXXDATAUUCurrencyBo> datas, BigDecimal totalAmount, int totalCount) {
            }

            @Override
            public void onError(int code, String type) {
                errors.add("accounts " + code + " " + type);
            }
        });
        api.bindShare(game, "S1");
        // Waits for four listener errors plus the toast from bindShare, which reports its error on
        // screen instead of through a listener.
        waitFor(() -> errors.size() == 4 && ShadowToast.getTextOfLatestToast() != null);
        // The answers arrive in whatever order the server replies, so the list is sorted before it
        // is compared.
        Collections.sort(errors);
        assertEquals(Arrays.asList("accounts 10003 login invalid", "channels 10003 login invalid",
                "check 10003 login invalid", "last 10003 login invalid"), errors);
        assertEquals("login invalid", ShadowToast.getTextOfLatestToast());
    }

    /** The server calls' loading dialog: two shows from another thread make one; a cancelable one closes on back. */
    @Test
    public void loadingDialogIsMadeOnceAndCancelableOneClosesOnBack() throws Exception {
        // ProgressDialog is a singleton shared with the server calls. finishRequests runs before
        // it, so no earlier request still holds the dialog open.
        ProgressDialog progress = ProgressDialog.getInstance();
        finishRequests();
        Thread caller = new Thread(() -> {
            progress.show(game);
            progress.show(game);
        });
        caller.start();
        caller.join();
        shadowOf(Looper.getMainLooper()).idle();
        // Two shows give a single showing LoadingDialog, not two stacked ones.
        assertEquals(1, loadingDialogsShown());
        progress.dismiss(game);
        assertEquals(0, loadingDialogsShown());

        // The last constructor argument is true. This test relies on it for the dialog to close on
        // back.
        Dialog cancelable = new LoadingDialog(game, R.style.LoadingDialog, R.drawable.res_tt_dre_rr_progressbar_1, true);
        cancelable.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Both key down and key up are sent, because Dialog dismisses on the up event of a back
        // press that it saw go down.
        cancelable.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        cancelable.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(cancelable.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    private static long loadingDialogsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog && d.isShowing()).count();
    }

    /**
     * True when any message logged under the tag contains the text, even as part of a longer
     * message.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(msg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a custom event through logCustomEvent and answers the event Facebook's AppEventsLogger
     * built from the Bundle (its debug log prints it), or null when none was built.
     */
    private JSONObject facebookEvent(String name, String params) throws Exception {
        // Debug mode plus the APP_EVENTS logging behavior make the Facebook SDK log each event it
        // creates under the tag read below.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        try {
            ShadowLog.clear();
            api.logCustomEvent(name, params);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
                String prefix = "Created app event '";
                if (item.msg.startsWith(prefix)) {
                    // For a line such as Created app event '{...}', the JSON starts right after
                    // the 19-character prefix and ends one character before the closing quote.
                    JSONObject event = new JSONObject(item.msg.substring(prefix.length(), item.msg.length() - 1));
                    // Matches on _eventName, because other app events logged during the call must
                    // not be taken for this one.
                    if (name.equals(event.getString("_eventName"))) {
                        return event;
                    }
                }
            }
            return null;
        } finally {
            // Both settings are global in FacebookSdk, so they are switched back off even when an
            // assertion fails.
            FacebookSdk.removeLoggingBehavior(LoggingBehavior.APP_EVENTS);
            FacebookSdk.setIsDebugEnabled(false);
        }
    }
}
