/*
 * Shows a recharge screen where the user picks an amount and pays for it. A list of amounts is
 * fetched into a three-column grid, and the cash, bonus and total for the adapter's selected item
 * are shown. The bottom button gets an order id and then creates a payment. The isOpenTest flag
 * picks the data source for both amounts and order ids: custom-config requests and a local
 * timestamp in test mode, GameManager otherwise. View updates from request callbacks are posted
 * through runOnUiThread, the wallet balance is re-read on every resume, and the banner is filled
 * from a separate config request and hidden when it has no images.
 */
package com.game.forever.lib.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.GameRRS58RRXSAPI;
import com.game.forever.lib.R;
import com.game.forever.lib.base.AmountEnEnd;
import com.game.forever.lib.base.DataBannerBean;
import com.game.forever.lib.base.GameAccountXXDATAUUCurrencyBo;
import com.game.forever.lib.base.PayCreateBo;
import com.game.forever.lib.base.PayDataPo;
import com.game.forever.lib.listener.OnForeignAddCashAmountListener;
import com.game.forever.lib.listener.OnForeignGetPayInfoLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.listener.OnForeignPayCreateXXDATAUUListener;
import com.game.forever.lib.listener.kys.OnForeignPostKYCListener;
import com.game.forever.lib.listener.wallet.OnForeignQueryAccountLLTTUXUXUserListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.retrofit.model.bo.TemDataBO;
import com.game.forever.lib.util.LanguageUtil;
import com.game.forever.lib.util.LogUtil;
import com.game.forever.lib.widget.adapter.GameFrescoImageLoader;
import com.game.forever.lib.widget.adapter.SdkWithdrawlAdapter;
import com.game.forever.lib.widget.dialog.ReRechargeDialog;
import com.game.sdk.GameManager;
import com.game.sdk.GameRRS58RRXSConfigure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddCashActivity extends Activity {
    private TextView title;
    private RelativeLayout wallet_back;
    /**
     * Read from the launching intent's currencyId extra, defaulting to 0 when absent, and sent
     * unchanged with every payment order built in payCreate.
     */
    private int currencyId;
    TextView total_get;
    TextView cash_text;
    TextView bonus_text;
    TextView total_get_value;
    TextView cash_text_value;
    TextView bonus_text_value;
    private Banner banner;
    private TextView withdrawal_bottom;
    private ImageView add_cash_withdraw;
    TextView add_cash_amount;
    TextView quick_add;
    private RecyclerView recycler_view;
    /**
     * Columns in the amount grid; the span lookup gives every item one column, so three amounts
     * share each row.
     */
    private int spanCount = 3;
    private SdkWithdrawlAdapter sdkWithdrawlAdapter;
    /**
     * Starts empty and is replaced, never appended to, by each successful amount fetch; the
     * adapter receives it at construction and again in updateView.
     */
    private List<AmountEnEnd> amountEnEndList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_add_cash_rds5t_laayout_layout);
        title = findViewById(R.id.title);
        title.setText("" + LanguageUtil.getString(this, R.string.rddkk_ssstring_game_add_cash_end));
        currencyId = getIntent().getIntExtra("currencyId",0);
        wallet_back = findViewById(R.id.wallet_back);
        // Leaving through the back control notifies GameManager before finishing, matching the
        // hardware back path handled in onKeyDown.
        wallet_back.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                GameManager.getInstance().onAddCashActivityClose();
                AddCashActivity.this.finish();
            }
        });
        total_get = findViewById(R.id.total_get);
        total_get.setText("" + LanguageUtil.getString(this, R.string.rddkk_ssstring_game_total_get_end));
        cash_text = findViewById(R.id.cash_text);
        cash_text.setText("" + LanguageUtil.getString(this, R.string.rddkk_ssstring_game_add_cash_cash_end));
        bonus_text = findViewById(R.id.bonus_text);
        bonus_text.setText("" + LanguageUtil.getString(this, R.string.rddkk_ssstring_game_wallet_bonus_end));
        total_get_value = findViewById(R.id.total_get_value);
        cash_text_value = findViewById(R.id.cash_text_value);
        bonus_text_value = findViewById(R.id.bonus_text_value);
        banner = findViewById(R.id.banner);
        withdrawal_bottom = findViewById(R.id.withdrawal_bottom);
        withdrawal_bottom.setText(""+LanguageUtil.getString(this,R.string.rddkk_ssstring_game_wallet_add_cash_end));
        withdrawal_bottom.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The body carries amount and itemId as strings only when an item is selected;
                // with no selection an empty JSON object is sent, and any exception while building
                // it is only printed.
                JSONObject jsonObject = new JSONObject();
                try {
                   AmountEnEnd  selectData =  sdkWithdrawlAdapter.getSelectData();
                    if(selectData != null){
                        jsonObject.put("amount",""+selectData.getAmount());
                        jsonObject.put("itemId",""+selectData.getItemId());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                //test
                if(GameRRS58RRXSConfigure.isOpenTest) {
                    String mchOrderId = "" + System.currentTimeMillis();
                    payCreate(mchOrderId);
                }else {
                    //real
                    GameManager.getInstance().payCreate(jsonObject.toString(), new OnForeignPayCreateXXDATAUUListener() {
                        @Override
                        public void onSuccess(String mchOrderId) {
                            payCreate(mchOrderId);
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
                }
            }
        });
        add_cash_withdraw = findViewById(R.id.add_cash_withdraw);
        add_cash_withdraw.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent(AddCashActivity.this, RecordActivity.class);
                startActivity(intent);
            }
        });
        add_cash_amount = findViewById(R.id.add_cash_amount);
        quick_add = findViewById(R.id.quick_add);
        quick_add.setText(""+(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_add_cash_tips_end)));
        recycler_view = findViewById(R.id.recycler_view);
        // The adapter is built around the still-empty list so the grid exists before any amounts
        // arrive; updateView later pushes the fetched list into it.
        sdkWithdrawlAdapter = new SdkWithdrawlAdapter(this, amountEnEndList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(sdkWithdrawlAdapter);

        // Amounts and banner data are requested once here, while the balance is requested in
        // onResume so it refreshes after returning from screens such as RecordActivity.
        queryPayAmount();
        initBanner();
        configCustomConfigBanner();
    }

    /**
     * Configures loader, interval and indicator and starts the banner before any images are set;
     * updateBannerView calls start again once images are available.
     */
    public void initBanner() {
        banner.setImageLoader(new GameFrescoImageLoader());
        //设置Banner滚动的时间间隔
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        /**
         * 开始轮播banner
         */
        banner.start();
    }

    @Override
    protected void onStart() {
        // Auto-play is tied to visibility: it resumes here and stops in onStop, so the banner does
        // not scroll while the screen is hidden.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止轮播
        banner.stopAutoPlay();
    }


    /**
     * Stores the returned total in GameRRS58RRXSAPI first, then displays the value read back from
     * it, so the label shows what that holder returns; the currency list and default id are not
     * used here.
     */
    public void queryAccountUser(){
        ReqGGSSUXXURetrofitClient.getInstance().queryAccountUser(this, new OnForeignQueryAccountLLTTUXUXUserListener() {
            @Override
            public void onSuccess(ArrayList<GameAccountXXDATAUUCurrencyBo> currencyList,  BigDecimal totalAmount,  int defaultCurrencyId) {
                GameRRS58RRXSAPI.getInstance().setCount(totalAmount);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        add_cash_amount.setText(""+GameRRS58RRXSAPI.getInstance().getCount());
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        queryAccountUser();
    }

    /**
     * Test mode parses a TemDataBO wrapper and takes its temDatas, real mode parses a bare JSON
     * array. In both branches a null result keeps the previous list, and updateView runs anyway,
     * so the adapter is refreshed even when nothing changed.
     */
    public void queryPayAmount() {

        if(GameRRS58RRXSConfigure.isOpenTest){
            //test
            ReqGGSSUXXURetrofitClient.getInstance().configCustomConfig(this, ReqGGSSUXXURetrofitClientFinal.AddCashAmount, new OnForeignAddCashAmountListener() {
                @Override
                public void onSuccess(String json) {
                    TemDataBO<AmountEnEnd> temDataBO = new Gson().fromJson(json, new TypeToken<TemDataBO<AmountEnEnd>>() {
                    }.getType());
                    if(temDataBO != null && temDataBO.getTemDatas() != null){
                        amountEnEndList = temDataBO.getTemDatas();
                    }

                    updateView();
                }

                @Override
                public void onError(int code, String msg) {

                }
            });

        }else {
            //real
            GameManager.getInstance().getPayInfo(new OnForeignGetPayInfoLLTTUXUXListener() {
                @Override
                public void onSuccess(String json) {
                    Gson gson = new Gson();
                    try {
                        // Parse exceptions are caught here, so updateView still runs with the list
                        // from before.
                        List<AmountEnEnd> list =  gson.fromJson(json,new TypeToken<List<AmountEnEnd>>(){}.getType());

                        if(list != null){
                            amountEnEndList = list;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    updateView();
                }
                @Override
                public void onError(int code, String msg) {

                }
            });
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回
                if(event.getRepeatCount() == 0){
                    GameManager.getInstance().onAddCashActivityClose();
                    return super.onKeyDown(keyCode,event);
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void configCustomConfigBanner(){
        ReqGGSSUXXURetrofitClient.getInstance().configCustomConfig(this, ReqGGSSUXXURetrofitClientFinal.AddCashAmountBanner, new OnForeignAddCashAmountListener() {
            @Override
            public void onSuccess(String json) {
                TemDataBO<DataBannerBean> temDataBO = new Gson().fromJson(json, new TypeToken<TemDataBO<DataBannerBean>>() {
                }.getType());

               // A null wrapper is passed on as a null list, which updateBannerView treats as no
               // images.
               updateBannerView(temDataBO != null ? temDataBO.getTemDatas() : null);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request yields an empty list, which hides the banner exactly as an
                // empty payload does.
                List<DataBannerBean> dataList = new ArrayList<>();
                updateBannerView(dataList);
            }
        });
    }

    public void updateBannerView(List<DataBannerBean> dataBannerBeans){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The banner is shown only with at least one image; null or empty sets GONE so it
                // takes no layout space.
                if(dataBannerBeans != null && dataBannerBeans.size()>0){
                    banner.setVisibility(View.VISIBLE);
                    banner.setImages(dataBannerBeans);
                    banner.start();
                }else {
                    banner.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Runs on the UI thread after each amount fetch: hands the list to the adapter, then fills the
     * labels from its selected item. If nothing is selected, the labels keep their previous text.
     */
    public void updateView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkWithdrawlAdapter.setBaseDataList(amountEnEndList);

                AmountEnEnd selectData =  sdkWithdrawlAdapter.getSelectData();
                if(selectData == null){
                    return;
                }

                if(selectData.isRechargeOffer()){

                    // The discount becomes a BigDecimal through its string form. With amount 100
                    // and discount 0.2, bonus is 20.0 and total 120.0, displayed after
                    // stripTrailingZeros and toPlainString as 20 and 120.
                    BigDecimal discount = new BigDecimal(""+selectData.getDiscount());

                    if(selectData.getAmount() != null){

                        BigDecimal bonus = selectData.getAmount().multiply(discount);
                        // total = cash + bonus
                        BigDecimal total = selectData.getAmount().add(bonus);

                        if(total != null){
                            total_get_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+ total.stripTrailingZeros().toPlainString());
                        }

                        cash_text_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+selectData.getAmount().stripTrailingZeros().toPlainString());

                        if(bonus != null){
                            bonus_text_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+bonus.stripTrailingZeros().toPlainString());
                        }

                        // The button label appends the mark and the cash amount, not the total, so
                        // the example above reads the add-cash text, the mark and 100.
                        String addCash = LanguageUtil.getString(AddCashActivity.this,R.string.rddkk_ssstring_game_wallet_add_cash_end);
                        withdrawal_bottom.setText(addCash+" "+ReqGGSSUXXURetrofitClientFinal.getMark()+selectData.getAmount().stripTrailingZeros().toPlainString());

                    }

                }else {
                    // Without an offer the total equals the cash amount and the bonus is shown as
                    // a literal 0.
                    if(selectData.getAmount() != null){
                        total_get_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+ selectData.getAmount().stripTrailingZeros().toPlainString());
                        cash_text_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+selectData.getAmount().stripTrailingZeros().toPlainString());
                        bonus_text_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+"0");

                        String addCash = LanguageUtil.getString(AddCashActivity.this,R.string.rddkk_ssstring_game_wallet_add_cash_end);
                        withdrawal_bottom.setText(addCash+" "+ReqGGSSUXXURetrofitClientFinal.getMark()+selectData.getAmount().stripTrailingZeros().toPlainString());
                    }
                }
            }
        });
    }


    /**
     * Performs the same label computation as updateView, but without runOnUiThread and without
     * refreshing the adapter, so it must be called on the UI thread. It returns early when nothing
     * is selected and leaves the labels unchanged when the amount is null.
     */
    public void updateSelectAmount(){
        AmountEnEnd selectData =  sdkWithdrawlAdapter.getSelectData();
        if(selectData == null){
            return;
        }

        if(selectData.isRechargeOffer()){

            if(selectData.getAmount() != null){

                // Same arithmetic as updateView: amount 50 with discount 0.1 gives bonus 5.0,
                // total 55.0, shown as 5 and 55.
                BigDecimal discount = new BigDecimal(""+selectData.getDiscount());

                BigDecimal bonus = selectData.getAmount().multiply(discount);
                // total = cash + bonus
                BigDecimal total = selectData.getAmount().add(bonus);

                if(total != null){
                    total_get_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+ total.stripTrailingZeros().toPlainString());
                }

                cash_text_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+selectData.getAmount().stripTrailingZeros().toPlainString());

                if(bonus != null){
                    bonus_text_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+bonus.stripTrailingZeros().toPlainString());
                }

                String addCash = LanguageUtil.getString(this,R.string.rddkk_ssstring_game_wallet_add_cash_end);
                withdrawal_bottom.setText(addCash+" "+ReqGGSSUXXURetrofitClientFinal.getMark()+selectData.getAmount().stripTrailingZeros().toPlainString());

            }

        }else {
            if(selectData.getAmount() != null){
                total_get_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+ selectData.getAmount().stripTrailingZeros().toPlainString());
                cash_text_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+selectData.getAmount().stripTrailingZeros().toPlainString());
                bonus_text_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+"0");

                String addCash = LanguageUtil.getString(this,R.string.rddkk_ssstring_game_wallet_add_cash_end);
                withdrawal_bottom.setText(addCash+" "+ReqGGSSUXXURetrofitClientFinal.getMark()+selectData.getAmount().stripTrailingZeros().toPlainString());
            }
        }
    }

    /**
     * Builds the payment request from the current selection, the intent's currencyId and the given
     * order id; amount and goodsId stay unset when nothing is selected.
     */
    public void payCreate(String mchOrderId){
        PayDataPo payDataPo = new PayDataPo();
        AmountEnEnd selectData =  sdkWithdrawlAdapter.getSelectData();
        if(selectData != null){
            payDataPo.setAmount(selectData.getAmount());
            payDataPo.setGoodsId(""+selectData.getItemId());
        }
        payDataPo.setCurrencyId(currencyId);
        payDataPo.setMchOrderId(mchOrderId);

        ReqGGSSUXXURetrofitClient.getInstance().payCreate(this, payDataPo, new OnForeignPostKYCListener() {
            @Override
            public void onSuccess(String json) {
                LogUtil.e("payCreate", ""+json);
                // The response is logged raw before parsing so it can be inspected even when the
                // fields below are missing.
                PayCreateBo  payCreateBo = new Gson().fromJson(json,PayCreateBo.class);

                if(payCreateBo != null){

                    // A pay-way list takes precedence and opens ReRechargeDialog on the UI thread
                    // with both the response and the request. Only when that list is absent does a
                    // non-null payParams open its pay URL through GameManager, and with neither
                    // present nothing is shown.
                    if(payCreateBo.getPayWayList() != null){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new ReRechargeDialog(AddCashActivity.this,payCreateBo,payDataPo).show();
                            }
                        });

                    }else if(payCreateBo.getPayParams() != null){
                        GameManager.getInstance().startUrl(AddCashActivity.this,payCreateBo.getPayParams().getPayUrl());
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
