/*
 * Exercises the SDK's payment paths against the stub backend: the add-cash screen, the payCreate
 * pay-way dialog, the Play billing flow, and the server-error and no-token cases. Each test logs
 * in (or out), puts a Game callback on the GameManager singleton where the flow needs the game's
 * amounts or order id, drives the views directly, then checks the server's side through orders(),
 * server.calls() and balances. Listener results arrive through PayResult, whose value stays null
 * when no listener fired. dropGame clears the singleton callback after every test so one test's
 * Game cannot answer in the next.
 */
package com.game.forever.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.game.forever.lib.listener.OnForeignGetPayInfoLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignPayCreateXXDATAUUListener;
import com.game.forever.lib.listener.OnForeignPayXXDATAUUListener;
import com.game.forever.lib.listener.OnForeignXXDATAUUWithdrawinfoCreateListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.retrofit.model.bo.LoginDataGGSSUXXUBO;
import com.game.forever.lib.widget.AddCashActivity;
import com.game.forever.lib.widget.adapter.GameRechargeInfoDialogAdapter;
import com.game.forever.lib.widget.dialog.ReRechargeDialog;
import com.game.forever.stub.BackendStub;
import com.game.sdk.GameManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class PayTest extends SdkTestBase {

    /** The game's side of GameManager: its amount list, its order ids, and what it was told. */
    static class Game implements GameManager.GameCallBack {
        /**
         * JSON amount list handed back unchanged, and synchronously, whenever the SDK asks for pay
         * info.
         */
        final String amounts;
        /**
         * Order id the SDK receives from payCreate; the server later stores it as the order's
         * mchOrderId.
         */
        final String orderId;
        /**
         * Last JSON the SDK passed to payCreate; stays null until the flow reaches the game, which
         * the server-error test uses as proof it did.
         */
        String payCreateJson;
        /**
         * Set only by onAddCashActivityClose, so it shows the back button really notified the
         * game.
         */
        boolean addCashClosed;

        Game(String amounts, String orderId) {
            this.amounts = amounts;
            this.orderId = orderId;
        }

        @Override
        public void getPayInfo(OnForeignGetPayInfoLLTTUXUXListener listener) {
            listener.onSuccess(amounts);
        }

        @Override
        public void payCreate(String json, OnForeignPayCreateXXDATAUUListener listener) {
            // Recorded before answering, so the chosen itemId can be checked even if later steps
            // fail.
            payCreateJson = json;
            listener.onSuccess(orderId);
        }

        @Override
        public void withdrawCreate(BigDecimal amount, int withdrawalType, OnForeignXXDATAUUWithdrawinfoCreateListener listener) {
        }

        @Override
        public void withdrawCreateListener(int code, String msg) {
        }

        @Override
        public void onAddCashActivityClose() {
            addCashClosed = true;
        }
    }

    /**
     * Three items; only cash_100 has an offer (discount 0.1), giving 100 + 100 × 0.1 = $110 total
     * and a $10 bonus, while cash_500 has none, giving $500 and $0.
     */
    static final String AMOUNTS = "[{\"itemId\":\"cash_100\",\"amount\":100,\"rechargeOffer\":true,\"displayText\":\"Bonus\",\"discount\":0.1},"
            + "{\"itemId\":\"cash_500\",\"amount\":500},{\"itemId\":\"cash_1000\",\"amount\":1000}]";

    /** What a pay listener received: the result, or "error CODE MSG". */
    static class PayResult extends LoginResult implements OnForeignPayXXDATAUUListener, OnForeignPayCreateXXDATAUUListener {
        @Override
        public void onSuccess(String result) {
            // Stores the raw success string in the inherited value; errors reach the same value in
            // the "error CODE MSG" form.
            value.set(result);
        }

        @Override
        public String await() {
            // Narrows the inherited wait result to String so callers can compare it or parse it as
            // JSON directly.
            return (String) super.await();
        }
    }

    @After
    public void dropGame() {
        // GameManager is a singleton, so without this the callback would outlive the test.
        GameManager.getInstance().setGameCallBack(null);
    }

    /**
     * The add-cash screen shows the game's amounts, the server's banner and
     * balance, and orders the chosen amount with the game's order id; closing it tells the game.
     */
    @Test
    public void addCashShowsGameAmountsBannerBalanceAndOrdersWithGameOrderId() throws Exception {
        LoginDataGGSSUXXUBO login = guestLogin();
        // The 12.50 credited here is what the balance field must show later.
        server.credit(login.getUid(), 2, new BigDecimal("12.50"), "win");
        Game theGame = new Game(AMOUNTS, "game-order-7");
        GameManager.getInstance().setGameCallBack(theGame);

        api.goAddCash(game, 1);
        AddCashActivity screen = nextScreen(game, AddCashActivity.class);
        Banner banner = screen.findViewById(R.id.banner);
        TextView balance = screen.findViewById(R.id.add_cash_amount);
        // Banner and balance load from the server after the screen opens, so both must have
        // arrived before any assertion.
        waitFor(() -> balance.getText().length() > 0 && banner.getItemCount() > 0);
        RecyclerView amounts = screen.findViewById(R.id.recycler_view);
        assertEquals(3, amounts.getAdapter().getItemCount());
        // The first amount is selected with no click: 100 plus its 10% offer gives $110, bonus
        // $10.
        assertEquals("$110", text(screen, R.id.total_get_value));   // first amount: 100 + 10% offer
        assertEquals("$10", text(screen, R.id.bonus_text_value));
        assertEquals(2, banner.getItemCount());                      // temId 92
        assertEquals("12.50", balance.getText().toString());

        // Selecting the second row switches to cash_500, which has no offer, so total and bonus
        // drop to $500 and $0.
        amounts.getChildAt(1).findViewById(R.id.item_layout).performClick();
        assertEquals("$500", text(screen, R.id.total_get_value));
        assertEquals("$0", text(screen, R.id.bonus_text_value));
        // Submitting asks the game's payCreate for an order id with the selected item, then orders
        // it from the server.
        screen.findViewById(R.id.withdrawal_bottom).performClick();
        assertEquals("cash_500", JsonParser.parseString(theGame.payCreateJson).getAsJsonObject().get("itemId").getAsString());
        // The pay-way dialog shows the flow got past the game's order id; orders() lists newest
        // first, so index 0 is this order.
        waitFor(() -> rechargeDialog() != null);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("game-order-7", order.get("mchOrderId").getAsString());
        assertEquals("cash_500", order.get("goodsId").getAsString());
        assertEquals(500, order.get("amount").getAsInt());

        // The back button must both tell the game and finish the screen.
        screen.findViewById(R.id.wallet_back).performClick();
        assertTrue(theGame.addCashClosed);
        assertTrue(screen.isFinishing());
    }

    /**
     * payCreate shows the server's pay ways; the chosen way with its fields filled gives
     * the server's pay URL, opened with ACTION_VIEW.
     */
    @Test
    public void payCreateDialogSendsChosenWayAndOpensPayUrl() throws Exception {
        guestLogin();
        PayResult result = new PayResult();
        // The mchOrderId "m-1" in this JSON must come back unchanged on the server's order.
        api.payCreate(game, "{\"amount\":\"200\",\"goodsId\":\"cash_200\",\"currencyId\":1,\"mchOrderId\":\"m-1\"}", result);
        waitFor(() -> rechargeDialog() != null);
        Dialog dialog = rechargeDialog();
        RecyclerView ways = dialog.findViewById(R.id.recycler_view);
        RecyclerView fields = dialog.findViewById(R.id.info_recycler_view);
        // The stub serves two pay ways; the first is preselected and shows its two fields.
        waitFor(() -> ways.getChildCount() == 2);
        assertEquals(2, fields.getChildCount());                     // the first way (card) asks two fields

        // Choosing the second way swaps the field list to its single phone field, prefilled with
        // the "+1" prefix.
        ways.getChildAt(1).findViewById(R.id.item_layout).performClick();   // e-wallet
        waitFor(() -> fields.getChildCount() == 1);
        assertEquals("+1", ((EditText) fields.getChildAt(0).findViewById(R.id.pre_edit)).getText().toString());
        ((EditText) fields.getChildAt(0).findViewById(R.id.item_edit)).setText("5551234567");
        dialog.findViewById(R.id.withdrawal_bottom_submit).performClick();

        // peek waits without consuming the started activity, so getNextStartedActivity below still
        // finds it.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("wallet", order.get("transactionWay").getAsString());
        assertEquals("m-1", order.get("mchOrderId").getAsString());
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The opened URL is the server's pay page for the order it just created.
        assertEquals(server.url() + "/pay/page?orderId=" + order.get("orderId").getAsString(), view.getDataString());
        waitFor(() -> !dialog.isShowing());
        // Opening the pay URL closes the dialog but reports nothing to the listener.
        assertNull(result.value.get());
    }

    /** A field row of the pay-way dialog, recycled for another field, writes to that field only. */
    @Test
    public void payWayDialogFieldRowRecycledKeepsEachFieldsData() {
        // Each entry reads "prefix|value" for one field; a row reused for another field must not
        // carry the earlier field's text.
        assertEquals(List.of("|", "+44|7700900", "|5550001"), fillRecycledRow(fields -> new GameRechargeInfoDialogAdapter(game, fields)));
    }

    /**
     * No store answers under Robolectric, so the billing host refuses after the server made
     * the order; a purchase Play would report is then checked and shipped by the server for the
     * order it carries, also after a later flow.
     */
    @Test
    public void googlePlayPayIsRefusedByHostAndReportedPurchaseIsShipped() throws Exception {
        LoginDataGGSSUXXUBO login = guestLogin();
        PayResult result = new PayResult();
        api.pay("cash_100", "game-order-3", "{\"amount\":\"100\"}", result);
        // Robolectric has no Play store, so the billing connection fails with BILLING_UNAVAILABLE
        // after the server order was already made.
        assertEquals("error " + BillingClient.BillingResponseCode.BILLING_UNAVAILABLE + " Billing service unavailable on device.", result.await());
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("game-order-3", order.get("mchOrderId").getAsString());
        // Status 0 before shipping; the shipped answer later carries 1.
        assertEquals(0, order.get("status").getAsInt());

        String orderId = order.get("orderId").getAsString();
        // Cleared so await waits for the next answer instead of returning the old error.
        result.value.set(null);
        api.pay("cash_500", "game-order-5", "{\"amount\":\"500\"}", result); // a later flow; Play then reports the first order's purchase
        result.await();

        result.value.set(null);
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // A pending purchase (state 4) must not ship; the counts below show only the paid report
        // reached check and callback, once each.
        api.purchasesUpdatedListener.onPurchasesUpdated(ok, Collections.singletonList(purchase(orderId, 4)));   // pending
        api.purchasesUpdatedListener.onPurchasesUpdated(ok, Collections.singletonList(purchase(orderId, 0)));
        JsonObject shipped = JsonParser.parseString(result.await()).getAsJsonObject();
        // Lets any request still in flight finish before the balances and call counts are read.
        finishRequests();
        assertEquals(orderId, shipped.get("orderId").getAsString());
        assertEquals(1, shipped.get("status").getAsInt());
        // The credit is 100.00 in currency 1, and the cash_100 offer adds 100 × 0.1 = 10.00 in
        // currency 3.
        assertEquals(new BigDecimal("100.00"), server.balance(login.getUid(), 1));
        assertEquals(new BigDecimal("10.00"), server.balance(login.getUid(), 3));   // offer of cash_100
        assertEquals(1, server.calls().stream().filter("POST /account/google/check"::equals).count());
        assertEquals(1, server.calls().stream().filter("POST /account/google/callback"::equals).count());
    }

    /** Rule: a pay/create answer with pay params opens the pay URL; one with neither does nothing. */
    @Test
    public void payCreateOpensUrlForPayParamsAndDoesNothingForNeither() throws Exception {
        guestLogin();
        PayResult result = new PayResult();
        // A single way with an empty field list skips the dialog and opens the pay URL at once.
        server.setPayWays(JsonParser.parseString("[{\"ident\":\"voucher\",\"name\":\"Voucher\",\"dealInfoList\":[]}]").getAsJsonArray());
        api.payCreate(game, "{\"amount\":\"500\",\"currencyId\":1}", result);
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("voucher", order.get("transactionWay").getAsString());
        assertEquals(server.url() + "/pay/page?orderId=" + order.get("orderId").getAsString(), shadowOf(game).getNextStartedActivity().getDataString());
        assertNull(rechargeDialog());

        // With no pay ways the order is still created (two orders now), but no URL, dialog or
        // listener call follows.
        server.setPayWays(new JsonArray());
        api.payCreate(game, "{\"amount\":\"500\",\"currencyId\":1}", result);
        finishRequests();
        assertEquals(2, orders().size());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertNull(rechargeDialog());
        assertNull(result.value.get());
    }

    /** Rule: a required field, or a required prefix, that the server sends as null is asked for on submit. */
    @Test
    public void payDialogAsksForRequiredFieldsSentAsNull() throws Exception {
        guestLogin();
        // Holder has data null; Phone has preData null for its prefix; both must still be required
        // on submit.
        server.setPayWays(JsonParser.parseString("[{\"ident\":\"wallet\",\"name\":\"E-wallet\",\"dealInfoList\":["
                + "{\"names\":\"Holder\",\"oneParam\":\"holder\",\"types\":0,\"data\":null},"
                + "{\"names\":\"Phone\",\"oneParam\":\"phone\",\"types\":1,\"preType\":0,\"preData\":null}]}]").getAsJsonArray());
        api.payCreate(game, "{\"amount\":\"200\",\"currencyId\":1}", new PayResult());
        waitFor(() -> rechargeDialog() != null);
        RecyclerView fields = rechargeDialog().findViewById(R.id.info_recycler_view);
        View submit = rechargeDialog().findViewById(R.id.withdrawal_bottom_submit);
        waitFor(() -> fields.getChildCount() == 2);
        submit.performClick();
        // The toast ends with the name of the first missing field, so filling Holder moves the
        // message on to Phone.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("Holder"));
        ((EditText) fields.getChildAt(0).findViewById(R.id.item_edit)).setText("Ann");
        Thread.sleep(1000);   // the button takes one click a second
        submit.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("Phone"));
        // The dialog stays open while a required field is missing.
        assertTrue(rechargeDialog().isShowing());
    }

    /** Rule: a server error reaches payCreate's listener and the add-cash screen's error paths. */
    @Test
    public void serverErrorReachesPayCreateAndAddCashWithoutCrash() {
        // Logging out drops the token, so every pay request comes back with the stub's
        // login-invalid code.
        api.logOut();   // no token: the server refuses every pay call
        PayResult result = new PayResult();
        api.payCreate(game, "{\"amount\":\"100\",\"goodsId\":\"cash_100\",\"currencyId\":1}", result);
        assertEquals("error " + BackendStub.LOGIN_INVALID + " login invalid", result.await());

        Game theGame = new Game(AMOUNTS, "game-order-9");
        GameManager.getInstance().setGameCallBack(theGame);
        api.goAddCash(game, 1);
        AddCashActivity screen = nextScreen(game, AddCashActivity.class);
        Banner banner = screen.findViewById(R.id.banner);
        // A refused banner request hides the banner.
        waitFor(() -> banner.getVisibility() == View.GONE);         // banner request refused
        screen.findViewById(R.id.withdrawal_bottom).performClick();
        finishRequests();
        // The game was still asked for an order id, but the refused server order leaves no dialog
        // and no URL.
        assertNotNull(theGame.payCreateJson);
        assertNull(rechargeDialog());
        assertNull(shadowOf(game).getNextStartedActivity());
        // A refused balance request leaves the balance field empty, and the screen stays open.
        assertEquals("", text(screen, R.id.add_cash_amount));      // balance request refused
        assertFalse(screen.isFinishing());
    }

    /** Rule: without a token, pay and initiatePurchaseFlow send nothing and call no listener. */
    @Test
    public void withoutTokenPayAndPurchaseFlowDoNothing() {
        api.logOut();
        // Counting calls before and after proves neither method sent any request.
        int before = server.calls().size();
        PayResult result = new PayResult();
        api.pay("cash_100", "game-order-4", "{\"amount\":\"100\"}", result);
        api.initiatePurchaseFlow("cash_100", "G1", result);
        finishRequests();
        assertEquals(before, server.calls().size());
        assertNull(result.value.get());
    }

    /** The pay-way dialog shown last, or null. */
    static Dialog rechargeDialog() {
        Dialog found = null;
        // Keeps the last ReRechargeDialog in Robolectric's shown-dialog list, so null means none
        // was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ReRechargeDialog) {
                found = d;
            }
        }
        return found;
    }

    /** A purchase as Play reports it for the flow's order (purchaseState 0 paid, 4 pending). */
    Purchase purchase(String orderId, int purchaseState) throws Exception {
        JsonObject json = new JsonObject();
        json.addProperty("orderId", "GPA.3301-0000-0000-00001");
        json.addProperty("packageName", game.getPackageName());
        json.addProperty("productId", "cash_100");
        json.addProperty("purchaseTime", System.currentTimeMillis());
        json.addProperty("purchaseState", purchaseState);
        // The token differs per state, so the pending and paid reports are distinct purchases.
        json.addProperty("purchaseToken", "purchase-token-" + purchaseState);
        // The server order id rides here; the shipped answer carrying the same orderId shows the
        // SDK links the purchase through it.
        json.addProperty("obfuscatedAccountId", orderId);
        json.addProperty("acknowledged", false);
        return new Purchase(json.toString(), "signature");
    }

    /** The user's orders as the server lists them (pay/record), newest first. */
    JsonArray orders() throws Exception {
        // Reads pay/record over plain HTTP with the SDK's current token, so it shows the server's
        // orders regardless of the SDK's state.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/account/pay/record?count=50").openConnection();
        c.setRequestProperty("token", ReqGGSSUXXURetrofitClientFinal.getToken());
        try (InputStream in = c.getInputStream()) {
            JsonObject envelope = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // The list sits in the envelope's data.items.
            return envelope.getAsJsonObject("data").getAsJsonArray("items");
        }
    }
}
