/*
 * Drives the wallet, record, card-game details and bonus screens of the SDK through Robolectric
 * against the BackendStub server that SdkTestBase starts. Each test first seeds the server with
 * credits per currency id, recharge orders, an approved KYC or finished withdrawals, using the
 * server's own methods or the SDK's Retrofit client. It then builds a screen and waits with
 * waitFor until the lists or texts show the data. Finally it taps views to check navigation,
 * filtering, paging and error paths. Private helpers turn listener callbacks into polled
 * AtomicReferences and swap the static token of ReqGGSSUXXURetrofitClientFinal to make the server
 * refuse requests.
 */
package com.game.forever.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.base.PayDataPo;
import com.game.forever.lib.listener.kys.OnForeignPostKYCListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.widget.AddCashActivity;
import com.game.forever.lib.widget.BonusActivity;
import com.game.forever.lib.widget.CardGameDetailsActivity;
import com.game.forever.lib.widget.NonAgentWithdrawalActivity;
import com.game.forever.lib.widget.RecordActivity;
import com.game.forever.lib.widget.WalletActivity;
import com.game.forever.lib.widget.adapter.RecordGameAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Wallet, record, card-game details and bonus screens against the backend stand-in. */
public class WalletScreensTest extends SdkTestBase {

    /**
     * Shared singleton client: order, verifyKyc and withdraw call it directly, so the server holds
     * the records before any screen is built.
     */
    private final ReqGGSSUXXURetrofitClient client = ReqGGSSUXXURetrofitClient.getInstance();

    // ------------------------------------------------------------------ screens

    @Test
    public void walletLinksOpenRecordsCardGameDetailsAndAddCash() {
        // The uid comes from a fresh guest login, whose token the later screen requests carry.
        // goWallet leaves a started intent on game, which nextScreen turns into a running
        // WalletActivity.
        api.goWallet(game, "" + guestLogin().getUid());
        WalletActivity wallet = nextScreen(game, WalletActivity.class);
        // An empty total means the account query has not answered yet, so this waits for the
        // answer before any link is tapped.
        waitFor(() -> totalOf(wallet).length() > 0);

        // Each click is checked at once by nextScreen, which takes the started intent off the
        // list, so each of the three asserts sees its own intent in order.
        wallet.findViewById(R.id.flow_details_layout).performClick();
        nextScreen(wallet, RecordActivity.class);
        wallet.findViewById(R.id.wallet_card_game_details).performClick();
        nextScreen(wallet, CardGameDetailsActivity.class);
        wallet.findViewById(R.id.wallet_add_cash).performClick();
        nextScreen(wallet, AddCashActivity.class);
        // Lets the requests sent by the three newly built screens end, and runs what they posted,
        // before the @After step stops the server.
        finishRequests();
    }

    /**
     * Three account rows are expected, one per credited currency id. Only one row may show its
     * withdraw button, and tapping it must start the withdrawal screen with currencyID 2.
     */
    @Test
    @Config(qualifiers = "h1000dp") // tall enough for all three account rows
    public void walletWithdrawButtonOnlyOnWithdrawableAccountOpensWithdrawalWithItsCurrency() {
        int uid = guestLogin().getUid();
        // KYC is stored and approved before the wallet opens, because the withdrawal route
        // asserted at the end needs that status.
        verifyKyc(uid);
        api.goWallet(game, "" + uid);
        WalletActivity wallet = nextScreen(game, WalletActivity.class);
        RecyclerView accounts = wallet.findViewById(R.id.recycler_view);
        // getChildCount counts only rows that are laid out, which is why the test asks for a tall
        // screen. Three children mean every account row is bound.
        waitFor(() -> accounts.getChildCount() == 3);

        List<View> buttons = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View row = accounts.getChildAt(i);
            // Visibility, not presence, marks a withdrawable row: every row holds the button view,
            // but it is shown only on the account named Winnings.
            if (row.findViewById(R.id.item_withdraw).getVisibility() == View.VISIBLE) {
                buttons.add(row.findViewById(R.id.item_withdraw));
                assertEquals("Winnings", text(row, R.id.item_name));
            }
        }
        assertEquals(1, buttons.size());
        buttons.get(0).performClick();
        // The screen starts after work the tap sets off asynchronously. Peek polls without
        // consuming the intent, and get then takes it.
        waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Intent withdrawal = shadowOf(wallet).getNextStartedActivity();
        assertEquals(NonAgentWithdrawalActivity.class.getName(), withdrawal.getComponent().getClassName());
        // The extra key here is currencyID, spelled with a capital D, unlike the currencyId extra
        // that add cash sets in another test.
        assertEquals(2, withdrawal.getIntExtra("currencyID", 0));
    }

    /**
     * Creates 21 recharges and 11 withdrawals, so that each tab's first page (20 and 10 rows)
     * leaves exactly one row for page 2.
     */
    @Test
    public void recordScreenPagesAndRefreshesRechargesAndWithdrawals() {
        int uid = guestLogin().getUid();
        List<String> orders = new ArrayList<>();
        // Order i has amount i, so the last one, amount 21, sits at index 20 and is recognisable
        // by its amount.
        for (int i = 1; i <= 21; i++) {
            orders.add(order(i));
        }
        // Only the order for 21 is paid, and its row later shows 0.00 before and 21.00 after. The
        // first page still counts 20 of the 21 orders, so unpaid orders are listed too.
        assertTrue(server.completePayment(orders.get(20)));
        verifyKyc(uid);
        // A credit of 20 on currency 2 funds the eleven withdrawals of 1 each.
        server.credit(uid, 2, new BigDecimal("20"), "win");
        List<String> withdrawals = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            withdrawals.add(withdraw("W" + i));
        }

        // Built directly rather than through an API call; its requests carry the client token left
        // by guestLogin.
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView recharges = listOf(record, R.id.recharge_fragment);
        RecyclerView withdrawn = listOf(record, R.id.withdrawal_fragment);
        // Both tab fragments load at setup, not on first display, so both counts are awaited
        // before the withdrawal tab is ever shown.
        waitFor(() -> recharges.getAdapter().getItemCount() == 20 && withdrawn.getAdapter().getItemCount() == 10);
        // Position 0 holds the newest record: the 21st order created, at index 20 of orders.
        View newest = recharges.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(orders.get(20), text(newest, R.id.withdrawal_id_value));
        // Both values are formatted with two decimals. A before value of 0.00 shows that no other
        // recharge credited the account first.
        assertEquals("0.00|21.00", text(newest, R.id.before_value) + "|" + text(newest, R.id.after_value));
        // The recharge tab starts visible and the withdrawal tab hidden; the withdrawal click
        // below swaps them.
        assertFalse(fragment(record, R.id.recharge_fragment).isHidden());
        assertTrue(fragment(record, R.id.withdrawal_fragment).isHidden());

        // load more asks page 2 and appends it, also after a load-more that failed; pull to
        // refresh reloads page 1 only
        failedLoadMore(record, R.id.recharge_fragment);
        // Page 2 of the recharges holds the one remaining record, the oldest order (amount 1),
        // appended at index 20.
        refreshLayout(record, R.id.recharge_fragment).autoLoadmore();
        waitFor(() -> recharges.getAdapter().getItemCount() == 21);
        assertEquals(orders.get(0), ((RecordGameAdapter) recharges.getAdapter())
                .getBaseDataList().get(20).getOrderId());
        // Advances the main looper by two seconds so the load-more that just finished is closed
        // before the refresh starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refreshLayout(record, R.id.recharge_fragment).autoRefresh();
        // Refresh asks for page 1 again and replaces the list, so the count falls from 21 back to
        // 20.
        waitFor(() -> recharges.getAdapter().getItemCount() == 20);

        // The tab click swaps the hidden states, and idle runs the fragment transaction that the
        // click posts.
        record.findViewById(R.id.withdrawal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(record, R.id.recharge_fragment).isHidden());
        assertFalse(fragment(record, R.id.withdrawal_fragment).isHidden());
        // The newest withdrawal, W11, leads its list just as the newest recharge led the other.
        assertEquals(withdrawals.get(10), text(withdrawn.findViewHolderForAdapterPosition(0).itemView, R.id.withdrawal_id_value));
        // The same paging applies on the withdrawal tab with page size 10. The refused load-more
        // must not spoil the next one, which appends W1 as row 11, and refresh then drops the list
        // back to 10.
        failedLoadMore(record, R.id.withdrawal_fragment);
        refreshLayout(record, R.id.withdrawal_fragment).autoLoadmore();
        waitFor(() -> withdrawn.getAdapter().getItemCount() == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refreshLayout(record, R.id.withdrawal_fragment).autoRefresh();
        waitFor(() -> withdrawn.getAdapter().getItemCount() == 10);
    }

    /** The record requests that answer after the screen is gone find their tabs detached and draw nothing. */
    @Test
    public void recordScreenLeftBeforeItsRequestsAnswerDoesNotCrash() {
        // The guest login gives the screen's requests a valid token, so their answers carry
        // records to draw.
        guestLogin();
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        // Exceptions thrown on request threads would not fail the test by themselves, so a default
        // handler collects them. The previous handler is restored in finally, so later tests keep
        // their own.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            synchronized (server) {   // the stand-in answers only once the screen is gone
                // Within the one locked block the screen is created, sends its requests, and runs
                // through pause, stop and destroy.
                Robolectric.buildActivity(RecordActivity.class).setup().pause().stop().destroy();
            }
            // After the lock is released the answers arrive. finishRequests waits for the SDK
            // threads and runs what they posted to the main looper.
            finishRequests();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing the list as text puts any collected throwable into the failure message.
        assertEquals("[]", crashes.toString());
    }

    /**
     * Three credits give the player three records: two on currency 2 (one positive, one negative)
     * and one on currency 3.
     */
    @Test
    public void cardGameDetailsFiltersRecordsByResultAndDay() {
        int uid = guestLogin().getUid();
        server.credit(uid, 2, new BigDecimal("12.50"), "won table 1");
        server.credit(uid, 2, new BigDecimal("-2"), "lost table 2");
        server.credit(uid, 3, new BigDecimal("3"), "daily bonus");

        CardGameDetailsActivity details = Robolectric.buildActivity(CardGameDetailsActivity.class).setup().get();
        RecyclerView list = details.findViewById(R.id.bonus_recycler_view);
        // The list shows the newest record first, so the last credit, daily bonus, is at position
        // 0.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("daily bonus", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.item_name));
        // Lets the first load's threads end, so the item count awaited next comes from the
        // filter's own request.
        finishRequests();

        // Win keeps the two positive records, 12.50 and 3, and drops the -2.
        pick(details.findViewById(R.id.incrense_layout), "Win");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Win", text(details, R.id.incrense_value));

        // Every record was credited today, so yesterday (day(-1)) together with Win leaves none,
        // and the empty view appears.
        pick(details.findViewById(R.id.time_show_layout), day(-1));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(day(-1), text(details, R.id.time));
        assertEquals(View.VISIBLE, details.findViewById(R.id.recycler_no_data).getVisibility());
    }

    /**
     * Uses the same three records as the card-game test; here each row splits its amount into a
     * bonus column and a cash column.
     */
    @Test
    public void bonusScreenFiltersRecordsByResultAndDay() {
        int uid = guestLogin().getUid();
        server.credit(uid, 2, new BigDecimal("12.50"), "won table 1");
        server.credit(uid, 2, new BigDecimal("-2"), "lost table 2");
        server.credit(uid, 3, new BigDecimal("3"), "daily bonus");

        BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class).setup().get();
        RecyclerView list = bonus.findViewById(R.id.bonus_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("daily bonus", text(first, R.id.item_name));
        // The credit of 3 on currency 3 appears in the bonus column as 3.00, while the cash column
        // shows a bare 0 without decimals.
        assertEquals("3.00", text(first, R.id.item_bonus_amount_value));
        assertEquals("0", text(first, R.id.item_cash_amount_value));

        // Lost keeps the single negative record, -2 on lost table 2. The label is checked before
        // the reload is awaited, so it is set at once on the tap.
        pick(bonus.findViewById(R.id.incrense_layout), "Lost");
        assertEquals("Lost", text(bonus, R.id.incrense_value));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("lost table 2", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.item_name));

        // The day filter combines with Lost; yesterday holds no records, so the list empties and
        // the empty view shows.
        pick(bonus.findViewById(R.id.time_show_layout), day(-1));
        assertEquals(day(-1), text(bonus, R.id.time));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, bonus.findViewById(R.id.recycler_no_data).getVisibility());
    }

    // ------------------------------------------------------------------ rules

    /** queryAccountUser: the total is the sum of the accounts, re-read on resume; add cash gets the recharge account. */
    @Test
    public void walletTotalSumsAccountsOnEachResumeAndAddCashGetsRechargeCurrency() {
        // Balances of 0.10, 0.20 and 7 on currencies 1, 2 and 3 must add to exactly $7.30, so a
        // dropped account or a rounding slip changes the text.
        int uid = guestLogin().getUid();
        server.credit(uid, 1, new BigDecimal("0.10"), "deposit");
        server.credit(uid, 2, new BigDecimal("0.20"), "win");
        server.credit(uid, 3, new BigDecimal("7"), "bonus");
        api.goWallet(game, "" + uid);
        // The controller is kept so that the same Activity can be paused and resumed later in the
        // test.
        ActivityController<WalletActivity> controller =
                Robolectric.buildActivity(WalletActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        WalletActivity wallet = controller.get();
        waitFor(() -> totalOf(wallet).length() > 0);
        assertEquals("$7.30", totalOf(wallet));

        wallet.findViewById(R.id.wallet_add_cash).performClick();
        // Add cash hands the next screen currencyId 1, the currency that the first credit went to.
        assertEquals(1, shadowOf(wallet).getNextStartedActivity().getIntExtra("currencyId", 0));

        // Taking back the 0.20 changes only the server balance. The open screen must re-read it on
        // resume to show 7.30 - 0.20 = 7.10.
        server.credit(uid, 2, new BigDecimal("-0.20"), "lost");
        controller.pause().resume();
        waitFor(() -> totalOf(wallet).equals("$7.10"));
    }

    /** Without a valid token the stand-in answers 10003; every screen takes its error path and stays empty. */
    @Test
    public void screensStayEmptyWhenServerRefuses() {
        // The token is emptied before any screen is built, so every request the four screens send
        // is refused.
        ReqGGSSUXXURetrofitClientFinal.setToken("");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        CardGameDetailsActivity details = Robolectric.buildActivity(CardGameDetailsActivity.class).setup().get();
        BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class).setup().get();
        // Waits until the requests of all four screens have answered and their error callbacks
        // have run on the main looper.
        finishRequests();

        // The call log proves each screen did send its request, so the empty views come from the
        // error path rather than from no request at all.
        List<String> calls = server.calls();
        assertTrue(calls.toString(), calls.contains("GET /currency/account/queryUser"));
        assertTrue(calls.toString(), calls.contains("POST /account/pay/record"));
        assertTrue(calls.toString(), calls.contains("POST /proxy/withdrawal/listWithdrawalHistory"));
        // Exactly two userCurrency calls are expected across the four screens.
        assertEquals(calls.toString(), 2, calls.stream().filter("POST /currency/account/userCurrency"::equals).count());

        // On refusal the wallet keeps an empty total and hides the cash account view.
        assertEquals("", totalOf(wallet));
        assertEquals(View.GONE, wallet.findViewById(R.id.cash_account).getVisibility());
        // Both record tabs must show zero rows with their empty view visible.
        for (int id : new int[]{R.id.recharge_fragment, R.id.withdrawal_fragment}) {
            assertEquals(0, listOf(record, id).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, fragment(record, id).getView().findViewById(R.id.recycler_no_data).getVisibility());
        }
        // The details and bonus screens share these view ids; neither may finish on the error.
        for (Activity screen : new Activity[]{details, bonus}) {
            assertEquals(0, ((RecyclerView) screen.findViewById(R.id.bonus_recycler_view)).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.recycler_no_data).getVisibility());
            assertFalse(screen.isFinishing());
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Calls the client and answers what its listener got; fails on an error. */
    private static String post(Consumer<OnForeignPostKYCListener> call) {
        // Two references hold the result and the error, because the listener may run on another
        // thread; waitFor polls for either one.
        AtomicReference<String> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        call.accept(new OnForeignPostKYCListener() {
            @Override
            public void onError(int code, String msg) {
                error.set(code + " " + msg);
            }

            @Override
            public void onSuccess(String data) {
                result.set(data);
            }
        });
        // waitFor also runs the main looper, in case the listener is called there.
        waitFor(() -> result.get() != null || error.get() != null);
        // If the call failed, assertNull prints the code and message as the unexpected value.
        assertNull(error.get());
        return result.get();
    }

    /** A recharge order of the given amount; answers its orderId. */
    private String order(int amount) {
        // Currency id 1 with the whole-number amount; the answer is raw JSON with orderId at its
        // top level.
        PayDataPo po = new PayDataPo();
        po.setCurrencyId(1);
        po.setAmount(new BigDecimal(amount));
        String answer = post(l -> client.payCreate(game, po, l));
        return JsonParser.parseString(answer).getAsJsonObject().get("orderId").getAsString();
    }

    private void verifyKyc(int uid) {
        // Each KYC field gets a placeholder value built from its key, e.g. idNum-value. The info
        // object is then sent as a JSON string inside body, not as a nested object.
        JsonObject info = new JsonObject();
        for (String key : new String[]{"name", "idNum", "birthday", "region", "idType", "idPhoto"}) {
            info.addProperty(key, key + "-value");
        }
        JsonObject body = new JsonObject();
        body.addProperty("info", info.toString());
        // idNum is also given at the top level of the body, beside the one inside info.
        body.addProperty("idNum", "AB123456");
        post(l -> client.kycInfoStore(game, body.toString(), l));
        // The server approves the stored KYC for the uid, and the assert requires it to report
        // success.
        assertTrue(server.approveKyc(uid));
    }

    /** A withdrawal of 1 from the winnings, finished successfully so that the next may start. */
    private String withdraw(String gameOrderNum) {
        // Withdraws from currency 2 under the given order number: an amount of 1 given both as
        // text and as BigDecimal, the ewallet way, and user info with a wallet phone.
        post(l -> client.withdrawCreate(game, 2, gameOrderNum, "1", "{\"walletPhone\":\"+15550001\"}", BigDecimal.ONE, 1, "ewallet", l));
        // true finishes the withdrawal as a success; the assert requires the server to find the
        // order number.
        assertTrue(server.finishWithdrawal(gameOrderNum, true));
        return gameOrderNum;
    }

    /** Opens a filter popup through its anchor and taps the entry with the given text. */
    private static void pick(View anchor, String entry) {
        // The popup is read from the application shadow as the latest one shown, and it must be
        // open after the anchor tap.
        anchor.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Idling lays out the popup's list, so its row views exist before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView entries = popup.getContentView().findViewById(R.id.recycler_view);
        // Only rows that are laid out are searched, so an entry beyond the visible ones ends in
        // the fail below.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (entry.equals(text(entries.getChildAt(i), R.id.item_name))) {
                entries.getChildAt(i).performClick();
                // Tapping an entry must also dismiss the popup.
                assertFalse(popup.isShowing());
                return;
            }
        }
        fail("no entry " + entry + " among " + entries.getChildCount());
    }

    /**
     * Local date in the yyyy-MM-dd form the screens display; offset -1 gives yesterday's date.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static String totalOf(WalletActivity wallet) {
        return text(wallet, R.id.total_balance_value);
    }

    /**
     * The tabs are android.app.Fragment, so they come from the framework FragmentManager, looked
     * up by container id.
     */
    private static Fragment fragment(RecordActivity record, int id) {
        return record.getFragmentManager().findFragmentById(id);
    }

    private static RecyclerView listOf(RecordActivity record, int id) {
        return fragment(record, id).getView().findViewById(R.id.recycler_view);
    }

    /**
     * The tab's SmartRefreshLayout, whose autoLoadmore and autoRefresh drive paging without
     * gestures.
     */
    private static SmartRefreshLayout refreshLayout(RecordActivity record, int id) {
        return fragment(record, id).getView().findViewById(R.id.refreshLayout);
    }

    /** A load-more on the tab that the server refuses (no token), answered and closed. */
    private static void failedLoadMore(RecordActivity record, int id) {
        // The current token is saved and restored afterwards, so only this one load-more is
        // refused.
        String token = ReqGGSSUXXURetrofitClientFinal.getToken();
        ReqGGSSUXXURetrofitClientFinal.setToken("");
        refreshLayout(record, id).autoLoadmore();
        // Waits for the refused request, then advances two seconds of looper time so the load-more
        // is closed before the token comes back.
        finishRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ReqGGSSUXXURetrofitClientFinal.setToken(token);
    }
}
