/*
 * Shows a collect-money screen whose value comes from a remote custom config entry. onCreate sets
 * the localized title texts, makes the button close the screen, then calls
 * configCustomConfigBanner. That method parses the returned JSON and fills collect_money_value on
 * the UI thread. If the request fails or the data is empty, the value view keeps its layout text.
 */
package com.game.forever.lib.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.GameCollectMoneyDataBean;
import com.game.forever.lib.listener.OnForeignAddCashAmountListener;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.retrofit.model.bo.TemDataBO;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CollectMoneyActivity extends Activity {
    private TextView collect_money_title;
    private TextView title;
    private TextView collect_money_value;
    /**
     * Tapping it only closes this screen.
     */
    RelativeLayout collect_money_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_collect_rds5t_laayout_money_layout);
        collect_money_title = findViewById(R.id.collect_money_title);
        collect_money_title.setText("" + LanguageUtil.getString(this, R.string.rddkk_ssstring_game_wallet_withdraw_end));
        collect_money_btn = findViewById(R.id.collect_money_btn);
        collect_money_btn.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        title = findViewById(R.id.title);
        title.setText("" + LanguageUtil.getString(this, R.string.rddkk_ssstring_game_collect_money_end));
        collect_money_value = findViewById(R.id.collect_money_value);
        configCustomConfigBanner();
    }

    public void configCustomConfigBanner() {
        ReqGGSSUXXURetrofitClient.getInstance().configCustomConfig(this, ReqGGSSUXXURetrofitClientFinal.CollectMoney, new OnForeignAddCashAmountListener() {

            @Override
            public void
            onSuccess(String json) {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // GameCollectMoneyDataBean objects inside TemDataBO rather than plain maps.
                TemDataBO<GameCollectMoneyDataBean> bo = new Gson().fromJson(json, new TypeToken<TemDataBO<GameCollectMoneyDataBean>>() {
                }.getType());
                // Gson returns null for empty JSON input, so bo is checked before use.
                if (bo != null) {
                    List<GameCollectMoneyDataBean> tipsData = bo.getTemDatas();
                    if (tipsData != null && tipsData.size() > 0) {
                        // Only the first entry is shown; any further entries are ignored.
                        GameCollectMoneyDataBean tips = tipsData.get(0);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The value passes through AppInfoUtils.replaceSeparator before
                                // display, and the change is posted with runOnUiThread because
                                // views must be changed on the main thread.
                                collect_money_value.setText(AppInfoUtils.replaceSeparator(tips.getCollectMoney()) + "");
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
