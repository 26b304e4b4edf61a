/*
 * Exercises KYC submission, routing by KYC status, and the agent and non-agent withdrawal flows of
 * the SDK through Robolectric against the BackendStub server. Tests set KYC status and balances on
 * the server and register Game as GameManager's callback, so that withdrawCreate gets an order id
 * and each outcome is recorded. They then walk the screens: choosing an amount, opening a
 * withdrawal way, filling its fields and submitting, or filling the KYC form through a date popup,
 * a region popup and a picked photo. The callback lives in the GameManager singleton, so
 * dropGameCallBack clears it after every test. Helpers scroll rows into place, catch toasts and
 * name the screen that a call starts.
 */
package com.game.forever.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.game.forever.lib.base.GameCheckLastXXDATAUUWithdrawalStatusResult;
import com.game.forever.lib.base.GameCheckXXDATAUUWithdrawalStatusResult;
import com.game.forever.lib.listener.OnForeignCheckLastWithdrawalStatusLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignCheckWithdrawalStatusListener;
import com.game.forever.lib.listener.OnForeignGetPayInfoLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignKycSuccessLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignPayCreateXXDATAUUListener;
import com.game.forever.lib.listener.OnForeignXXDATAUUWithdrawinfoCreateListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.widget.AgentWithdrawalActivity;
import com.game.forever.lib.widget.CollectMoneyActivity;
import com.game.forever.lib.widget.KYCActivity;
import com.game.forever.lib.widget.KYCSubmitSuccessfullyActivity;
import com.game.forever.lib.widget.NonAgentWithdrawalActivity;
import com.game.forever.lib.widget.WithdrawInfoActivity;
import com.game.forever.lib.widget.adapter.KYCItemAdapter;
import com.game.forever.lib.widget.adapter.SdkWithdrawlInfoItemAdapter;
import com.game.sdk.GameManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class WithdrawalKycTest extends SdkTestBase {

    /** The game's side of GameManager: answers withdrawCreate with an order and keeps the results. */
    static class Game implements GameManager.GameCallBack {
        /**
         * Both lists are written from request threads and read by the test, so the methods that
         * change them are synchronized, and resultCount gives waitFor a synchronized read.
         */
        final List<String> orders = new ArrayList<>();
        final List<String> results = new ArrayList<>();

        @Override
        public void getPayInfo(OnForeignGetPayInfoLLTTUXUXListener listener) {
        }

        @Override
        public void payCreate(String json, OnForeignPayCreateXXDATAUUListener listener) {
        }

        @Override
        public synchronized void withdrawCreate(BigDecimal amount, int withdrawalType, OnForeignXXDATAUUWithdrawinfoCreateListener listener) {
            // Order ids count up from G1. Each entry records the id, amount and withdrawal type,
            // e.g. G1 200 0.
            String orderId = "G" + (orders.size() + 1);
            orders.add(orderId + " " + amount + " " + withdrawalType);
            // The reply names the order, and its actualAmount is the amount minus 1, so 200 gives
            // 199.
            listener.onSuccess("{\"actualAmount\":\"" + amount.subtract(BigDecimal.ONE) + "\",\"orderId\":\"" + orderId + "\"}");
        }

        @Override
        public synchronized void withdrawCreateListener(int code, String msg) {
            // Each entry is the code followed by the message, e.g. 200 with the request JSON, or
            // 20001 insufficient balance.
            results.add(code + " " + msg);
        }

        @Override
        public void onAddCashActivityClose() {
        }

        synchronized int resultCount() {
            return results.size();
        }
    }

    /**
     * JUnit builds a new test instance for every test, so each test starts with empty orders and
     * results.
     */
    private final Game gameSide = new Game();

    @After
    public void dropGameCallBack() {
        // GameManager is a singleton that outlives the test, so the callback is removed to keep
        // this test's lists away from later tests.
        GameManager.getInstance().setGameCallBack(null);
    }

    @Test
    public void agentWithdrawalDebitsTheAccountAndTellsTheGame() {
        // KYC status 2 and 500 on currency 2 let the agent withdrawal run to the end. Before any
        // withdrawal the last status reads 0 and the qualification 2; after one, both read 1.
        int uid = guestLogin().getUid();
        server.setKycStatus(uid, 2);
        server.credit(uid, 2, new BigDecimal("500"), "win");
        GameManager.getInstance().setGameCallBack(gameSide);
        assertEquals(0, (int) lastStatus().getLastWithdrawalStatus());
        assertEquals(2, (int) withdrawalStatus().getWithdrawalQualification());

        api.goAgentWithdrawal(game, "" + uid, 2);
        // The screen starts only after the call's own request answers, so the intent is polled
        // with peek before nextScreen takes it.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        AgentWithdrawalActivity amounts = nextScreen(game, AgentWithdrawalActivity.class);
        TextView balance = amounts.findViewById(R.id.withdrawale_balance_value);
        TextView tips = amounts.findViewById(R.id.withdrawale_tips);
        RecyclerView grid = amounts.findViewById(R.id.recycler_view);
        // Balance, tips and the six amount tiles fill in as their answers arrive, so all three are
        // awaited together.
        waitFor(() -> balance.length() > 0 && tips.length() > 0 && grid.getAdapter().getItemCount() == 6);
        assertEquals("$500.00", balance.getText().toString());
        assertTrue(tips.getText().toString().startsWith("Withdrawals need a verified KYC.\n"));
        // The tile at position 1 is 200, shown as $200 without decimals, while the balance shows
        // two decimals.
        row(grid, 1).findViewById(R.id.item_layout).performClick();
        assertEquals("$200", ((TextView) amounts.findViewById(R.id.withdrawale_amount_value)).getText().toString());

        amounts.findViewById(R.id.withdrawal_bottom).performClick();
        // Row 0 of the way list shows the balance, and rows 1 and 2 are the withdrawal ways, three
        // items in all.
        WithdrawInfoActivity info = nextScreen(amounts, WithdrawInfoActivity.class);
        RecyclerView ways = info.findViewById(R.id.recycler_view);
        waitFor(() -> ways.getAdapter().getItemCount() == 3);
        assertEquals("$500.00", text(ways, 0, R.id.item_tips));
        // Way 1 is the bank transfer, whose three fields (holder, account number, bank code) are
        // filled in that order.
        View bank = openWay(ways, 1);
        assertEquals("Bank transfer", text(ways, 1, R.id.item_name));
        RecyclerView fields = bank.findViewById(R.id.recycler_view);
        type(fields, 0, "Ann Lee");
        type(fields, 1, "12345678");
        type(fields, 2, "BANK01");
        bank.findViewById(R.id.withdrawal_bottom_okay).performClick();

        // The submit ends in three results that may come from different threads: the game's result
        // callback, the start of CollectMoneyActivity, and WithdrawInfoActivity finishing. All
        // three are awaited together.
        waitFor(() -> gameSide.resultCount() > 0 && shadowOf(info).peekNextStartedActivity() != null && info.isFinishing());
        // The agent path asks the game for 200 with withdrawal type 0; the non-agent path below
        // passes 1.
        assertEquals("[G1 200 0]", gameSide.orders.toString());
        // Code 200, then the request JSON, which starts with gameOrderNum G1 and carries the
        // amount as the text 200.
        assertTrue(gameSide.results.get(0), gameSide.results.get(0).startsWith("200 {\"gameOrderNum\":\"G1\""));
        assertTrue(gameSide.results.get(0), gameSide.results.get(0).contains("\"withdrawalAmount\":\"200\""));
        CollectMoneyActivity done = nextScreen(info, CollectMoneyActivity.class);
        TextView collect = done.findViewById(R.id.collect_money_value);
        waitFor(() -> collect.length() > 0);
        assertTrue(collect.getText().toString().startsWith("Your withdrawal request was received."));
        // The server debited 200 from 500 on currency 2, leaving 300.00.
        assertEquals(new BigDecimal("300.00"), server.balance(uid, 2));
        // The three fields travel as one JSON string under userInfo, each keyed by its field's
        // parameter name.
        assertEquals("{\"accountName\":\"Ann Lee\",\"accountNo\":\"12345678\",\"bankCode\":\"BANK01\"}",
                server.withdrawal("G1").get("userInfo").getAsString());
        assertEquals(1, (int) lastStatus().getLastWithdrawalStatus());
        assertEquals(1, (int) withdrawalStatus().getWithdrawalQualification());
    }

    @Test
    public void kycFormIsStoredAndRoutesToReviewUntilApproved() throws Exception {
        // A fresh guest has KYC status 1. Submitting sets it to 0, which routes to review, and
        // after approveKyc the non-agent withdrawal opens.
        int uid = guestLogin().getUid();
        assertEquals(1, server.kycStatus(uid));
        api.goKYC(game, "" + uid);
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        KYCActivity kyc = nextScreen(game, KYCActivity.class);
        RecyclerView form = kyc.findViewById(R.id.recycler_view);
        // The form has nine rows, among them text rows 0 and 1, the date at 2, region at 3, id
        // type at 4, the photo at 6 and submit at 8.
        waitFor(() -> form.getAdapter().getItemCount() == 9);
        // Rows 3 and 4 get their default texts from server answers, so their text is awaited
        // before it is checked.
        waitFor(() -> !text(form, 3, R.id.status_value).isEmpty() && !text(form, 4, R.id.status_value).isEmpty());
        assertEquals("North|ID card", text(form, 3, R.id.status_value) + "|" + text(form, 4, R.id.status_value));

        typeKyc(form, 0, "Ann Lee");
        typeKyc(form, 1, "AB123456");
        row(form, 2).findViewById(R.id.status_layout).performClick();
        View calendar = shadowOf(kyc.getApplication()).getLatestPopupWindow().getContentView();
        // The day views of the date popup carry their day number as tag, so tag 15 gives
        // 2000/1/15.
        calendar.findViewById(R.id.calendar).findViewWithTag(15).performClick();
        assertEquals("2000/1/15", text(form, 2, R.id.status_value));
        row(form, 3).findViewById(R.id.status_layout).performClick();
        RecyclerView regions = shadowOf(kyc.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        // Row 1 of the region list is South, which replaces the default North.
        row(regions, 1).findViewById(R.id.kcy_item).performClick();
        assertEquals("South", text(form, 3, R.id.status_value));
        // A short byte array serves as the photo; the stored server file is compared with it byte
        // for byte below.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        pickImage(kyc, form, 6, photo);
        // The image view gets a controller once the upload succeeds; the failing upload in the
        // error test leaves it without one.
        waitFor(() -> ((SimpleDraweeView) row(form, 6).findViewById(R.id.upload_front_id_card)).hasController());

        // Submit stores the form, starts KYCSubmitSuccessfullyActivity and finishes the form
        // screen.
        row(form, 8).findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(kyc).peekNextStartedActivity() != null);
        nextScreen(kyc, KYCSubmitSuccessfullyActivity.class);
        assertTrue(kyc.isFinishing());
        assertEquals(0, server.kycStatus(uid));
        // info holds the form values, with idNum repeated at the top level, and idPhoto names the
        // uploaded file on the server.
        JsonObject info = server.kycInfo(uid).getAsJsonObject("info");
        assertEquals("AB123456", server.kycInfo(uid).get("idNum").getAsString());
        assertEquals("Ann Lee|AB123456|2000/1/15|South|ID card", String.join("|", info.get("name").getAsString(),
                info.get("idNum").getAsString(), info.get("birthday").getAsString(), info.get("region").getAsString(), info.get("idType").getAsString()));
        assertArrayEquals(photo, server.file(info.get("idPhoto").getAsString()));
        // Fields the form does not have, such as phone, are left out of info.
        assertFalse(info.has("phone"));

        // With status 0, goKYC routes to the review screen.
        assertEquals("KYCInReviewActivity", route(() -> api.goKYC(game, "" + uid)));
        assertTrue(server.approveKyc(uid));
        // After approval, the non-agent withdrawal opens with currencyID 2.
        assertEquals("NonAgentWithdrawalActivity(2)", route(() -> api.goNonAgentWithdrawal(game, "" + uid, 2)));
    }

    @Test
    public void kycStatusRoutesTheWithdrawalAndKycCalls() {
        int uid = guestLogin().getUid();
        List<String> routes = new ArrayList<>();
        // Each status is set on the server before the three calls and isKyc. isKyc hands back the
        // status exactly as the server holds it, and goKYC starts nothing at status 2 or 5.
        for (int status : new int[]{0, 1, 2, 3, 5}) {
            server.setKycStatus(uid, status);
            // route waits for each call's own threads, so the three calls never overlap and each
            // intent belongs to exactly one call.
            routes.add(status + ": " + route(() -> api.goAgentWithdrawal(game, "" + uid, 2))
                    + " " + route(() -> api.goNonAgentWithdrawal(game, "" + uid, 2))
                    + " " + route(() -> api.goKYC(game, "" + uid)) + " isKyc " + isKyc());
        }
        assertEquals(List.of(
                "0: KYCInReviewActivity KYCInReviewActivity KYCInReviewActivity isKyc 0",
                "1: KYCActivity KYCActivity KYCActivity isKyc 1",
                "2: AgentWithdrawalActivity(2) NonAgentWithdrawalActivity(2) none isKyc 2",
                "3: KYCActivity KYCActivity KYCActivity isKyc 3",
                "5: none none none isKyc 5"), routes);
    }

    @Test
    public void withdrawalFormChecksStopTheRequestAndBuildWhatIsSent() {
        // Takes the non-agent path with amount 100. Each invalid submit shows a toast naming the
        // field, and nothing is sent to the server or the game.
        int uid = guestLogin().getUid();
        server.setKycStatus(uid, 2);
        server.credit(uid, 2, new BigDecimal("500"), "win");
        GameManager.getInstance().setGameCallBack(gameSide);
        RecyclerView ways = nonAgentWithdrawInfo(uid).findViewById(R.id.recycler_view);
        waitFor(() -> ways.getAdapter().getItemCount() == 3);

        // a required (types 0) field left empty; its regular expression is empty
        assertEquals("Please check the field: Account holder", submitForToast(openWay(ways, 1)));
        // that field now filled passes; the next does not match its regular expression
        RecyclerView fields = reopenWay(ways, 1).findViewById(R.id.recycler_view);
        type(fields, 0, "Ann Lee");
        type(fields, 1, "12ab");
        type(fields, 2, "BANK01");
        assertEquals("Please check the field: Account number", submitForToast(row(ways, 1)));
        // preType 0: the prefix is required (the preset "+1" cleared)
        View wallet = openWay(ways, 2);
        fields = wallet.findViewById(R.id.recycler_view);
        EditText prefix = row(fields, 0).findViewById(R.id.pre_edit);
        assertEquals("+1", prefix.getText().toString());
        prefix.setText("");
        type(fields, 0, "7700900");
        assertEquals("Please check the field: Wallet phone", submitForToast(wallet));
        // None of the three refused submits reached the apply request or the game's
        // withdrawCreate.
        assertFalse(server.calls().contains("POST /proxy/withdrawal/apply"));
        assertTrue(gameSide.orders.isEmpty());

        // the prefix goes in front of the number, which then matches
        fields = reopenWay(ways, 2).findViewById(R.id.recycler_view);
        ((EditText) row(fields, 0).findViewById(R.id.pre_edit)).setText("+44");
        type(fields, 0, "7700900");
        // The prefix and the number join into +447700900, which the server receives under
        // walletPhone.
        row(ways, 2).findViewById(R.id.withdrawal_bottom_okay).performClick();
        waitFor(() -> gameSide.resultCount() > 0);
        assertEquals("{\"walletPhone\":\"+447700900\"}", server.withdrawal("G1").get("userInfo").getAsString());
    }

    /** A required field, or a required prefix, that the server sends as null is asked for on submit. */
    @Test
    public void withdrawalFormAsksForRequiredFieldsSentAsNull() {
        int uid = guestLogin().getUid();
        server.setKycStatus(uid, 2);
        server.credit(uid, 2, new BigDecimal("500"), "win");
        // Way 1 gets a types 0 field whose data is null; way 2 gets a types 1 field whose preType
        // 0 prefix has null preData.
        server.setDealWays(JsonParser.parseString("[{\"ident\":\"bank\",\"name\":\"Bank\",\"dealInfoList\":["
                + "{\"names\":\"Holder\",\"oneParam\":\"accountName\",\"types\":0,\"data\":null}]},"
                + "{\"ident\":\"ewallet\",\"name\":\"E-wallet\",\"dealInfoList\":["
                + "{\"names\":\"Phone\",\"oneParam\":\"walletPhone\",\"types\":1,\"preType\":0,\"preData\":null}]}]").getAsJsonArray());
        RecyclerView ways = nonAgentWithdrawInfo(uid).findViewById(R.id.recycler_view);
        // The item count is 3: the balance row plus the two ways set here.
        waitFor(() -> ways.getAdapter().getItemCount() == 3);
        assertEquals("Please check the field: Holder", submitForToast(openWay(ways, 1)));
        assertEquals("Please check the field: Phone", submitForToast(openWay(ways, 2)));
    }

    @Test
    public void serverErrorsReachTheWithdrawalAndKycScreensWithoutACrash() throws Exception {
        // A balance of 50 is below the first amount, 100, so the server refuses the apply with
        // 20001.
        int uid = guestLogin().getUid();
        server.setKycStatus(uid, 2);
        server.credit(uid, 2, new BigDecimal("50"), "win");
        GameManager.getInstance().setGameCallBack(gameSide);
        WithdrawInfoActivity info = nonAgentWithdrawInfo(uid);
        RecyclerView ways = info.findViewById(R.id.recycler_view);
        waitFor(() -> ways.getAdapter().getItemCount() == 3);
        assertEquals("$50.00", text(ways, 0, R.id.item_tips));
        View bank = openWay(ways, 1);
        RecyclerView fields = bank.findViewById(R.id.recycler_view);
        type(fields, 0, "Ann Lee");
        type(fields, 1, "12345678");
        type(fields, 2, "BANK01");
        // The toast shows the server's message, yet the game did get the order G1 100 1 and
        // afterwards the 20001 result.
        assertEquals("insufficient balance", submitForToast(bank));
        assertEquals("[G1 100 1]", gameSide.orders.toString());
        assertEquals("[20001 insufficient balance]", gameSide.results.toString());
        // No next screen starts, the screen stays open and the balance remains 50.00.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertFalse(info.isFinishing());
        assertEquals(new BigDecimal("50.00"), server.balance(uid, 2));

        KYCActivity kyc = Robolectric.buildActivity(KYCActivity.class).setup().get();
        RecyclerView form = kyc.findViewById(R.id.recycler_view);
        waitFor(() -> form.getAdapter().getItemCount() == 9);
        // Toasts are reset so that only the upload's toast counts.
        ShadowToast.reset();
        // An empty photo file ends in the upload failure toast, and the image view gets no
        // controller.
        pickImage(kyc, form, 6, new byte[0]);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Upload failed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(((SimpleDraweeView) row(form, 6).findViewById(R.id.upload_front_id_card)).hasController());
        assertFalse(kyc.isFinishing());
    }

    /**
     * A withdrawal field row recycled for another field writes to that field only, and the KYC
     * clear button empties its item also once the field has lost the focus.
     */
    @Test
    public void formRowsKeepEachFieldsDataWhenRecycledOrCleared() {
        // The recycled row shows an empty prefix and text once rebound to field 2. Field 1 keeps
        // +44 and 7700900, and field 2 gets only the text typed after rebinding.
        assertEquals(List.of("|", "+44|7700900", "|5550001"), fillRecycledRow(fields -> new SdkWithdrawlInfoItemAdapter(game, fields)));

        guestLogin();
        KYCActivity kyc = Robolectric.buildActivity(KYCActivity.class).setup().get();
        RecyclerView form = kyc.findViewById(R.id.recycler_view);
        waitFor(() -> form.getAdapter().getItemCount() == 9);
        typeKyc(form, 0, "Ann Lee");
        typeKyc(form, 1, "AB123456");
        // Row 0 lost focus when typeKyc focused row 1, so the close tap must clear the adapter's
        // data for row 0 all the same.
        row(form, 0).findViewById(R.id.close).performClick();
        assertEquals("", text(form, 0, R.id.name_edit));
        assertEquals("", ((KYCItemAdapter) form.getAdapter()).getBaseDataList().get(0).getData());
    }

    /** Opens the non-agent withdrawal (KYC done) and goes on with its first amount, 100, to the pay ways. */
    private WithdrawInfoActivity nonAgentWithdrawInfo(int uid) {
        // The screen starts after a request answers; the amount and balance texts are then awaited
        // before the preset 100 is carried on.
        api.goNonAgentWithdrawal(game, "" + uid, 2);
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        NonAgentWithdrawalActivity amounts = nextScreen(game, NonAgentWithdrawalActivity.class);
        TextView chosen = amounts.findViewById(R.id.withdrawale_amount_value);
        TextView balance = amounts.findViewById(R.id.withdrawale_balance_value);
        waitFor(() -> chosen.length() > 0 && balance.length() > 0);
        assertEquals("$100", chosen.getText().toString());
        amounts.findViewById(R.id.withdrawal_bottom).performClick();
        return nextScreen(amounts, WithdrawInfoActivity.class);
    }

    /** Taps a withdrawal way's header and answers its row, opened. */
    private static View openWay(RecyclerView ways, int position) {
        // The row is looked up again after the header tap, so the returned view is the one bound
        // at that moment.
        row(ways, position).findViewById(R.id.info_layout_w).performClick();
        View way = row(ways, position);
        assertEquals(View.VISIBLE, way.findViewById(R.id.info_layout).getVisibility());
        return way;
    }

    /** Closes and opens a way again, so its button is bound anew (a button takes one tap a second). */
    private static View reopenWay(RecyclerView ways, int position) {
        // The first header tap closes the open way, and openWay's tap opens it again.
        row(ways, position).findViewById(R.id.info_layout_w).performClick();
        return openWay(ways, position);
    }

    private static String submitForToast(View way) {
        // Reset first, so that a toast from an earlier step cannot be read as this one.
        ShadowToast.reset();
        way.findViewById(R.id.withdrawal_bottom_okay).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a photo row and hands KYCActivity the picked file as the picker's result arrives. */
    private static void pickImage(KYCActivity kyc, RecyclerView form, int position, byte[] bytes) throws Exception {
        // Storage and camera permissions are granted before the tap that opens the picker.
        shadowOf(kyc.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        while (shadowOf(kyc).getNextStartedActivityForResult() != null) {
            // drops the screens started so far; the next one is the picker
        }
        // The picker must be started for result with PictureConfig.CHOOSE_REQUEST; its intent also
        // sits in the plain started list, which the next line takes it from.
        row(form, position).findViewById(R.id.upload_front_id_card).performClick();
        waitFor(() -> shadowOf(kyc).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(kyc).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        assertEquals(picker.intent.getComponent(), shadowOf(kyc).getNextStartedActivity().getComponent()); // taken off the list too
        assertFalse(Robolectric.buildActivity(PictureSelectorActivity.class, picker.intent).setup().get().isFinishing()); // the picker builds
        // The bytes go into a cache file that is marked as compressed, with its compress path set
        // to the same file, and the file is handed back as the picker's result list.
        File file = new File(kyc.getCacheDir(), "photo.png");
        Files.write(file.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        // receiveResult delivers RESULT_OK and the media list to KYCActivity's onActivityResult,
        // as the real picker would.
        shadowOf(kyc).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    /**
     * Runs a call that answers on threads of its own, waits until they have ended and what they
     * posted has run, and names the screen it started ("none" if none), with its currencyID.
     */
    private String route(Runnable call) {
        // Threads alive before the call are recorded, so the threads the call started are the
        // difference taken after it.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        call.run();
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        // Only threads named Thread-N are kept, the default name of a plain new Thread, which
        // leaves pool and framework threads out.
        started.removeIf(t -> !t.getName().startsWith("Thread-"));
        // waitFor runs the main looper while it polls, so anything those threads posted also runs
        // before the intent is read.
        waitFor(() -> started.stream().noneMatch(Thread::isAlive));
        Intent intent = shadowOf(game).getNextStartedActivity();
        if (intent == null) {
            return "none";
        }
        String name = intent.getComponent().getClassName();
        // The simple class name, plus currencyID in brackets when the extra is present, e.g.
        // NonAgentWithdrawalActivity(2).
        return name.substring(name.lastIndexOf('.') + 1) + (intent.hasExtra("currencyID") ? "(" + intent.getIntExtra("currencyID", 0) + ")" : "");
    }

    /** What isKyc hands the game: the status, or "code msg". */
    private Object isKyc() {
        // Holds an Integer on success or a code-and-message string on error, so the routes table
        // can show either.
        AtomicReference<Object> got = new AtomicReference<>();
        api.isKyc(game, new OnForeignKycSuccessLLTTUXUXListener() {
            @Override
            public void onSuccess(int status) {
                got.set(status);
            }

            @Override
            public void onError(int code, String msg) {
                got.set(code + " " + msg);
            }
        });
        waitFor(() -> got.get() != null);
        return got.get();
    }

    /** The view of a list row, scrolled into place and laid out. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout; waitFor runs the looper until the holder for
        // that position is bound.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void type(RecyclerView fields, int row, String text) {
        ((EditText) row(fields, row).findViewById(R.id.item_edit)).setText(text);
    }

    /** Types into a KYC text row as a user does: the row stores what is typed while it has focus. */
    private static void typeKyc(RecyclerView form, int position, String text) {
        // requestFocus must succeed first; without focus, setText would leave the adapter's data
        // unchanged.
        EditText edit = row(form, position).findViewById(R.id.name_edit);
        assertTrue(edit.requestFocus());
        edit.setText(text);
    }

    private GameCheckLastXXDATAUUWithdrawalStatusResult lastStatus() {
        // An error is stored as text, and the cast in the return then fails the test.
        AtomicReference<Object> got = new AtomicReference<>();
        ReqGGSSUXXURetrofitClient.getInstance().checkLastWithdrawalStatus(game, new OnForeignCheckLastWithdrawalStatusLLTTUXUXListener() {
            @Override
            public void onSuccess(GameCheckLastXXDATAUUWithdrawalStatusResult result) {
                got.set(result);
            }

            @Override
            public void onError(int code, String msg) {
                got.set(code + " " + msg);
            }
        });
        waitFor(() -> got.get() != null);
        return (GameCheckLastXXDATAUUWithdrawalStatusResult) got.get();
    }

    private GameCheckXXDATAUUWithdrawalStatusResult withdrawalStatus() {
        // Same pattern as lastStatus; the 0 is passed to the client as the second argument.
        AtomicReference<Object> got = new AtomicReference<>();
        ReqGGSSUXXURetrofitClient.getInstance().checkWithdrawalStatus(game, 0, new OnForeignCheckWithdrawalStatusListener() {
            @Override
            public void onSuccess(GameCheckXXDATAUUWithdrawalStatusResult result) {
                got.set(result);
            }

            @Override
            public void onError(int code, String msg) {
                got.set(code + " " + msg);
            }
        });
        waitFor(() -> got.get() != null);
        return (GameCheckXXDATAUUWithdrawalStatusResult) got.get();
    }
}
