/*
 * Shows a withdrawal screen where the user picks an amount from a three-column grid and continues
 * to WithdrawInfoActivity. onCreate binds and localizes the views, wires the click handlers, then
 * starts three independent requests: the amount options, the tips text, and the current
 * withdrawable balance. Each callback parses its JSON with Gson and changes views through
 * runOnUiThread, and errors are silently ignored. The balance callback fills withdrawalAmount and
 * the options callback replaces amountEnEndList. The continue button reads both fields, plus the
 * adapter's current selection, when it builds the next intent.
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

import com.game.forever.lib.R;
import com.game.forever.lib.base.AmountEnEnd;
import com.game.forever.lib.base.GameWithdrawalAmountBo;
import com.game.forever.lib.listener.OnForeignAddCashAmountListener;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.listener.kys.OnForeignPostKYCListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.retrofit.model.bo.TemDataBO;
import com.game.forever.lib.retrofit.model.bo.TipsDataBo;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;
import com.game.forever.lib.widget.adapter.SdkWithdrawlAdapter;
import com.game.forever.lib.widget.dialog.ResTipsDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AgentWithdrawalActivity extends Activity {

    private RelativeLayout back_layout;
    private TextView record_withdrawal_text;
    private TextView title;
    private ImageView help;
    private TextView withdrawale_balance;
    private TextView withdrawale_balance_value;
    private TextView withdrawale_amount;
    private TextView withdrawale_amount_value;
    private TextView withdrawale_tips;
    private RecyclerView recycler_view;
    private SdkWithdrawlAdapter sdkWithdrawlAdapter;
    /**
     * Number of grid columns; the span lookup below gives every item one span, so three options
     * fill each row.
     */
    int spanCount=3;
    /**
     * Starts empty so the adapter has a list before any response. queryPayAmount swaps in a whole
     * new list rather than adding to this one.
     */
    private List<AmountEnEnd> amountEnEndList=new ArrayList<>();
    private TextView withdrawal_bottom;
    /**
     * Stays null until the balance request succeeds; then holds the string form of the balance and
     * is forwarded as the "amount" extra.
     */
    private String withdrawalAmount;
    private int currencyID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_agent_rds5t_laayout_withdrawal_layout);
        // Falls back to 0 when the launching intent carries no "currencyID"; the value is only
        // forwarded to the next screen.
        currencyID= getIntent().getIntExtra("currencyID",0);
        back_layout=findViewById(R.id.back_layout);
        back_layout.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                AgentWithdrawalActivity.this.finish();
            }
        });
        record_withdrawal_text=findViewById(R.id.record_withdrawal_text);
        // findViewById returns null when the layout has no view with this id, so the label is set
        // only if it exists.
        if(record_withdrawal_text!=null){
            record_withdrawal_text.setText(""+
                    LanguageUtil.getString(this,R.string.rddkk_ssstring_game_record_withdrawal_end));
        }
        withdrawal_bottom=findViewById(R.id.withdrawal_bottom);
        withdrawal_bottom.setText(""+
                LanguageUtil.getString(this,R.string.rddkk_ssstring_game_record_withdrawal_end));
        withdrawal_bottom.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(AgentWithdrawalActivity.this, WithdrawInfoActivity.class);
                if(withdrawalAmount!=null){
                    intent.putExtra("amount",withdrawalAmount);
                }
                // The selection can be null, for example before the options have loaded. In that
                // case the "withdrawalAmount" and "withdrawalId" extras are left out and the next
                // screen gets only the balance, currency and route.
                AmountEnEnd selectData = sdkWithdrawlAdapter.getSelectData();
                if(selectData!=null){
                    if(selectData.getAmount()!=null){
                        intent.putExtra("withdrawalAmount",selectData.getAmount().toString());
                    }
                }
                if(selectData!=null){
                    if(selectData.getItemId()!=null){
                        intent.putExtra("withdrawalId",selectData.getItemId().toString());
                    }
                }
                // Writes the "amount" key again without the null check above, so the extra is
                // present, holding null, when the balance has not arrived yet.
                intent.putExtra("amount",withdrawalAmount);
                intent.putExtra("currencyID",currencyID);
                // Marks this flow as the agent withdrawal route for WithdrawInfoActivity.
                intent.putExtra("withdrawalWay",ReqGGSSUXXURetrofitClientFinal.AgentWithdrawal);
                startActivity(intent);
            }
        });
        title=findViewById(R.id.title);
        title.setText(""+
                LanguageUtil.getString(this,R.string.rddkk_ssstring_game_title_withdrawal_end));
        help=findViewById(R.id.help);
        help.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens the tips dialog for the help icon, keyed by the WithdrawalTips config
                // constant.
                new ResTipsDialog(AgentWithdrawalActivity.this, ReqGGSSUXXURetrofitClientFinal.WithdrawalTips).show();
            }
        });
        withdrawale_balance=findViewById(R.id.withdrawale_balance);
        withdrawale_balance.setText(""+
                LanguageUtil.getString(this,R.string.rddkk_ssstring_game_withdrawale_balance_end));
        withdrawale_balance_value=findViewById(R.id.withdrawale_balance_value);
        withdrawale_amount=findViewById(R.id.withdrawale_amount);
        withdrawale_amount.setText(""+
                LanguageUtil.getString(this,R.string.rddkk_ssstring_game_withdrawale_amount_end));
        withdrawale_amount_value=findViewById(R.id.withdrawale_amount_value);
        withdrawale_tips=findViewById(R.id.withdrawale_tips);
        recycler_view=findViewById(R.id.recycler_view);
        sdkWithdrawlAdapter=new SdkWithdrawlAdapter(this,amountEnEndList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        // Returning 1 for every position makes each option a single cell, so with spanCount 3 the
        // fifth option lands in row two, column two.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(sdkWithdrawlAdapter);
        // The adapter was created above because updateView, reached from this request, uses it.
        // The three requests may finish in any order, and no step depends on another's result.
        queryPayAmount();
        queryTips();
        getWithdrawalAmount();
    }

    /**
     * Loads the config entry keyed WithdrawalAmountTips and shows only the first tip, after
     * AppInfoUtils.replaceSeparator. A null body, a null list or an empty list leaves the tips
     * view unchanged.
     */
    public void queryTips(){
        ReqGGSSUXXURetrofitClient.getInstance().configCustomConfig(this, ReqGGSSUXXURetrofitClientFinal.WithdrawalAmountTips, new OnForeignAddCashAmountListener() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(String data) {
                Gson gson=new Gson();
                TemDataBO<TipsDataBo> tipsDataBoTemDataBO = gson.fromJson(data, new TypeToken<TemDataBO<TipsDataBo>>() {
                }.getType());
                if(tipsDataBoTemDataBO!=null){
                    List<TipsDataBo> temDatas = tipsDataBoTemDataBO.getTemDatas();
                    if(temDatas!=null){
                        if(temDatas.size()>0){
                            // Only index 0 is read; any further tips in the response are ignored.
                            TipsDataBo tipsDataBo = temDatas.get(0);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    withdrawale_tips.setText(""+AppInfoUtils.replaceSeparator(tipsDataBo.getTips()));
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the config entry keyed WithdrawalAmount as a list of AmountEnEnd options. The stored
     * list is replaced only when the parsed list is non-null.
     */
    public void queryPayAmount(){
        ReqGGSSUXXURetrofitClient.getInstance().configCustomConfig(this,ReqGGSSUXXURetrofitClientFinal.WithdrawalAmount, new OnForeignAddCashAmountListener() {
            @Override
            public void onError(int code, String error) {
            }
            @Override
            public void onSuccess(String data) {
                Gson gson=new Gson();
                TemDataBO<AmountEnEnd> temData = gson.fromJson(data, new TypeToken<TemDataBO<AmountEnEnd>>() {
                }.getType());
                if(temData!=null){
                    if(temData.getTemDatas()!=null){
                        amountEnEndList = temData.getTemDatas();
                    }
                }
                // Runs even when parsing gave nothing, so the adapter then receives the previous
                // list again.
                updateView();
            }
        });
    }

    /**
     * Gives the current list to the adapter on the UI thread, then shows the adapter's selected
     * amount with getMark() in front. With no selection, the amount label keeps its old text.
     */
    public void updateView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkWithdrawlAdapter.setBaseDataList(amountEnEndList);
                AmountEnEnd selectData=sdkWithdrawlAdapter.getSelectData();
                if(selectData!=null){
                    withdrawale_amount_value.setText(""+ ReqGGSSUXXURetrofitClientFinal.getMark()+ selectData.getAmount());
                }

            }
        });
    }

    /**
     * Does the same label update as updateView but touches the view directly, so it must be called
     * on the UI thread.
     */
    public void updateSelectAmount(){
        AmountEnEnd selectData=sdkWithdrawlAdapter.getSelectData();
        if(selectData!=null){
            withdrawale_amount_value.setText(""+ ReqGGSSUXXURetrofitClientFinal.getMark()+ selectData.getAmount());
        }
    }

    /**
     * Fetches the withdrawable balance and parses it into GameWithdrawalAmountBo. When the balance
     * is non-null, it is stored as a string and shown with getMark() in front.
     */
    public void getWithdrawalAmount(){
        ReqGGSSUXXURetrofitClient.getInstance().getWithdrawalAmount( this, new OnForeignPostKYCListener() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(String data) {
                Gson gson=new Gson();
                GameWithdrawalAmountBo gameWithdrawalAmountBo = gson.fromJson(data, GameWithdrawalAmountBo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(gameWithdrawalAmountBo!=null){
                            if(gameWithdrawalAmountBo.getWithdrawalAmount()!=null){
                                // Assigned on the UI thread, the same thread the continue button
                                // reads it on, so a tap after this point sees the loaded balance.
                                withdrawalAmount=gameWithdrawalAmountBo.getWithdrawalAmount().toString();
                                withdrawale_balance_value.setText(""+ReqGGSSUXXURetrofitClientFinal.getMark()+gameWithdrawalAmountBo.getWithdrawalAmount());
                            }
                        }
                    }
                });
            }
        });
    }
}
