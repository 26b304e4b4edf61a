/*
 * Shows a withdrawal screen as a RecyclerView whose first item is a type-0 header and whose
 * remaining items are withdrawal ways fetched from the server. onCreate reads the amounts, way, id
 * and currency from the intent and passes them with the list to SdkWithdrawlInfoAdapter. It then
 * calls getDealWay, which on success rebuilds the list as the header followed by the returned
 * ways.
 */
package com.game.forever.lib.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.DrawConfigDataBo;
import com.game.forever.lib.base.PublicBaseDealBo;
import com.game.forever.lib.listener.OnForeignGetDealWayListener;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.util.LanguageUtil;
import com.game.forever.lib.widget.adapter.SdkWithdrawlInfoAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WithdrawInfoActivity extends Activity {

    private RelativeLayout wallet_btn;
    private TextView title;
    /**
     * Element 0 is always publicBaseDealBo: the list starts with it, and each refresh adds it back
     * first.
     */
    private List<PublicBaseDealBo> publicBaseDealBos = new ArrayList<>();
    private BigDecimal withdrawalAllAmount;
    private BigDecimal withdrawalAmount;
    private int withdrawalWay;
    private String withdrawalId = "";
    private RecyclerView recycler_view;
    private SdkWithdrawlInfoAdapter sdkWithdrawlInfoAdapter;
    private int currencyID;
    private PublicBaseDealBo publicBaseDealBo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_withdraw_rds5t_laayout_info_layout);
        // Falls back to 0 when the launching intent has no "currencyID" extra.
        currencyID = getIntent().getIntExtra("currencyID", 0);

        wallet_btn = findViewById(R.id.wallet_btn);
        wallet_btn.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                WithdrawInfoActivity.this.finish();
            }
        });
        title = findViewById(R.id.title);
        title.setText("" + LanguageUtil.getString(WithdrawInfoActivity.this, R.string.rddkk_ssstring_game_record_withdrawal_end));
        // new BigDecimal throws on a missing or malformed string, and the empty catch then skips
        // the rest of the block. For example, a bad "amount" leaves both amounts null,
        // withdrawalWay 0 and withdrawalId "". If the amounts parse but "withdrawalId" is absent,
        // getStringExtra returns null.
        try {
            String withdrawalAmountString = getIntent().getStringExtra("amount");
            withdrawalAllAmount = new BigDecimal(withdrawalAmountString);
            String withdrawalAmountString1 = getIntent().getStringExtra("withdrawalAmount");
            withdrawalAmount = new BigDecimal(withdrawalAmountString1);
            withdrawalWay = getIntent().getIntExtra("withdrawalWay", 0);
            withdrawalId = getIntent().getStringExtra("withdrawalId");
        } catch (Exception e) {

        }
        // Header item shown above the withdrawal ways
        publicBaseDealBo = new PublicBaseDealBo();
        publicBaseDealBo.setType(0);
        publicBaseDealBos.add(publicBaseDealBo);
        recycler_view = findViewById(R.id.recycler_view);
        // Receives the extras as they stand after the try block, so the amounts may be null here.
        sdkWithdrawlInfoAdapter = new SdkWithdrawlInfoAdapter(WithdrawInfoActivity.this, publicBaseDealBos, withdrawalAllAmount, withdrawalAmount, withdrawalWay, withdrawalId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WithdrawInfoActivity.this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(sdkWithdrawlInfoAdapter);
        getDealWay();
        // Set separately because the adapter's constructor does not take the currency id.
        sdkWithdrawlInfoAdapter.setCurrencyId(currencyID);
    }


    /**
     * Requests the available withdrawal ways. The list is rebuilt on the UI thread only when both
     * the config and its pay way list are non-null. Otherwise, and on error, only the header
     * stays. Clearing before re-adding keeps the header first and stops a repeated success from
     * duplicating ways: three returned ways give a four-item list with the header at index 0.
     */
    public void getDealWay() {
        ReqGGSSUXXURetrofitClient.getInstance().getDealWay(WithdrawInfoActivity.this, new OnForeignGetDealWayListener() {
            @Override
            public void onSuccess(final DrawConfigDataBo drawConfigDataBo) {
                WithdrawInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (drawConfigDataBo != null && drawConfigDataBo.getPayWayList() != null) {
                            publicBaseDealBos.clear();
                            publicBaseDealBos.add(publicBaseDealBo);
                            publicBaseDealBos.addAll(drawConfigDataBo.getPayWayList());
                            sdkWithdrawlInfoAdapter.setBaseDataList(publicBaseDealBos);
                        }

                    }
                });
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
