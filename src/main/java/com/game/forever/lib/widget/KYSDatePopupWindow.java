/*
 * Shows a focusable popup with a calendar for picking one date, starting at a given dotted date or
 * at today. The title tracks the visible month as year/month/day, and arrow buttons step the
 * calendar by month or by year. Tapping a day reports it to the listener as a slash-separated
 * string; this class does not dismiss the popup itself.
 */
package com.game.forever.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.game.forever.lib.R;
import com.game.forever.lib.listener.OnKYCDateListener;
import com.game.forever.lib.util.LanguageUtil;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.weiget.CalendarView;

import java.util.Calendar;

public class KYSDatePopupWindow extends PopupWindow {

    /**
     * Receives each tapped date in year/month/day form with slashes.
     */
    private OnKYCDateListener onKYCDateListener;
    public KYSDatePopupWindow(Context mContext,String _initDate,OnKYCDateListener _onKYCDateListener){
        super(mContext);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        // The popup is outside-touchable and focusable, with a transparent background set below,
        // so touching outside it can dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        onKYCDateListener = _onKYCDateListener;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = LayoutInflater.from(mContext).inflate(R.layout.pj_layout_rds5t_laayout_date_popup_kys, null, false);
        setContentView(view);

        final TextView title = view.findViewById(R.id.title);
        final CalendarView calendarView = view.findViewById(R.id.calendar);
        String initStr = _initDate;

        String           str = "";
        String year = ""+LanguageUtil.getString(mContext, R.string.rddkk_ssstring_game_year_end);
        String month = ""+LanguageUtil.getString(mContext, R.string.rddkk_ssstring_game_month_end);
        String day = ""+LanguageUtil.getString(mContext, R.string.rddkk_ssstring_game_day_end);

        // A missing date falls back to today in dotted form. Calendar.MONTH counts from 0, hence
        // the +1, so January gives 1.
        if (initStr == null || initStr.equals("")) {
            Calendar calendar = Calendar.getInstance();
            initStr = calendar.get(Calendar.YEAR)+"."+(calendar.get(Calendar.MONTH)+1)+"." + calendar.get(Calendar.DATE);
        }

        Log.d("tips tips",""+initStr);
        // If the calendar rejects the string, the string is rebuilt from today and the calendar is
        // initialised without a selected day.
        try {
            calendarView
                    .setInitDate(initStr)
                    .setSingleDate(initStr)   //也可以使用数组添加多个模式
                    .init();
        } catch (Exception ex) {
            ex.printStackTrace();
            Calendar calendar = Calendar.getInstance();
            initStr = calendar.get(Calendar.YEAR)+"."+(calendar.get(Calendar.MONTH)+1)+"." + calendar.get(Calendar.DATE);
            calendarView
                    .setInitDate(initStr)
                    .init();
        }

        // The title replaces dots with slashes: "Y.M.D" splits into three pieces and becomes
        // "Y/M/D". A string with no dots splits into one piece and is shown as is.
        String[] list = initStr.split("\\.");
        for (int i = 0;i < list.length; i++) {
            if (i == list.length-1) {
                str +=
                        list[i];
            } else {
                str +=
                        list[i]+"/";
            }
        }

        title.setText(str);
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                // A day value of 0 is shown as 1, so the title always has a day part; for example,
                // {Y, M, 0} reads Y/M/1.
                int day = (date[2] == 0?1: date[2]);
                title.setText(date[0] + "/" + date[1] + "/" + day);
            }
        });

        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                // Same 0-to-1 day rule as the title. The reported string uses slashes, not the
                // dots the constructor splits its input on.
                int day = (date.getSolar()[2] == 0?1: date.getSolar()[2]);
                String dateStr = date.getSolar()[0] + "/" + date.getSolar()[1] + "/" + day;
                Log.d("onMultiChoose:",""+dateStr);
                onKYCDateListener.onSuccess(dateStr);
            }
        });

        ImageView last = view.findViewById(R.id.last);
        ImageView next = view.findViewById(R.id.next);
        // Month arrows move the calendar back or forward one month.
        last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.lastMonth();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.nextMonth();
            }
        });

        // Year arrows call the calendar's own year stepping in each direction.
        ImageView lastYear = view.findViewById(R.id.last_year);
        ImageView nextYear = view.findViewById(R.id.next_year);
        lastYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.lastYear();
            }
        });
        nextYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.nextYear();
            }
        });
    }
}
