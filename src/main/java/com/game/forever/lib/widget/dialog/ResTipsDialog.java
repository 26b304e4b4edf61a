/*
 * Full-screen tips dialog. Its title and OK button take localized strings, and its body text comes
 * from the server's custom configuration for temId. The OK button and the close area both dismiss
 * it. The request is sent from initView, so it runs once when the dialog is first created, not on
 * each show. On success, the tips of the first TipsDataBo are set as the body on the UI thread
 * after replaceSeparator, and errors are ignored.
 */
package com.game.forever.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.forever.lib.R;
import com.game.forever.lib.listener.OnForeignAddCashAmountListener;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.model.bo.TemDataBO;
import com.game.forever.lib.retrofit.model.bo.TipsDataBo;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ResTipsDialog extends Dialog {

   private  Context context;
   private  TextView tips;
   private  TextView tipsValue;
   private  TextView withdrawalBottomOkay;
   private  RelativeLayout close_layout;
   /**
    * Picks which custom configuration is requested. It is passed unchanged to configCustomConfig.
    */
   private int temId = 0;

    public ResTipsDialog(Context context,int temId){
        super(context,R.style.Dialog_Fullscreen);
        this.context = context;
        this.temId = temId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rds5t_laayout_pj_withdrawal_tips_layout);//设置布局
        setCanceledOnTouchOutside(true);//设置点击dialog外部任意区域可关闭dialog
        initView();
        refreshView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
        refreshView();

    }

    /**
     * 控件的初始化，例如 TextView等
     */
    private void initView() {
        tips = findViewById(R.id.title);
        tips.setText(""+ LanguageUtil.getString(context, R.string.rddkk_ssstring_game_withdrawale_tips_end));

        tipsValue = findViewById(R.id.tips_value);

        withdrawalBottomOkay = findViewById(R.id.withdrawal_bottom_okay);
        withdrawalBottomOkay.setText(""+ LanguageUtil.getString(context, R.string.rddkk_ssstring_game_withdrawale_okay_end));
        withdrawalBottomOkay.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        close_layout = findViewById(R.id.close_layout);
        close_layout.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        // The cast requires an Activity context, which is also used later to post the text update
        // to the UI thread.
        ReqGGSSUXXURetrofitClient.getInstance().configCustomConfig((Activity) context, temId, new OnForeignAddCashAmountListener() {
            @Override
            public void onSuccess(String json) {
                // The TypeToken makes Gson build TipsDataBo items, which the list cast
                // below depends on.
                TemDataBO temDataBO = new Gson().fromJson(json,  new TypeToken<TemDataBO<TipsDataBo>>() {}.getType());
                if(temDataBO != null){
                    // Only the first item is shown. A null or empty list leaves the body text as
                    // the layout set it.
                    List<TipsDataBo> temDatas = (List<TipsDataBo>) temDataBO.getTemDatas();
                    if(temDatas != null && temDatas.size() > 0){
                        TipsDataBo tipsDataBo = temDatas.get(0);
                        Activity activity = (Activity) context;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // AppInfoUtils.replaceSeparator is applied to the raw tips before
                                // they are shown, and concatenation turns null tips into the text
                                // "null".
                                tipsValue.setText(""+ AppInfoUtils.replaceSeparator(tipsDataBo.getTips()));
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });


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


}
