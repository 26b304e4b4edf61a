package com.game.forever.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.base.DealInfoDataBo;
import com.game.forever.lib.listener.OnForeignLoginXXDATAUUListener;
import com.game.forever.lib.retrofit.model.bo.LoginDataGGSSUXXUBO;
import com.game.forever.stub.BackendStub;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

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

    /**
     * Hands an adapter of form fields two fields as the server sends them, the first with the
     * preset prefix "+1". A row bound to the first is filled in, then recycled for the second, as
     * scrolling does, and filled in too. Answers what the recycled row showed (prefix|text), then
     * each field's preData|data.
     */
    protected List<String> fillRecycledRow(Function<List<DealInfoDataBo>, RecyclerView.Adapter<RecyclerView.ViewHolder>> adapterOf) {
        List<DealInfoDataBo> fields = new Gson().fromJson("[{\"names\":\"Phone\",\"shows\":0,\"params\":\"Phone\",\"preType\":0,\"preShow\":2,\"preParams\":\"+1\"},"
                + "{\"names\":\"Phone 2\",\"shows\":0,\"params\":\"Phone\",\"preType\":0,\"preShow\":0,\"preParams\":\"Code\"}]",
                new TypeToken<List<DealInfoDataBo>>() {}.getType());
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = adapterOf.apply(fields);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(game), 0);
        EditText prefix = holder.itemView.findViewById(R.id.pre_edit);
        EditText edit = holder.itemView.findViewById(R.id.item_edit);
        adapter.bindViewHolder(holder, 0);
        prefix.setText("+44");
        edit.setText("7700900");
        adapter.bindViewHolder(holder, 1);
        String shown = prefix.getText() + "|" + edit.getText();
        edit.setText("5550001");
        return List.of(shown, fields.get(0).getPreData() + "|" + fields.get(0).getData(), fields.get(1).getPreData() + "|" + fields.get(1).getData());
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
