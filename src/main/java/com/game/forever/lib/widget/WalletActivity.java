/*
 * Shows the wallet screen: a total balance, a list of per-currency accounts, and buttons that open
 * the record screen, the card game details screen or the add-cash flow. onCreate only binds views,
 * localized labels and click handlers. Data is loaded in onResume through queryAccountUser, so it
 * is fetched again every time the screen comes back into view. A successful query replaces
 * dataList, count and currencyId, publishes count to the GameRRS58RRXSAPI singleton, and calls
 * updateList to redraw on the UI thread. A failed query changes nothing, so the last shown values
 * remain.
 */
package com.game.forever.lib.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.GameRRS58RRXSAPI;
import com.game.forever.lib.R;
import com.game.forever.lib.base.GameAccountXXDATAUUCurrencyBo;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.listener.wallet.OnForeignQueryAccountLLTTUXUXUserListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.util.LanguageUtil;
import com.game.forever.lib.widget.adapter.SdkWalletAdapter;
import com.game.sdk.GameRRS58RRXSConfigure;

import java.math.BigDecimal;
import java.util.ArrayList;

public class WalletActivity extends Activity {

    /**
     * Replaced as a whole by each successful query rather than edited in place. updateList then
     * hands the new list to the adapter.
     */
    private ArrayList<GameAccountXXDATAUUCurrencyBo> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SdkWalletAdapter sdkWalletAdapter;
    private LinearLayoutManager linearLayoutManager;
    private TextView totalBalanceValue;
    /**
     * Total balance from the latest successful query. Only the query callback assigns it.
     */
    private BigDecimal count;
    private LinearLayout cashAccount;
    private RelativeLayout walletBtn;
    /**
     * Stays 0 until the first successful query. A tap on add-cash before then passes 0 to
     * goAddCash.
     */
    private int currencyId = 0;

    private TextView total_balance_text;
    private TextView wallet_cash_account_tips;
    private TextView wallet_flow_details_tips;
    private TextView wallet_card_game_details_tips;

    private RelativeLayout flowDetailsLayout;
    private RelativeLayout walletCardGameDetails;

    private TextView walletTitle;
    private TextView walletAddCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_wallet_rds5t_laayout_layout);

        cashAccount = findViewById(R.id.cash_account);
        walletTitle = findViewById(R.id.wallet_title);
        walletTitle.setText("" + LanguageUtil.getString(WalletActivity.this, R.string.rddkk_ssstring_game_wallet_title_end));
        recyclerView = findViewById(R.id.recycler_view);
        sdkWalletAdapter = new SdkWalletAdapter(WalletActivity.this, dataList);
        linearLayoutManager = new LinearLayoutManager(WalletActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(sdkWalletAdapter);
        // Kept hidden until updateList receives a non-empty account list.
        cashAccount.setVisibility(View.GONE);

        total_balance_text = findViewById(R.id.total_balance_text);
        total_balance_text.setText("" + LanguageUtil.getString(WalletActivity.this, R.string.rddkk_ssstring_game_total_balance_end));
        wallet_cash_account_tips = findViewById(R.id.wallet_cash_account_tips);
        wallet_cash_account_tips.setText("" + LanguageUtil.getString(WalletActivity.this, R.string.rddkk_ssstring_game_wallet_cash_account_end));
        wallet_card_game_details_tips = findViewById(R.id.wallet_card_game_details_tips);
        wallet_card_game_details_tips.setText("" + LanguageUtil.getString(WalletActivity.this, R.string.rddkk_ssstring_game_wallet_card_game_details_end));
        wallet_flow_details_tips = findViewById(R.id.wallet_flow_details_tips);
        wallet_flow_details_tips.setText("" + LanguageUtil.getString(WalletActivity.this, R.string.rddkk_ssstring_game_wallet_flow_details_end));
        totalBalanceValue = findViewById(R.id.total_balance_value);
        walletBtn = findViewById(R.id.wallet_btn_1);
        walletBtn.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                WalletActivity.this.finish();
            }
        });
        flowDetailsLayout = findViewById(R.id.flow_details_layout);
        flowDetailsLayout.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(WalletActivity.this, RecordActivity.class);
                startActivity(intent);
            }
        });
        walletAddCash = findViewById(R.id.wallet_add_cash);
        walletAddCash.setText("" + LanguageUtil.getString(WalletActivity.this, R.string.rddkk_ssstring_game_wallet_add_cash_end));
        walletAddCash.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                GameRRS58RRXSAPI.getInstance().goAddCash(WalletActivity.this, currencyId);
            }
        });

        // Forces the add-cash button visible only in test configuration. Otherwise it keeps the
        // visibility given by the layout.
        if (GameRRS58RRXSConfigure.isTest) {
            walletAddCash.setVisibility(View.VISIBLE);
        }

        walletCardGameDetails = findViewById(R.id.wallet_card_game_details);
        walletCardGameDetails.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(WalletActivity.this, CardGameDetailsActivity.class);
                startActivity(intent);
            }
        });

        // Same rule as add-cash: the card game details entry is forced visible only when isTest is
        // set.
        if (GameRRS58RRXSConfigure.isTest) {
            walletCardGameDetails.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Asks the server for the user's accounts. Only the success callback changes state; onError is
     * empty, so a failed request leaves the list, total and currencyId as they were.
     */
    public void queryAccountUser() {
        ReqGGSSUXXURetrofitClient.getInstance().queryAccountUser(WalletActivity.this, new OnForeignQueryAccountLLTTUXUXUserListener() {
            @Override
            public void onSuccess(ArrayList<GameAccountXXDATAUUCurrencyBo> list, BigDecimal count, int currencyId) {
                // dataList and count are assigned before updateList because the Runnable it posts
                // reads both fields when it runs.
                dataList = list;
                WalletActivity.this.count = count;
                updateList();
                GameRRS58RRXSAPI.getInstance().setCount(count);
                WalletActivity.this.currencyId = currencyId;
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so balances are fresh after returning from RecordActivity or
        // the add-cash flow.
        queryAccountUser();
    }


    /**
     * Redraws through runOnUiThread, because the query callback may arrive off the main thread;
     * runOnUiThread runs the Runnable at once if already on it. An empty list hides the cash
     * account section. The total is the currency mark followed by count: if getMark() returned "$"
     * and count were 12.50, the text would be "$12.50", since BigDecimal keeps its scale.
     */
    public void updateList() {
        WalletActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkWalletAdapter.setBaseDataList(dataList);
                if (dataList.size() <= 0) {
                    cashAccount.setVisibility(View.GONE);
                } else {
                    cashAccount.setVisibility(View.VISIBLE);
                }
                totalBalanceValue.setText(ReqGGSSUXXURetrofitClientFinal.getMark() + String.valueOf(count));
            }
        });
    }
}
