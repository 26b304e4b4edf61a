/*
 * Drives the example end to end under Robolectric. It starts BackendStub and builds GameActivity,
 * then logs in through startSdk and waits until one of the three listener callbacks fills an
 * AtomicReference. Next it credits the user on the server and opens each SDK screen in turn. Each
 * SDK call is expected to start an activity from the game screen: open() takes that intent off the
 * shadow queue and builds the screen, and png() renders it to target/example. The credit comes
 * before the wallet is opened, and the KYC status is set before the withdrawal is requested.
 */
package com.game.example;

import static com.game.forever.lib.SdkTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.game.forever.lib.GameRRS58RRXSAPI;
import com.game.forever.lib.R;
import com.game.forever.lib.listener.OnForeignLoginXXDATAUUListener;
import com.game.forever.lib.retrofit.model.bo.LoginDataGGSSUXXUBO;
import com.game.forever.stub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the example under Robolectric (the Android host here): the app starts from the manifest,
 * the game screen starts the backend stand-in, inits the SDK and logs in as a guest, then opens
 * the wallet, add cash, KYC and (once the stand-in approves the KYC) a withdrawal. Prints each step and writes target/example/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        BackendStub server = BackendStub.start();
        System.out.println("EXAMPLE backend stand-in at " + server.url());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameRRS58RRXSAPI api = GameRRS58RRXSAPI.getInstance();

        // Holds a LoginDataGGSSUXXUBO on success, or a String on error or cancel. The cast below
        // accepts only the success case.
        AtomicReference<Object> login = new AtomicReference<>();
        game.startSdk(server.url(), new OnForeignLoginXXDATAUUListener() {
            public void onSuccess(LoginDataGGSSUXXUBO data) { login.set(data); }
            public void onError(int code, String msg) { login.set("error " + code + " " + msg); }
            public void onCancel() { login.set("cancel"); }
        });
        waitFor(() -> login.get() != null);
        LoginDataGGSSUXXUBO user = (LoginDataGGSSUXXUBO) login.get();
        System.out.println("EXAMPLE guest login: uid " + user.getUid() + ", token " + user.getUserToken());
        // Credits 250.00 with the remark "game win" to the logged-in uid before the wallet screen
        // is opened.
        server.credit(user.getUid(), 2, new BigDecimal("250.00"), "game win");

        // The SDK takes the uid as a String, so it is turned into one by concatenating with "".
        api.goWallet(game, "" + user.getUid());
        Activity wallet = open(game);
        TextView total = wallet.findViewById(R.id.total_balance_value);
        // The total is filled in after the screen is set up, so the test waits until the text is
        // non-empty before reading it.
        waitFor(() -> total.getText().length() > 0);
        System.out.println("EXAMPLE wallet: total " + total.getText() + ", accounts "
                + ((androidx.recyclerview.widget.RecyclerView) wallet.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        png(wallet, "wallet");

        api.goAddCash(game, 1);
        png(open(game), "add-cash");

        api.goKYC(game, "" + user.getUid());
        // Unlike the wallet and add-cash screens, KYC and withdrawal wait until an intent is
        // queued before open() takes it.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        png(open(game), "kyc");

        // Status 2 is the value GameAuthenticationStatusBo lists as authenticated, and it is set
        // before the withdrawal is requested.
        server.setKycStatus(user.getUid(), 2);
        System.out.println("EXAMPLE KYC approved on the backend stand-in");
        api.goNonAgentWithdrawal(game, "" + user.getUid(), 2);
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        png(open(game), "withdrawal");
        server.stop();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one started
     * activity. The screen is built with that same intent, so its extras reach the screen.
     */
    private static Activity open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) loadClass(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> true);
        System.out.println("EXAMPLE opened " + type.getSimpleName());
        return screen;
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Twenty rounds of waitFor plus a 25 ms sleep, about 0.5 s in all, give the screen time to
     * load and lay out before it is drawn. The bitmap takes the decor view's width and height, and
     * createBitmap rejects a size of 0. The quality of 100 has no effect on PNG output.
     */
    private static void png(Activity screen, String name) throws Exception {
        for (int i = 0; i < 20; i++) {
            waitFor(() -> true);
            Thread.sleep(25);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/example/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("EXAMPLE screenshot " + out.getPath());
    }
}
