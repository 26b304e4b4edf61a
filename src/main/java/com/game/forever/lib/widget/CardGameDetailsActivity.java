/*
 * Lists the signed-in user's currency records for one day, one page at a time, filtered to all,
 * win or lost results. onCreate builds the filter choices and wires the controls, then starts two
 * remote calls. getTime fetches how many past days the date picker offers and fills times, while
 * getBonus queries one page using the current date, filter and offset. Each control updates one of
 * the shared fields resultType, selectTime or offset and then calls getBonus again. Its success
 * callback stores total, items and the page count, and updateView pushes them to the views on the
 * UI thread.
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

import com.game.forever.lib.GameRRS58RRXSAPI;
import com.game.forever.lib.R;
import com.game.forever.lib.base.DataCurrencyGameBo;
import com.game.forever.lib.base.GameBonusDataBo;
import com.game.forever.lib.base.GameCurrencyRecordBo;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.listener.bonus.OnForeignBonusListener;
import com.game.forever.lib.listener.record.OnCustomConfigListener;
import com.game.forever.lib.listener.wallet.OnForeignQueryUserCurrencyListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;
import com.game.forever.lib.widget.adapter.GameCardGameDetailsAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CardGameDetailsActivity extends Activity {

    /**
     * Filter choices for the result popup, built in onCreate with types 2, 1 and 0, the same
     * values getBonus maps to query flags.
     */
    private List<GameBonusDataBo> increnses = new ArrayList<>();
    /**
     * Date choices for the date popup; empty until getTime succeeds, then holding one entry per
     * day for maxTime days.
     */
    private List<GameBonusDataBo> times = new ArrayList<>();
    private TextView title;
    private TextView pageValue;
    private RelativeLayout bounsBackLayout;
    private TextView idValue;
    private TextView increnseValue;
    private RelativeLayout incrense_layout;
    private TextView time;
    private LinearLayout timeShowLayout;
    private RelativeLayout timeLayout;
    private TextView prev;
    private TextView next;
    /**
     * Day count for the date list; replaced by the server value in getTime before the list is
     * built.
     */
    private int maxTime = 7;
    private Calendar calendar;
    /**
     * Page size sent with each query and used to derive totalOffset.
     */
    private int count = 20;
    /**
     * Current page, 1-based; prev and next keep it between 1 and totalOffset, and it is reset to 1
     * whenever the filter or date changes.
     */
    private int offset = 1;
    private int total;
    /**
     * Result filter: 2 shows all (the default, matching the initial "all" label), 1 shows wins, 0
     * shows losses.
     */
    private int resultType = 2;
    /**
     * Stays 1 until the first query succeeds, so next keeps asking page 1 until then.
     */
    private int totalOffset = 1;
    private List<GameCurrencyRecordBo> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private GameCardGameDetailsAdapter gameCardGameDetailsAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Day being queried, in yyyy-MM-dd form; starts as today and is replaced by the name of the
     * picked date entry.
     */
    private String selectTime;
    private ImageView recyclerNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_bonus_rds5t_laayout_layout);
        bounsBackLayout = findViewById(R.id.bouns_back_layout);
        bounsBackLayout.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        pageValue = findViewById(R.id.page_value);
        title = findViewById(R.id.title);
        title.setText("" + LanguageUtil.getString(this, R.string.rddkk_ssstring_game_bonus_card_game_details_end));
        idValue = findViewById(R.id.id_value);
        idValue.setText("ID:" + GameRRS58RRXSAPI.getInstance().getUserId());
        GameBonusDataBo bea = new GameBonusDataBo();
        bea.setName(LanguageUtil.getString(this, R.string.rddkk_ssstring_game_bonus_all_end));
        bea.setType(2);
        increnses.add(bea);
        GameBonusDataBo bwa = new GameBonusDataBo();
        bwa.setName(LanguageUtil.getString(this, R.string.rddkk_ssstring_game_bonus_win_end));
        bwa.setType(1);
        increnses.add(bwa);
        GameBonusDataBo bla = new GameBonusDataBo();
        bla.setName(LanguageUtil.getString(this, R.string.rddkk_ssstring_game_bonus_lost_end));
        bla.setType(0);
        increnses.add(bla);
        increnseValue = findViewById(R.id.incrense_value);
        increnseValue.setText("" + LanguageUtil.getString(this, R.string.rddkk_ssstring_game_bonus_all_end));
        // Uses the same yyyy-MM-dd pattern as the entries getTime builds, so the first query and
        // later picks send dates in one format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(new Date(System.currentTimeMillis()));
        selectTime = dateStr;
        time = findViewById(R.id.time);
        time.setText(dateStr);
        calendar = Calendar.getInstance();
        prev = findViewById(R.id.prev);
        String prevStr = "<" + LanguageUtil.getString(this, R.string.rddkk_ssstring_game_prev_end);
        prev.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        prev.getPaint().setAntiAlias(true);
        prev.setText(prevStr);
        next = findViewById(R.id.next);
        String nextStr = LanguageUtil.getString(this, R.string.rddkk_ssstring_game_bonus_next_end) + ">";
        next.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        next.getPaint().setAntiAlias(true);
        next.setText(nextStr);
        next.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Steps forward but clamps at the last known page; e.g. with totalOffset 3 and
                // offset 3, offset becomes 4, is set back to 3, and page 3 is fetched again.
                offset++;
                if (offset >= totalOffset) {
                    offset = totalOffset;
                }
                getBonus();
            }
        });
        prev.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Steps back, never below page 1; on page 1 it simply re-fetches page 1.
                offset--;
                if (offset <= 1) {
                    offset = 1;
                }
                getBonus();
            }
        });
        incrense_layout = findViewById(R.id.incrense_layout);
        incrense_layout.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                BonusPopupWindow window = new BonusPopupWindow(CardGameDetailsActivity.this, increnses, new OnForeignBonusListener() {
                    @Override
                    public void OnListener(String amount) {
                    }

                    @Override
                    public void OnIemListener(String name, int currencyType) {
                        // A new filter starts again at page 1, since the old offset may lie past
                        // the end of the new result set.
                        resultType = currencyType;
                        offset = 1;
                        getBonus();
                        increnseValue.setText(name + "");
                    }
                });
                // Horizontal shift of the popup from its anchor: a third of the width difference
                // between the popup content and the anchor, minus 50 dp converted to pixels.
                int offX = (Math.abs(window.getContentView().getMeasuredWidth() - incrense_layout.getWidth())) / 3 - AppInfoUtils.dip2px(CardGameDetailsActivity.this, 50);
                PopupWindowCompat.showAsDropDown(window, incrense_layout, offX, 0, Gravity.START);
            }
        });
        timeShowLayout = findViewById(R.id.time_show_layout);
        timeLayout = findViewById(R.id.time_layout);
        timeShowLayout.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                BonusPopupWindow window = new BonusPopupWindow(CardGameDetailsActivity.this, times, new OnForeignBonusListener() {
                    @Override
                    public void OnIemListener(String name, int currencyType) {

                    }

                    @Override
                    public void OnListener(String amount) {
                        // A picked date also resets to page 1 and updates the shown date before
                        // the new query.
                        selectTime = amount;
                        offset = 1;
                        time.setText(selectTime);
                        getBonus();
                    }
                });
                // Same placement rule as the filter popup, but with a 43 dp correction.
                int offX = (Math.abs(window.getContentView().getMeasuredWidth() - timeLayout.getWidth())) / 3 - AppInfoUtils.dip2px(CardGameDetailsActivity.this, 43);
                PopupWindowCompat.showAsDropDown(window, timeLayout, offX, 0, Gravity.START);
            }
        });
        recyclerNoData = findViewById(R.id.recycler_no_data);
        recyclerView = findViewById(R.id.bonus_recycler_view);
        gameCardGameDetailsAdapter = new GameCardGameDetailsAdapter(this, items);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(gameCardGameDetailsAdapter);
        // items is still empty here, so the no-data image shows until the first page arrives.
        updateRecyclerView(items);
        // Both calls start together and return independently; the date popup has no entries until
        // getTime succeeds.
        getTime();
        getBonus();
    }

    /**
     * Resets the given calendar to now, shifts it by day days, and formats it with the pattern.
     * Because it resets first, the shared calendar can be reused for every call; e.g. day -1 gives
     * yesterday's date.
     */
    public String getCalculatedDate(Calendar calendar, String simpleDataFormat, int day) {
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, day);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(simpleDataFormat);
        return sdf.format(date);
    }

    /**
     * Shows the list only when items holds at least one record; null and empty lists both show the
     * no-data image instead.
     */
    public void updateRecyclerView(List<GameCurrencyRecordBo> items) {
        if (items != null) {
            if (items.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerNoData.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                recyclerNoData.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            recyclerNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the remote config for the number of days the date popup offers; on error, times and
     * maxTime stay as they were.
     */
    public void getTime() {
        ReqGGSSUXXURetrofitClient.getInstance().configCustomConfig(this, ReqGGSSUXXURetrofitClientFinal.CardGameDetailsTimeTemid, new OnCustomConfigListener() {
            @Override
            public void onSuccess(int cashAmount) {
                // A value of 0 or less leaves times empty.
                maxTime = cashAmount;
                times.clear();
                // One entry per day, going back from today
                for (int i = 0; i < maxTime; i++) {
                    // i = 0 gives today and i = 1 yesterday, down to maxTime - 1 days ago.
                    String time = getCalculatedDate(calendar, "yyyy-MM-dd", -i);
                    GameBonusDataBo bea = new GameBonusDataBo();
                    bea.setName(time);
                    bea.setType(3);
                    times.add(bea);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Turns resultType into two query flags and requests page offset, of size count, for
     * selectTime; a successful result replaces the shown page through updateView.
     */
    public void getBonus() {
        boolean statisVip;
        boolean isWin;
        // Flag mapping: type 2 (all) sends statisVip false and isWin false, type 1 (win) sends
        // both true, and type 0 (lost) sends statisVip true and isWin false.
        if (resultType == 0 || resultType == 1) {
            statisVip = true;
        } else {
            statisVip = false;
        }
        if (resultType == 1) {
            isWin = true;
        } else {
            isWin = false;
        }
        ReqGGSSUXXURetrofitClient.getInstance().queryUserCurrency(this, count, selectTime, isWin, statisVip, offset, new OnForeignQueryUserCurrencyListener() {
            @Override
            public void onSuccess(DataCurrencyGameBo data) {
                total = data.getTotal();
                // items may be null; updateRecyclerView then shows the no-data image.
                items = data.getItems();
                // Page count, e.g. total 45 with count 20 gives 44 / 20 + 1 = 3, total 40 gives 2
                // and total 0 still gives 1.
                totalOffset = (total - 1) / count + 1;
                // With no records, the page is forced back to 1 so the label reads 1/1.
                if (total == 0) {
                    offset = 1;
                }
                updateView();
            }

            // On error nothing is updated, so the previous page and label stay on screen.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    /**
     * View changes are posted with runOnUiThread, so the caller may be on any thread; the Runnable
     * reads offset, totalOffset and items at the moment it runs.
     */
    public void updateView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pageValue.setText(offset + "/" + totalOffset);
                gameCardGameDetailsAdapter.setBaseDataList(items);
                updateRecyclerView(items);
            }
        });
    }
}
