/*
 * Shows a list of bonus records that the user can filter by result (all, win or lost) and by one
 * of the last seven days. Each filter opens a BonusPopupWindow. Its callback updates resultType or
 * selectTime and calls getBonus. getBonus turns resultType into two flags and queries the records
 * with the stored count and offset. Each response replaces the adapter list and switches between
 * the list and the no-data image.
 */
package com.game.forever.lib.widget;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.BonusGameData;
import com.game.forever.lib.base.DataCurrencyGameBo;
import com.game.forever.lib.base.GameBonusDataBo;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.listener.bonus.OnForeignBonusListener;
import com.game.forever.lib.listener.wallet.OnForeignQueryUserCurrencyListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;
import com.game.forever.lib.widget.adapter.GameBonusAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BonusActivity extends Activity {

    private TextView title;
    private TextView idValue;
    private TextView increnseValue;
    private RelativeLayout incrense_layout;
    private LinearLayout timeShowLayout;
    private TextView time;
    /**
     * The three result filters, with type 2 for all, 1 for win and 0 for lost; getBonus uses these
     * same numbers.
     */
    private List<GameBonusDataBo> increnses=new ArrayList<>();
    /**
     * Date filter options, with the newest first: today, then each earlier day through six days
     * back.
     */
    private List<GameBonusDataBo> times=new ArrayList<>();
    private int maxTime=7;
    private TextView next;
    /**
     * Starts as 2 (all). Since it is neither 0 nor 1, getBonus sends both flags as false.
     */
    private int resultType=2;
    /**
     * A yyyy-MM-dd string, sent as the date parameter of every query.
     */
    private String selectTime;
    private int total;
    private RecyclerView recyclerView;
    private GameBonusAdapter gameBonusAdapter;
    private ImageView recyclerNoData;
    private LinearLayoutManager linearLayoutManager;
    private TextView prev;
    /**
     * The page size and page offset passed to queryUserCurrency on every request.
     */
    private int count=20;
    private int offset=1;
    private RelativeLayout timeLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_bonus_rds5t_laayout_layout);
        title=findViewById(R.id.title);
        title.setText(""+
                LanguageUtil.getString(this,R.string.rddkk_ssstring_game_bonus_card_game_details_end));
        idValue=findViewById(R.id.id_value);
        idValue.setText("ID:"+666666);
        GameBonusDataBo gameIncrenseBo = new GameBonusDataBo();
        gameIncrenseBo.setName(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_bonus_all_end));
        gameIncrenseBo.setType(2);
        increnses.add(gameIncrenseBo);
        gameIncrenseBo = new GameBonusDataBo();
        gameIncrenseBo.setName(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_bonus_win_end));
        gameIncrenseBo.setType(1);
        increnses.add(gameIncrenseBo);
        gameIncrenseBo = new GameBonusDataBo();
        gameIncrenseBo.setName(LanguageUtil.getString(this,R.string.rddkk_ssstring_game_bonus_lost_end));
        gameIncrenseBo.setType(0);
        increnses.add(gameIncrenseBo);
        increnseValue=findViewById(R.id.incrense_value);
        increnseValue.setText(""+LanguageUtil.getString(this,R.string.rddkk_ssstring_game_bonus_all_end));
        // Starts the date filter at today in the same pattern as the popup entries, so a chosen
        // entry can be sent unchanged.
        selectTime=new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        time=findViewById(R.id.time);
        time.setText(selectTime);
        Calendar calendar = Calendar.getInstance();
        // Loops i from 0 to 6 with offset -i. One Calendar is reused for every day, which works
        // only because getCalculatedDate resets it to now on each call.
        for(int i=0;i<maxTime;i++){
            String calculatedDate = getCalculatedDate(calendar,"yyyy-MM-dd", -i);
            gameIncrenseBo=new GameBonusDataBo();
            gameIncrenseBo.setName(calculatedDate);
            gameIncrenseBo.setType(3);
            times.add(gameIncrenseBo);
        }
        prev=findViewById(R.id.prev);
        String prevStr = LanguageUtil.getString(this, R.string.rddkk_ssstring_game_prev_end);
        // setFlags replaces all paint flags with underline only, so anti-aliasing has to be
        // switched back on afterwards. Doing it in the other order would turn anti-aliasing off.
        prev.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        prev.getPaint().setAntiAlias(true);
        prev.setText("<"+prevStr);

        next=findViewById(R.id.next);
        String nextStr = LanguageUtil.getString(this, R.string.rddkk_ssstring_game_bonus_next_end);
        next.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        next.getPaint().setAntiAlias(true);
        next.setText(nextStr+">");
        incrense_layout=findViewById(R.id.incrense_layout);
        incrense_layout.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                BonusPopupWindow bonusPopupWindow = new BonusPopupWindow(BonusActivity.this, increnses, new OnForeignBonusListener() {
                    @Override
                    public void OnListener(String s) {

                    }

                    // This popup reports its choice only through OnIemListener. The type becomes
                    // resultType, its name the label, and the list is queried again.
                    @Override
                    public void OnIemListener(String s, int type) {
                        resultType=type;
                        increnseValue.setText(s+"");
                        getBonus();
                    }
                });
                // The popup x offset is the width difference divided by 3, minus 50dp. For
                // example, content 420px and anchor 300px give 40. At density 3, 50dp is 150px, so
                // the result is -110 and the popup moves left of the anchor's start edge.
                int middleX = Math.abs(bonusPopupWindow.getContentView().getMeasuredWidth() - incrense_layout.getWidth()) / 3;
                middleX=middleX-AppInfoUtils.dip2px(BonusActivity.this,50);
                PopupWindowCompat.showAsDropDown(bonusPopupWindow,incrense_layout,middleX,0,Gravity.START);
            }
        });
        timeShowLayout=findViewById(R.id.time_show_layout);
        timeLayout=findViewById(R.id.time_layout);
        timeShowLayout.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The date popup reports its choice only through OnListener; the chosen date
                // string becomes selectTime and the label, and the list is queried again.
                BonusPopupWindow bonusPopupWindow = new BonusPopupWindow(BonusActivity.this, times, new OnForeignBonusListener() {
                    @Override
                    public void OnListener(String time) {
                        selectTime=time;
                        BonusActivity.this.time.setText(selectTime);
                        getBonus();
                    }

                    @Override
                    public void OnIemListener(String s, int i) {

                    }
                });
                int middleX = Math.abs(bonusPopupWindow.getContentView().getMeasuredWidth() - timeLayout.getWidth()) / 3;
                // Same placement rule as the result popup, but uses a 43dp correction and measures
                // against the date layout.
                middleX=middleX-AppInfoUtils.dip2px(BonusActivity.this,43);
                PopupWindowCompat.showAsDropDown(bonusPopupWindow,timeLayout,middleX,0,Gravity.START);
            }
        });
        // Starts empty, so the no-data image shows until the first response arrives.
        List<BonusGameData> bonusGameDataList=new ArrayList<>();
        recyclerNoData=findViewById(R.id.recycler_no_data);
        recyclerView=findViewById(R.id.bonus_recycler_view);
        gameBonusAdapter =new GameBonusAdapter(this,bonusGameDataList);
        linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(gameBonusAdapter);
        updateRecyclerView(bonusGameDataList);
        getBonus();
    }

    /**
     * Resets the calendar to the current time, then adds offset days. Calendar.add carries into
     * month and year, so an offset of -1 on 1 January gives 31 December of the year before. The
     * result is formatted with the given pattern.
     */
    public String getCalculatedDate(Calendar calendar,String dateFormat, int offset) {
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        Date newDate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(newDate);
    }

    /**
     * A null or empty list hides the RecyclerView and shows the placeholder image; any non-empty
     * list does the opposite.
     */
    public void updateRecyclerView(List<BonusGameData> userCService){
        if(userCService!=null){
            if(userCService.size()>0){
                recyclerView.setVisibility(View.VISIBLE);
                recyclerNoData.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.GONE);
                recyclerNoData.setVisibility(View.VISIBLE);
            }
        }else{
            recyclerView.setVisibility(View.GONE);
            recyclerNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps resultType to the two query flags. 0 gives isResult=true and isWin=false, 1 gives true
     * and true, and any other value, including 2, leaves both false.
     */
    public void getBonus(){
        boolean isResult=false;
        boolean isWin=false;
        if(resultType==0){
            isResult=true;
            isWin=false;
        }else if(resultType==1) {
            isResult=true;
            isWin=true;
        }
        ReqGGSSUXXURetrofitClient.getInstance().queryUserCurrency(BonusActivity.this, count, selectTime, isWin
                ,isResult, offset, new OnForeignQueryUserCurrencyListener() {

                    @Override
                    public void onSuccess(DataCurrencyGameBo dataCurrencyBo) {
                        // Converts the records before switching threads; only the adapter update
                        // and the visibility change run on the UI thread.
                        List<BonusGameData> list = BonusGameData.fromRecords(dataCurrencyBo.getItems());
                        runOnUiThread(() -> {
                            gameBonusAdapter.setBaseDataList(list);
                            updateRecyclerView(list);
                        });
                    }

                    // Errors are ignored, so the previous list and its visibility state stay on
                    // screen.
                    @Override
                    public void onError(int code, String error) {

                    }

                });
    }
}
