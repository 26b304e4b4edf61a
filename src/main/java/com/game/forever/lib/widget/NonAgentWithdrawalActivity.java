/*
 * Runs the withdrawal screen. onCreate binds localized labels, the buttons and a three-column grid
 * of amount options. Each onResume fires three requests: the amount options, a tips text, and the
 * account balances. Their callbacks may finish in any order and post their view updates through
 * runOnUiThread. The record button opens WithdrawInfoActivity with the balance, the option
 * selected in the adapter and currencyID. The fields withdrawalAmount and amountEnEndList are
 * written by these callbacks and read later on click or refresh. Error callbacks leave the screen
 * unchanged.
 */
package com.game.forever.lib.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.GameRRS58RRXSAPI;
import com.game.forever.lib.R;
import com.game.forever.lib.base.AmountEnEnd;
import com.game.forever.lib.base.GameAccountXXDATAUUCurrencyBo;
import com.game.forever.lib.listener.OnForeignAddCashAmountListener;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.listener.wallet.OnForeignQueryAccountLLTTUXUXUserListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.retrofit.model.bo.TemDataBO;
import com.game.forever.lib.retrofit.model.bo.TipsDataBo;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;
import com.game.forever.lib.widget.adapter.SdkWithdrawlAdapter;
import com.game.forever.lib.widget.dialog.ResTipsDialog;
import com.game.sdk.GameRRS58RRXSConfigure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NonAgentWithdrawalActivity extends Activity {

    private TextView title;
    private ImageView help;
    private RelativeLayout close_layout;

    private TextView total_balance_text;
    private TextView total_balance;
    private TextView record_withdrawal_text;
    private TextView withdrawal_bottom;
    private TextView wallet_add_cash;
    private TextView withdrawal_history;
    private RecyclerView recycler_view;
    private SdkWithdrawlAdapter sdkWithdrawlAdapter;
    private TextView deposit_cash;
    private TextView deposit_cash_value;
    private TextView winnings_cash;
    private TextView withdrawale_balance;
    private TextView withdrawale_balance_value;
    private TextView withdrawale_amount;
    private TextView withdrawale_amount_value;
    private TextView winnings_cash_value;
    private TextView withdrawale_tips;

    /**
     * Set from the last account entry whose withdraw flag is 1. It stays null until
     * queryAccountUser succeeds, and is then shown in the balance fields and sent as the amount
     * extra.
     */
    private String withdrawalAmount;

    /**
     * Number of grid columns for the amount options.
     */
    int spanCount = 3;

    /**
     * Starts empty for the adapter and is replaced by the list parsed in queryPayAmount.
     */
    private List<AmountEnEnd> amountEnEndList = new ArrayList<>();

    /**
     * Read from the launching intent, with 0 when absent, and forwarded unchanged to
     * WithdrawInfoActivity.
     */
    private int currencyID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_non_agent_rds5t_laayout_withdrawal_layout);

        title = findViewById(R.id.title);
        title.setText(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_title_withdrawal_end)+"");
        currencyID = getIntent().getIntExtra("currencyID",0);

        withdrawal_bottom = findViewById(R.id.withdrawal_bottom);
        withdrawal_bottom.setText(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_record_withdrawal_end)+"");
        // Extras are added only when their value exists, so WithdrawInfoActivity sees them as
        // missing rather than null. The selected option is read from the adapter at click time,
        // not cached.
        withdrawal_bottom.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent(NonAgentWithdrawalActivity.this, WithdrawInfoActivity.class);
                if(withdrawalAmount != null){
                    intent.putExtra("amount", withdrawalAmount);
                }
                AmountEnEnd amountEnEnd = sdkWithdrawlAdapter.getSelectData();
                if(amountEnEnd != null && amountEnEnd.getAmount() != null){
                    intent.putExtra("withdrawalAmount", amountEnEnd.getAmount().toString());
                }
                if(amountEnEnd != null && amountEnEnd.getItemId() != null){
                    intent.putExtra("withdrawalId", amountEnEnd.getItemId().toString());
                }
                // Tells WithdrawInfoActivity that this request comes from the non-agent withdrawal
                // path.
                intent.putExtra("withdrawalWay", ReqGGSSUXXURetrofitClientFinal.NoAgentWithdrawal);
                intent.putExtra("currencyID", currencyID);
                startActivity(intent);
            }
        });
        total_balance_text = findViewById(R.id.total_balance_text);
        record_withdrawal_text = findViewById(R.id.record_withdrawal_text);
        // findViewById returns null when the layout has no view with this id, so the text is set
        // only when the view is present.
        if(record_withdrawal_text != null){
            record_withdrawal_text.setText(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_record_withdrawal_end)+"");
        }
        total_balance = findViewById(R.id.total_balance);
        total_balance.setText(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_total_balance_end)+"");
        help = findViewById(R.id.help);

        help.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                new ResTipsDialog(NonAgentWithdrawalActivity.this,ReqGGSSUXXURetrofitClientFinal.WithdrawalTips).show();
            }
        });

        close_layout =  findViewById(R.id.close_layout);
        close_layout.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                NonAgentWithdrawalActivity.this.finish();
            }
        });


        wallet_add_cash = findViewById(R.id.wallet_add_cash);
        wallet_add_cash.setText(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_wallet_add_cash_end)+"");
        // Shown only in test configuration; otherwise it keeps whatever visibility the layout
        // gives it.
        if (GameRRS58RRXSConfigure.isTest) {
            wallet_add_cash.setVisibility(View.VISIBLE);
        }
        withdrawal_history = findViewById(R.id.withdrawal_history);
        withdrawal_history.setText(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_withdrawal_history_end)+"");

        wallet_add_cash.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent(NonAgentWithdrawalActivity.this, AddCashActivity.class);
                startActivity(intent);
            }
        });

        deposit_cash = findViewById(R.id.deposit_cash);
        deposit_cash_value = findViewById(R.id.deposit_cash_value);
        deposit_cash.setText(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_deposit_cash_end)+"");

        winnings_cash  = findViewById(R.id.winnings_cash);
        winnings_cash_value = findViewById(R.id.winnings_cash_value);
        winnings_cash.setText(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_winnings_cash_end)+"");

        withdrawale_balance = findViewById(R.id.withdrawale_balance);
        withdrawale_balance.setText(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_withdrawale_balance_end)+"");
        withdrawale_balance_value = findViewById(R.id.withdrawale_balance_value);
        withdrawale_amount = findViewById(R.id.withdrawale_amount);
        withdrawale_amount.setText(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_withdrawale_amount_end)+"");
        withdrawale_amount_value = findViewById(R.id.withdrawale_amount_value);
        withdrawale_tips = findViewById(R.id.withdrawale_tips);

        recycler_view = findViewById(R.id.recycler_view);
        sdkWithdrawlAdapter = new SdkWithdrawlAdapter(this, amountEnEndList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        // Every position takes one span, so each row holds up to spanCount (3) options, and a list
        // of 7 fills three rows as 3, 3 and 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(sdkWithdrawlAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the queries here, not in onCreate, refreshes options, tips and balances each
        // time the user returns from WithdrawInfoActivity or AddCashActivity.
        queryPayAmount();
        queryTips();
        queryAccountUser();
    }

    public void queryAccountUser() {
        ReqGGSSUXXURetrofitClient.getInstance().queryAccountUser(this, new OnForeignQueryAccountLLTTUXUXUserListener() {
                    @Override
                    public void onSuccess(ArrayList<GameAccountXXDATAUUCurrencyBo> currencyBoList, java.math.BigDecimal count, int bonus) {
                        // The total is stored in GameRRS58RRXSAPI as well as being shown here.
                        GameRRS58RRXSAPI.getInstance().setCount(count);
                        BigDecimal recharge = null;
                        // Entries are split by the withdraw flag, and the last entry of each kind
                        // wins. For example, [withdraw 0 with 50, withdraw 1 with 20] gives
                        // recharge 50 and withdrawalAmount "20".
                        for(int i=0; i<currencyBoList.size(); i++){
                            GameAccountXXDATAUUCurrencyBo currencyBo = currencyBoList.get(i);
                            if(currencyBo.getWithdraw() == 1){
                                withdrawalAmount = currencyBo.getCurrency().toString();
                            }else{
                                recharge = currencyBo.getCurrency();
                            }
                        }
                        // Copied into an effectively final local so the Runnable can capture it.
                        BigDecimal finalRecharge = recharge;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                total_balance_text.setText(ReqGGSSUXXURetrofitClientFinal.getMark() + String.valueOf(count));
                                // The deposit and winnings fields are updated only when a
                                // non-withdraw entry was found; the withdrawable field is always
                                // updated.
                                if(finalRecharge != null){
                                    deposit_cash_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark() + String.valueOf(finalRecharge));
                                    // The winnings field shows the same withdrawable value as the
                                    // balance field below.
                                    winnings_cash_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark() + withdrawalAmount);
                                }
                                withdrawale_balance_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark() + withdrawalAmount);
                            }
                        });
                    }

                    // On failure, the balance fields keep their earlier text.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                }
        );
    }

    public void queryTips() {
        // Fetches the custom config stored under the WithdrawalAmountTips key. Only the first
        // TipsDataBo in the parsed list is shown, and an empty or unparsed reply leaves the tips
        // text unchanged.
        ReqGGSSUXXURetrofitClient.getInstance().configCustomConfig(this, ReqGGSSUXXURetrofitClientFinal.WithdrawalAmountTips, new OnForeignAddCashAmountListener() {
            @Override
            public void onSuccess(String sass) {
                Gson gson = new Gson();
                // The TypeToken subclass keeps the generic type TemDataBO<TipsDataBo> for Gson,
                // which a plain class literal would lose.
                TemDataBO<TipsDataBo> temDataBO = gson.fromJson(sass, new TypeToken<TemDataBO<TipsDataBo>>() {
                }.getType());
                if(temDataBO != null){
                    List<TipsDataBo> tipsDataBos = temDataBO.getTemDatas();
                    if(tipsDataBos != null && tipsDataBos.size() > 0){
                        TipsDataBo tipsDataBo = tipsDataBos.get(0);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The tips text goes through AppInfoUtils.replaceSeparator before
                                // it is displayed.
                                withdrawale_tips.setText(AppInfoUtils.replaceSeparator(tipsDataBo.getTips())+"");
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    public void queryPayAmount() {
        // Fetches the amount options under the WithdrawalAmount config key. updateView is called
        // even when parsing yields no list, in which case the previous list is shown again.
        ReqGGSSUXXURetrofitClient.getInstance().configCustomConfig(this, ReqGGSSUXXURetrofitClientFinal.WithdrawalAmount,new OnForeignAddCashAmountListener() {
            @Override
            public void onSuccess(String sass) {
                Gson gson = new Gson();
                TemDataBO<AmountEnEnd> amountBO = gson.fromJson(sass, new TypeToken<TemDataBO<AmountEnEnd>>() {
                }.getType());
                if (amountBO != null && amountBO.getTemDatas() != null) {
                    // Replaces the field's reference, and the adapter receives the new list only
                    // in updateView.
                    amountEnEndList = amountBO.getTemDatas();
                }
                updateView();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });

    }

    public void updateView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is handed to the adapter on the UI thread. The selection is read
                // afterwards, so the amount shown matches the adapter's state after the update.
                sdkWithdrawlAdapter.setBaseDataList(amountEnEndList);
                AmountEnEnd amountEnEnd = sdkWithdrawlAdapter.getSelectData();
                if(amountEnEnd != null){
                    withdrawale_amount_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark() + amountEnEnd.getAmount());
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and sets a TextView, so it must be called on the UI thread. If
     * nothing is selected, the amount text is left as it was.
     */
    public void updateSelectAmount(){
        AmountEnEnd amountEnEnd = sdkWithdrawlAdapter.getSelectData();
        if(amountEnEnd != null){
            withdrawale_amount_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark() + amountEnEnd.getAmount());
        }
    }

}
