package com.game.forever.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.game.forever.lib.listener.OnForeignLoginXXDATAUUListener;
import com.game.forever.lib.retrofit.model.bo.LoginDataGGSSUXXUBO;
import com.game.forever.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in and a game Activity, and calls init with the stand-in's URL, as a
 * game does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected BackendStub server;
    protected Activity game;
    protected GameRRS58RRXSAPI api;

    @Before
    public void startSdk() throws Exception {
        server = BackendStub.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        api = GameRRS58RRXSAPI.getInstance();
        api.init(game, server.url(), server.url() + "/report", "1001", "channel", "1001", "line-channel", false, "");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (server calls run on their own threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no thread of the SDK's own (com.game.*) runs, running what they posted meanwhile. */
    public static void finishRequests() {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith("com.game.")));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Login result as the listener received it: the data, or "error CODE MSG" / "cancel". */
    public static class LoginResult implements OnForeignLoginXXDATAUUListener {
        public final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void onSuccess(LoginDataGGSSUXXUBO data) {
            value.set(data);
        }

        @Override
        public void onError(int code, String msg) {
            value.set("error " + code + " " + msg);
        }

        @Override
        public void onCancel() {
            value.set("cancel");
        }

        public Object await() {
            waitFor(() -> value.get() != null);
            return value.get();
        }
    }

    protected LoginDataGGSSUXXUBO guestLogin() {
        LoginResult result = new LoginResult();
        api.login(2, false, "", "", result);
        return (LoginDataGGSSUXXUBO) result.await();
    }

    /** Builds the Activity that the given Activity started last. */
    protected <T extends Activity> T nextScreen(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
