/*
 * Runs each login type through api.login and the server. Types 1, 6, 7 and 8 are Facebook, Line,
 * Google and SMS, stored on the server as login types 3001, 3005, 3006 and 3007; type 4 resumes
 * the saved session. As the assertions show, LoginResult ends with a LoginDataGGSSUXXUBO, the text
 * "cancel", or "error <code> <message>". Each test starts logged out. Screens opened for a result
 * are read from the game activity and answered through api.onActivityResult with their request
 * code.
 */
package com.game.forever.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.game.forever.lib.listener.OnForeignGetCodeLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignLLTTUXUXCheckListener;
import com.game.forever.lib.listener.OnForeignXXDATAUURegisteredListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.model.bo.LoginDataGGSSUXXUBO;
import com.game.forever.lib.retrofit.model.po.CheckCodeEmailGGSSUXXUDataPO;
import com.game.forever.lib.retrofit.model.po.CodePassGGSSUXXUEmailDataPO;
import com.game.forever.lib.retrofit.model.po.LoginGGSSUXXUDataPO;
import com.game.forever.lib.retrofit.model.po.PassGGSSUXXUEditEmailDataPO;
import com.game.forever.lib.retrofit.model.po.RegisterEmailGGSSUXXUDataPO;
import com.game.forever.stub.BackendStub;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Status;
import com.linecorp.linesdk.auth.LineLoginApi;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoginsTest extends SdkTestBase {

    /** Also takes the String and registration results of the code and e-mail calls. */
    static class Reply extends LoginResult implements OnForeignGetCodeLLTTUXUXListener, OnForeignLLTTUXUXCheckListener,
            OnForeignXXDATAUURegisteredListener {
        /**
         * The code and e-mail calls answer a String, which is stored in the same value field, so
         * await works for them too.
         */
        @Override
        public void onSuccess(String result) {
            value.set(result);
        }
    }

    @Before
    public void startLoggedOut() {
        api.logOut(); // the SDK's singletons outlive a test; a game starts without a session
    }

    /**
     * On a failed login, await answers a String and this cast throws ClassCastException, which
     * fails the calling test.
     */
    private LoginDataGGSSUXXUBO login(int type, String userName, String code) {
        LoginResult result = new LoginResult();
        api.login(type, false, userName, code, result);
        return (LoginDataGGSSUXXUBO) result.await();
    }

    /**
     * The assertion gives a clear failure when no screen was started, instead of a
     * NullPointerException later.
     */
    private IntentForResult startedForResult() {
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertNotNull("no screen started", started);
        return started;
    }

    /**
     * The token expires an hour after it is made (3,600,000 ms), so the Facebook SDK treats it as
     * current.
     */
    private static AccessToken facebookToken(String token, String userId) {
        return new AccessToken(token, "fb-app", userId, Collections.singletonList("gaming_profile"), null, null, null,
                new Date(System.currentTimeMillis() + 3_600_000), null, null);
    }

    @Test
    public void initSendsGameAndChannelToTheServer() throws Exception {
        // init runs again with game id 2002 and channel "channel-x", and the login's channel data
        // must carry both.
        api.init(game, server.url(), server.url() + "/report", "2002", "channel-x", "2002", "line-channel", false, "");
        LoginDataGGSSUXXUBO login = guestLogin();
        JSONObject channel = new JSONObject(login.getChannelData());
        assertEquals("2002", channel.getString("gameId"));
        assertEquals("channel-x", channel.getString("channel"));
        assertEquals("5000", channel.getString("channelId"));
    }

    @Test
    public void facebookLoginSendsCurrentTokenAndResumeGoesBackThroughFacebook() {
        AccessToken.setCurrentAccessToken(facebookToken("fb-token-1", "fb-user-7"));
        LoginDataGGSSUXXUBO first = login(1, "", "");
        assertEquals(3001, first.getLastLoginType());
        assertEquals((Integer) first.getUid(), server.uidOf(first.getUserToken()));
        AccessToken.setCurrentAccessToken(facebookToken("fb-token-2", "fb-user-7"));
        // A new token for the same Facebook user id maps to the same uid: the account follows the
        // user id, not the token.
        assertEquals(first.getUid(), login(1, "", "").getUid()); // same Facebook user id, same account

        // The saved login type is 3001, so resume goes through Facebook: without a current token
        // it opens Facebook's login screen instead of sending the saved-token login.
        AccessToken.setCurrentAccessToken(null);
        int calls = server.calls().size();
        LoginResult resumed = new LoginResult();
        api.login(4, false, "", "", resumed);
        IntentForResult facebook = startedForResult();
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        assertEquals(calls, server.calls().size());
        // FacebookActivity is built from the very intent the SDK started, and the back press
        // cancels it with RESULT_CANCELED.
        FacebookActivity screen = Robolectric.buildActivity(FacebookActivity.class, facebook.intent).setup().get(); // builds without a crash
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // Handing the activity's real result code and intent back ends the resume with "cancel".
        api.onActivityResult(facebook.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("cancel", resumed.await());
    }

    @Test
    public void googleLoginSendsIdTokenAndReportsFailure() throws Exception {
        // init with Google sign-in enabled and a client id, which the type 7 login needs.
        api.init(game, server.url(), server.url() + "/report", "1001", "channel", "1001", "line-channel", true, "google-client");
        LoginResult result = new LoginResult();
        api.login(7, false, "", "", result);
        IntentForResult signIn = startedForResult();
        assertTrue(signIn.intent.getComponent().getClassName().endsWith(".SignInHubActivity")); // Google's sign-in screen
        // An account in the library's own JSON form (GoogleSignInAccount.zab parses it), put under
        // the extra that GoogleSignIn.getSignedInAccountFromIntent reads.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-1\",\"tokenId\":\"google-id-token\",\"obfuscatedIdentifier\":\"g-1\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"grantedScopes\":[]}");
        api.onActivityResult(signIn.requestCode, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        LoginDataGGSSUXXUBO login = (LoginDataGGSSUXXUBO) result.await();
        // The Google ID token in the account goes to the server, which logs in with type 3006.
        assertEquals(3006, login.getLastLoginType());
        assertEquals((Integer) login.getUid(), server.uidOf(login.getUserToken()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("loading dialog left open", dialog == null || !dialog.isShowing());

        LoginResult cancelled = new LoginResult();
        api.login(7, false, "", "", cancelled);
        api.onActivityResult(startedForResult().requestCode, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(12501)));
        // A Google cancel ends as an error with code -1 and an empty message, not as "cancel" as
        // it does for Facebook and Line.
        assertEquals("error -1 ", cancelled.await());

        // A cached account whose token has expired: the silent sign-in fails, and the login says so.
        GoogleSignInAccount expired = GoogleSignInAccount.zab("{\"id\":\"g-1\",\"tokenId\":\"old-token\",\"obfuscatedIdentifier\":\"g-1\","
                + "\"expirationTime\":\"1\",\"grantedScopes\":[]}");
        zbn.zbc(game).zbe(new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestIdToken("google-client").requestProfile().build(), expired);
        LoginResult silent = new LoginResult();
        api.login(7, false, "", "", silent);
        assertEquals("error -1 ", silent.await());

        AtomicBoolean signedOut = new AtomicBoolean();
        // Signing out keeps the cached Google account from carrying into other tests. The test
        // waits for the callback.
        GameGoogleRRS58RRXSLoginManager.getInstance().GoogleSingOut(() -> signedOut.set(true));
        waitFor(signedOut::get);
    }

    @Test
    public void lineLoginSendsAccessTokenAndReportsCancelAndError() {
        // With Google sign-in on too, a Line result must not reach the listener as a Google failure.
        api.init(game, server.url(), server.url() + "/report", "1001", "channel", "1001", "line-channel", true, "google-client");
        LoginResult result = new LoginResult();
        api.login(6, false, "", "", result);
        IntentForResult request = startedForResult();
        assertEquals(LineLoginApi.ACTION_LOGIN, request.intent.getAction());
        // The channel id in the Line intent is the one passed to init.
        assertEquals("line-channel", request.intent.getStringExtra(LineLoginApi.EXTRA_CHANNEL_ID));
        api.onActivityResult(request.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra(LineLoginApi.EXTRA_RESPONSE_CODE, "SUCCESS").putExtra(LineLoginApi.EXTRA_ACCESS_TOKEN, "line-token"));
        LoginDataGGSSUXXUBO login = (LoginDataGGSSUXXUBO) result.await();
        assertEquals(3005, login.getLastLoginType());
        assertEquals((Integer) login.getUid(), server.uidOf(login.getUserToken()));

        LoginResult cancelled = new LoginResult();
        api.login(6, false, "", "", cancelled);
        api.onActivityResult(startedForResult().requestCode, Activity.RESULT_CANCELED,
                new Intent().putExtra(LineLoginApi.EXTRA_RESPONSE_CODE, "CANCEL"));
        // value is read directly, because the cancel has been delivered by the time
        // onActivityResult returns.
        assertEquals("cancel", cancelled.value.get());

        LoginResult failed = new LoginResult();
        api.login(6, false, "", "", failed);
        api.onActivityResult(startedForResult().requestCode, Activity.RESULT_OK, new Intent()
                .putExtra(LineLoginApi.EXTRA_RESPONSE_CODE, "SERVER_ERROR").putExtra(LineLoginApi.EXTRA_ERROR_MESSAGE, "line down"));
        // Line's error message is carried inside the "error -1" text. The regex allows other text
        // around it.
        assertTrue(String.valueOf(failed.value.get()), String.valueOf(failed.value.get()).matches("error -1 .*line down.*"));
    }

    @Test
    public void smsLoginUsesTheCodeTheServerSentOnce() {
        Reply sent = new Reply();
        api.smsCodeSend("+15550100", sent);
        // The success string names the number the code was sent to.
        assertTrue(String.valueOf(sent.await()), sent.value.get().toString().contains("+15550100"));
        String code = server.lastCode("+15550100");
        // Type 8 takes the phone number as userName and the code as the second argument.
        LoginDataGGSSUXXUBO login = login(8, "+15550100", code);
        assertEquals(3007, login.getLastLoginType());
        assertEquals((Integer) login.getUid(), server.uidOf(login.getUserToken()));

        // The code is used up: the server's error reaches onError and is shown, nothing crashes.
        LoginResult again = new LoginResult();
        // The same code sent a second time is refused, so an SMS code logs in only once.
        api.login(8, false, "+15550100", code, again);
        assertEquals("error " + BackendStub.USER_ERROR + " wrong code", again.await());
        waitFor(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emailCodeRegisterPasswordChangeAndLogin() {
        ReqGGSSUXXURetrofitClient client = ReqGGSSUXXURetrofitClient.getInstance();
        CodePassGGSSUXXUEmailDataPO ask = new CodePassGGSSUXXUEmailDataPO();
        ask.setEamil("ana@example.com");
        ask.setGameId("1001");
        Reply sent = new Reply();
        client.getCode(ask, sent);
        sent.await();
        String code = server.lastCode("ana@example.com");
        // Clearing the field is what makes the request lack it; the server names the missing
        // parameter in its error.
        ask.setEamil(null); // a null field is left out, so the server's refusal reaches onError
        Reply noMail = new Reply();
        client.getCode(ask, noMail);
        assertEquals("error " + BackendStub.PARAM_ERROR + " missing eamil", noMail.await());

        CheckCodeEmailGGSSUXXUDataPO check = new CheckCodeEmailGGSSUXXUDataPO(); // gameId stays null
        check.setEamil("ana@example.com");
        // Prefixing "x" always gives a wrong code, whatever the code is.
        check.setCode("x" + code);
        Reply wrong = new Reply();
        client.checkCode(check, wrong);
        assertEquals("error " + BackendStub.USER_ERROR + " wrong code", wrong.await());
        check.setCode(code);
        Reply checked = new Reply();
        client.checkCode(check, checked);
        // A correct code answers a JSON text that contains "check":true.
        assertTrue(String.valueOf(checked.await()), checked.value.get().toString().contains("\"check\":true"));

        RegisterEmailGGSSUXXUDataPO register = new RegisterEmailGGSSUXXUDataPO();
        register.setEmail("ana@example.com");
        register.setGameId("1001");
        register.setPassWord("first-pass");
        register.setRePassWord("first-pass");
        Reply registered = new Reply();
        // registered answers the new account as a LoginDataGGSSUXXUBO, whose uid the later steps
        // compare against.
        client.registered(register, registered);
        int uid = ((LoginDataGGSSUXXUBO) registered.await()).getUid();

        PassGGSSUXXUEditEmailDataPO edit = new PassGGSSUXXUEditEmailDataPO();
        edit.setEamil("ana@example.com");
        edit.setGameId("1001");
        edit.setCode(code);
        edit.setPassWord("second-pass");
        edit.setRePassWord("second-pass");
        LoginResult edited = new LoginResult();
        client.passEdit(edit, edited);
        assertEquals(uid, ((LoginDataGGSSUXXUBO) edited.await()).getUid());

        // The new password logs in to the same account, while the old password and a null password
        // both get "wrong password".
        assertEquals(uid, ((LoginDataGGSSUXXUBO) emailLogin("second-pass")).getUid());
        assertEquals("error " + BackendStub.USER_ERROR + " wrong password", emailLogin("first-pass"));
        assertEquals("error " + BackendStub.USER_ERROR + " wrong password", emailLogin(null));
    }

    /**
     * Sends login type 1001 straight through the client, without api.login. It answers Object,
     * because the result is either the login data or the error text.
     */
    private Object emailLogin(String password) {
        LoginGGSSUXXUDataPO po = new LoginGGSSUXXUDataPO();
        po.setGameId("1001");
        po.setLoginType(1001);
        po.setUserName("ana@example.com");
        po.setPassWord(password);
        LoginResult result = new LoginResult();
        ReqGGSSUXXURetrofitClient.getInstance().login(po, result);
        return result.await();
    }

    @Test
    public void unknownTypeAndSavedTokenLoginWithoutTokenOrWithOneTheServerDoesNotKnow() throws Exception {
        LoginResult unknownType = new LoginResult();
        // Type 3 is no login type the SDK handles: the listener is never called, so its value
        // stays null.
        api.login(3, false, "", "", unknownType);
        LoginResult none = new LoginResult();
        api.autoLogin(none);
        waitFor(() -> true);
        assertNull(unknownType.value.get());
        assertEquals("error 9999 ", none.value.get());
        assertTrue(server.calls().isEmpty());

        guestLogin();
        // The guest login saved a token issued by the old server; the new one has never seen it.
        server.stop(); // a new server that never issued the saved token
        server = BackendStub.start();
        // init points the SDK at the new server's URL, so the resume below goes there.
        api.init(game, server.url(), server.url() + "/report", "1001", "channel", "1001", "line-channel", false, "");
        LoginResult unknown = new LoginResult();
        api.login(4, false, "", "", unknown);
        // The unknown token is refused with LOGIN_INVALID, and the same message is shown as a
        // toast.
        assertEquals("error " + BackendStub.LOGIN_INVALID + " login invalid", unknown.await());
        waitFor(() -> "login invalid".equals(ShadowToast.getTextOfLatestToast()));
    }
}
