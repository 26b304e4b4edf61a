/*
 * Full-screen dialog where the user picks a payment way from a grid, fills in the fields that way
 * needs, and submits a payment request. initView builds a three-column grid of pay ways, which
 * gets this dialog, and a vertical list of input fields. Submit takes the selected way from the
 * grid adapter, checks every field in the info adapter's list, packs the values as JSON into
 * payPo, and calls payCreate on the retrofit client with the payKey. A reply with more pay ways
 * reloads both lists on the main thread, a reply with pay params opens the pay URL and closes, and
 * an error shows a toast and closes.
 */
package com.game.forever.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.DealInfoDataBo;
import com.game.forever.lib.base.PayCreateBo;
import com.game.forever.lib.base.PayDataPo;
import com.game.forever.lib.base.PublicBaseDealBo;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.listener.kys.OnForeignPostKYCListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;
import com.game.forever.lib.util.LogUtil;
import com.game.forever.lib.widget.adapter.GameRechargeInfoDialogAdapter;
import com.game.forever.lib.widget.adapter.GameRechargeDialogAdapter;
import com.game.sdk.GameManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReRechargeDialog extends Dialog {

   private  Context context;
   private  TextView tips;
   private  TextView tips_text;
   private  TextView withdrawal_bottom_submit;
   private  RelativeLayout close_layout;
   private RecyclerView recycler_view;
   private RecyclerView info_recycler_view;
   private GameRechargeDialogAdapter gameRechargeDialogAdapter;
   private GameRechargeInfoDialogAdapter gameRechargeInfoDialogAdapter;
    /**
     * Combined with a span size of 1 per item, this gives three pay ways per grid row.
     */
    int spanCount = 3;

   private List<PublicBaseDealBo> payWayList = new ArrayList<>();
   /**
    * Starts empty, so the tips header stays hidden until a non-empty field list arrives through
    * updatedealInfo.
    */
   private List<DealInfoDataBo> dealInfoList = new ArrayList<>();

    private PayCreateBo payCreateBo;
    private PayDataPo payPo;


    /**
     * initView reads payCreateBo.getPayWayList() without a null check, so payCreateBo must be set
     * before the dialog is created. payPo is written to on submit.
     */
    public ReRechargeDialog(Context context,PayCreateBo payCreateBo,PayDataPo payPo){
        super(context,R.style.Dialog_Fullscreen);
        this.context = context;

        this.payCreateBo = payCreateBo;
        this.payPo = payPo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rds5t_laayout_pj_withdrawal_recharge_layout);//设置布局
        setCanceledOnTouchOutside(true);//设置点击dialog外部任意区域可关闭dialog
        // initView must run after setContentView, because every findViewById in it depends on that
        // layout.
        initView();
        refreshView();
        initEvent();
    }

    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, so the views exist before refreshView is
        // called.
        super.show();
        refreshView();

    }

    /**
     * 控件的初始化，例如 TextView等
     */
    private void initView() {
        //充值配置
        tips = findViewById(R.id.title);
        tips.setText(""+ LanguageUtil.getString(context, R.string.rddkk_ssstring_game_withdrawal_account_info_end));

        tips_text = findViewById(R.id.tips_text);
        tips_text.setText(""+ LanguageUtil.getString(context, R.string.rddkk_ssstring_game_payment_information_end));

        withdrawal_bottom_submit = findViewById(R.id.withdrawal_bottom_submit);
        withdrawal_bottom_submit.setText(""+ LanguageUtil.getString(context, R.string.rddkk_ssstring_game_payment_submit_end));
        withdrawal_bottom_submit.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A null selection makes payCreate return without doing anything.
                PublicBaseDealBo publicBaseDealBo = gameRechargeDialogAdapter.getPublicBaseDealBo();
                payCreate(publicBaseDealBo);
            }
        });

        close_layout = findViewById(R.id.close_layout);
        close_layout.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });


        payWayList = payCreateBo.getPayWayList();
        recycler_view = findViewById(R.id.recycler_view);
        gameRechargeDialogAdapter = new GameRechargeDialogAdapter(context,payWayList,this);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, spanCount);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recycler_view.setLayoutManager(mGridLayoutManager);
        recycler_view.setAdapter(gameRechargeDialogAdapter);

        info_recycler_view = findViewById(R.id.info_recycler_view);
        gameRechargeInfoDialogAdapter = new GameRechargeInfoDialogAdapter(context,dealInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        info_recycler_view.setLayoutManager(layoutManager);
        info_recycler_view.setAdapter(gameRechargeInfoDialogAdapter);

        // The initial empty list hides tips_text and hands the info adapter the same list object
        // this dialog holds.
        updatedealInfo(dealInfoList);

    }

    /**
     * 监听事件的初始化，主要写监听
     */
    private void initEvent() {
    }

    /**
     * 页面数据初始化
     */
    private void refreshView() {
    }

    /**
     * A null or empty list hides the tips header, and a list of, say, two fields shows it. The
     * adapter receives the same reference, so payCreate later reads the typed values back through
     * it.
     */
    public void updatedealInfo(List<DealInfoDataBo> dealInfoList){
        this.dealInfoList = dealInfoList;
        if (dealInfoList == null){
            tips_text.setVisibility(View.GONE);
        }else if(dealInfoList != null && dealInfoList.size() <= 0){
            tips_text.setVisibility(View.GONE);
        }else{
            tips_text.setVisibility(View.VISIBLE);
        }
        if(gameRechargeInfoDialogAdapter != null){
            gameRechargeInfoDialogAdapter.setBaseDataList(dealInfoList);
        }
    }

    public void payCreate(PublicBaseDealBo publicBaseDealBo){
        if (publicBaseDealBo == null){
            return ;
        }

        boolean isCheck = true;
        // Collects one entry per field, keyed by that field's getOneParam and holding the value
        // checked below.
        JSONObject jsonObject1 = new JSONObject();

        try {
            List<DealInfoDataBo> baseDataList = gameRechargeInfoDialogAdapter.getBaseDataList();
            // The loop stops at the first field that fails. It shows a toast with that field's
            // name and leaves isCheck false, so nothing is sent.
            for(int i = 0 ; i < baseDataList.size() ; i++){
                DealInfoDataBo dealInfoDataBo = baseDataList.get(i);
                // types 0 marks a required main field and preType 0 a required prefix. An empty
                // or null value in either stops the submit.
                if(dealInfoDataBo.getTypes() != null && dealInfoDataBo.getTypes().intValue() == 0 && (dealInfoDataBo.getData() == null || dealInfoDataBo.getData().equals(""))){
                    Toast.makeText(context, LanguageUtil.getString(context, R.string.rddkk_ssstring_game_recharge_edit_toast_end) +dealInfoDataBo.getNames(), Toast.LENGTH_LONG).show();
                    isCheck = false;
                    break;
                }else if(dealInfoDataBo.getPreType() != null && dealInfoDataBo.getPreType().intValue() == 0 && (dealInfoDataBo.getPreData() == null || dealInfoDataBo.getPreData().equals(""))){
                    Toast.makeText(context, LanguageUtil.getString(context, R.string.rddkk_ssstring_game_recharge_edit_toast_end) +dealInfoDataBo.getNames(), Toast.LENGTH_LONG).show();
                    isCheck = false;
                    break;
                }else{
                    // With preType 0 the prefix is put in front of the data: prefix "+63" and data
                    // "9171234567" give "+639171234567". A null or 1 preType uses the data alone,
                    // and any other value leaves the string empty.
                    String dataTag = "";

                    if (dealInfoDataBo.getPreType() == null ){
                        dataTag += ""+dealInfoDataBo.getData();
                    }else if(dealInfoDataBo.getPreType().intValue() == 0 ){
                        dataTag += ""+dealInfoDataBo.getPreData()+dealInfoDataBo.getData();
                    }else if(dealInfoDataBo.getPreType().intValue() == 1 ){
                        dataTag += ""+dealInfoDataBo.getData();
                    }

                    // The whole combined value, prefix included, is matched against the field's
                    // own regular expression before it goes into the JSON.
                    Boolean valid = AppInfoUtils.regexCorrect(dataTag,dealInfoDataBo.getRegularExpression());
                    if (valid){
                        jsonObject1.put(dealInfoDataBo.getOneParam(), dataTag);
                    }else {
                        Toast.makeText(context, LanguageUtil.getString(context, R.string.rddkk_ssstring_game_recharge_edit_toast_end) +dealInfoDataBo.getNames(), Toast.LENGTH_LONG).show();
                        isCheck = false;
                        break;
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(!isCheck){
            return;
        }


        // payPo is changed in place: it gets the chosen way's ident and the collected fields as a
        // JSON string.
        payPo.setTransactionWay(publicBaseDealBo.getIdent());
        payPo.setUserInfo(jsonObject1.toString());

        // Stays empty when there is no payCreateBo.
        String payKey = "";
        if(payCreateBo != null){
            payKey = payCreateBo.getPayKey();
        }

        // The cast requires that the dialog was built with an Activity context.
        ReqGGSSUXXURetrofitClient.getInstance().payCreate((Activity) context, payPo, payKey, new OnForeignPostKYCListener() {
            @Override
            public void onSuccess(String json) {
                LogUtil.e("payCreate", "" + json);
                // A reply that lists pay ways means another step is needed, so the dialog reloads
                // itself instead of closing.
                PayCreateBo payCreateBo = new Gson().fromJson(json, PayCreateBo.class);
                if (payCreateBo != null) {
                    if (payCreateBo.getPayWayList() != null && payCreateBo.getPayWayList().size() > 0) {
                        ReRechargeDialog.this.payCreateBo = payCreateBo;
                        payWayList = payCreateBo.getPayWayList();
                        // This clears the list that the info adapter also holds. It is then
                        // replaced by the first way's fields when that way has any, and otherwise
                        // stays empty.
                        dealInfoList.clear();
                        if (payWayList.size() > 0) {
                            PublicBaseDealBo publicBaseDealBo = payWayList.get(0);
                            if (publicBaseDealBo != null) {
                                if (publicBaseDealBo.getDealInfoList() != null) {
                                    dealInfoList = publicBaseDealBo.getDealInfoList();
                                }
                            }
                        }
                        // The adapter and view updates are posted to the context's main looper, so
                        // they run on the UI thread whatever thread the callback came on.
                        Handler handler = new Handler(context.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                gameRechargeDialogAdapter.setBaseDataList(payWayList,0);
                                updatedealInfo(dealInfoList);
                            }
                        });
                    }else{
                        // With no pay ways and no pay params, the dialog stays open and unchanged.
                        if(payCreateBo.getPayParams() != null){
                            GameManager.getInstance().startUrl(context,payCreateBo.getPayParams().getPayUrl());
                            dismiss();
                        }
                    }
                }
            }


            @Override
            public void onError(int errorCode, String errorMessage) {
                // runOnUiThread makes sure the toast and dismiss run on the UI thread.
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, errorMessage + "", Toast.LENGTH_LONG).show();
                        dismiss();
                    }
                });
            }
        });

    }

}
