/* Stand-in for the othershe CalendarView (not served by any registry here): a month view, a
 * LinearLayout with a "year/month" header, a weekday row and six rows of seven day cells. Dates
 * are given as "year.month.day" strings; setInitDate picks the month shown by init(), and
 * setSingleDate the day marked as chosen. Tapping a day chooses it and tells the
 * OnSingleChooseListener; lastMonth/nextMonth/lastYear/nextYear turn the page and tell the
 * OnPagerChangeListener. */
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class CalendarView extends LinearLayout {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    private static final int CHOSEN_COLOR = 0xFF3F8EFC;

    private final TextView header;
    private final TextView[] cells = new TextView[ROWS * COLUMNS];
    private final int normalTextColor;

    private int[] initDate;
    private int[] singleDate;
    private int showYear;
    private int showMonth;
    private DateBean chosen;
    private OnSingleChooseListener singleChooseListener;
    private OnPagerChangeListener pagerChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        normalTextColor = header.getCurrentTextColor();

        LinearLayout weekRow = newRow(context);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < COLUMNS; i++) {
            weekRow.addView(newCell(context, names[Calendar.SUNDAY + i]), cellParams());
        }
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = newRow(context);
            for (int c = 0; c < COLUMNS; c++) {
                TextView cell = newCell(context, "");
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object day = v.getTag();
                        if (day instanceof Integer) {
                            choose(v, (Integer) day);
                        }
                    }
                });
                cells[r * COLUMNS + c] = cell;
                row.addView(cell, cellParams());
            }
        }

        Calendar today = Calendar.getInstance();
        showYear = today.get(Calendar.YEAR);
        showMonth = today.get(Calendar.MONTH) + 1;
        render();
    }

    /** The month shown by init(): "year.month" or "year.month.day"; throws if malformed. */
    public CalendarView setInitDate(String date) {
        int[] parsed = parse(date, false);
        initDate = new int[]{parsed[0], parsed[1]};
        return this;
    }

    /** The day marked as chosen by init(): "year.month.day"; throws if malformed. */
    public CalendarView setSingleDate(String date) {
        singleDate = parse(date, true);
        return this;
    }

    /** Shows the init date's month (today's if none) with the single date, if any, chosen. */
    public void init() {
        if (initDate != null) {
            showYear = initDate[0];
            showMonth = initDate[1];
        }
        chosen = singleDate != null ? new DateBean(singleDate[0], singleDate[1], singleDate[2]) : null;
        render();
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        singleChooseListener = listener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void lastMonth() {
        turnTo(showYear, showMonth - 1);
    }

    public void nextMonth() {
        turnTo(showYear, showMonth + 1);
    }

    public void lastYear() {
        turnTo(showYear - 1, showMonth);
    }

    public void nextYear() {
        turnTo(showYear + 1, showMonth);
    }

    /** {year, month (1-12)} of the month shown. */
    public int[] getShowMonth() {
        return new int[]{showYear, showMonth};
    }

    /** The chosen day, or null. */
    public DateBean getChosenDate() {
        return chosen;
    }

    private void turnTo(int year, int month) {
        if (month < 1) {
            year--;
            month = 12;
        } else if (month > 12) {
            year++;
            month = 1;
        }
        if (year < 1) {
            return;
        }
        showYear = year;
        showMonth = month;
        render();
        if (pagerChangeListener != null) {
            int[] solar = chosen != null ? chosen.getSolar() : null;
            boolean inMonth = solar != null && solar[0] == showYear && solar[1] == showMonth;
            pagerChangeListener.onPagerChanged(new int[]{showYear, showMonth, inMonth ? solar[2] : 0});
        }
    }

    private void choose(View cell, int day) {
        chosen = new DateBean(showYear, showMonth, day);
        render();
        if (singleChooseListener != null) {
            singleChooseListener.onSingleChoose(cell, chosen);
        }
    }

    private void render() {
        header.setText(showYear + "/" + showMonth);
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(showYear, showMonth - 1, 1);
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int day = i - offset + 1;
            boolean inMonth = day >= 1 && day <= days;
            boolean isChosen = inMonth && new DateBean(showYear, showMonth, day).equals(chosen);
            cell.setText(inMonth ? String.valueOf(day) : "");
            cell.setTag(inMonth ? Integer.valueOf(day) : null);
            cell.setClickable(inMonth);
            cell.setBackgroundColor(isChosen ? CHOSEN_COLOR : Color.TRANSPARENT);
            cell.setTextColor(isChosen ? Color.WHITE : normalTextColor);
        }
    }

    private static int[] parse(String date, boolean needDay) {
        if (date == null) {
            throw new IllegalArgumentException("date is null");
        }
        String[] parts = date.trim().split("\\.");
        if (parts.length != 3 && (needDay || parts.length != 2)) {
            throw new IllegalArgumentException("not year.month" + (needDay ? ".day" : "[.day]") + ": " + date);
        }
        int year = Integer.parseInt(parts[0].trim());
        int month = Integer.parseInt(parts[1].trim());
        int day = parts.length == 3 ? Integer.parseInt(parts[2].trim()) : 1;
        if (year < 1 || month < 1 || month > 12) {
            throw new IllegalArgumentException("no such month: " + date);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        if (day < 1 || day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            throw new IllegalArgumentException("no such day: " + date);
        }
        return new int[]{year, month, day};
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static TextView newCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        int pad = Math.round(6 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setText(text);
        return cell;
    }

    private static LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }
}
