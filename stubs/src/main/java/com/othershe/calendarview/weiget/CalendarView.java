/* Stand-in for the othershe CalendarView (not served by any registry here): a month view, a
 * LinearLayout with a weekday row and six rows of seven day cells. Dates are given as
 * "year.month.day" strings; setInitDate picks the month shown by init(), and setSingleDate the day
 * marked as chosen. Tapping a day chooses it and tells the OnSingleChooseListener;
 * lastMonth/nextMonth/lastYear/nextYear turn the page and tell the OnPagerChangeListener. */
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class CalendarView extends LinearLayout {

    private static final int CHOSEN_COLOR = 0xFF3F8EFC;

    private final TextView[] cells = new TextView[6 * 7];
    private final int normalTextColor;

    private int showYear;
    private int showMonth;
    /** {year, month, day} of the chosen day, or null. */
    private int[] chosen;
    private OnSingleChooseListener singleChooseListener;
    private OnPagerChangeListener pagerChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Seven rows of seven cells: i < 0 is the weekday row, i >= 0 the day cells.
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        LinearLayout row = null;
        for (int i = -7; i < cells.length; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            int pad = Math.round(6 * getResources().getDisplayMetrics().density);
            cell.setPadding(0, pad, 0, pad);
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            if (i < 0) {
                cell.setText(names[Calendar.SUNDAY + 7 + i]);
            } else {
                cell.setOnClickListener(v -> {
                    if (v.getTag() != null) {
                        chosen = new int[]{showYear, showMonth, (Integer) v.getTag()};
                        render();
                        if (singleChooseListener != null) {
                            singleChooseListener.onSingleChoose(v, new DateBean(chosen[0], chosen[1], chosen[2]));
                        }
                    }
                });
                cells[i] = cell;
            }
        }
        normalTextColor = cells[0].getCurrentTextColor();
    }

    /** The month shown by init(): "year.month.day"; throws if that is no date. */
    public CalendarView setInitDate(String date) {
        int[] parsed = parse(date);
        showYear = parsed[0];
        showMonth = parsed[1];
        return this;
    }

    /** The day marked as chosen: "year.month.day"; throws if that is no date. */
    public CalendarView setSingleDate(String date) {
        chosen = parse(date);
        return this;
    }

    public void init() {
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

    /** Shows the month (0 and 13 roll into the next year) and tells {year, month, chosen day or 0}. */
    private void turnTo(int year, int month) {
        showYear = year + Math.floorDiv(month - 1, 12);
        showMonth = Math.floorMod(month - 1, 12) + 1;
        render();
        if (pagerChangeListener != null) {
            pagerChangeListener.onPagerChanged(new int[]{showYear, showMonth, chosenDay()});
        }
    }

    /** The chosen day if it lies in the month shown, else 0. */
    private int chosenDay() {
        return chosen != null && chosen[0] == showYear && chosen[1] == showMonth ? chosen[2] : 0;
    }

    private void render() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(showYear, showMonth - 1, 1);
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            int day = i - offset + 1;
            boolean inMonth = day >= 1 && day <= days;
            boolean isChosen = inMonth && day == chosenDay();
            cells[i].setText(inMonth ? String.valueOf(day) : "");
            cells[i].setTag(inMonth ? day : null);
            cells[i].setClickable(inMonth);
            cells[i].setBackgroundColor(isChosen ? CHOSEN_COLOR : Color.TRANSPARENT);
            cells[i].setTextColor(isChosen ? Color.WHITE : normalTextColor);
        }
    }

    /** {year, month, day} of "year.month.day"; a strict Calendar rejects a month or day that is not. */
    private static int[] parse(String date) {
        String[] parts = date.trim().split("\\s*\\.\\s*");
        if (parts.length != 3) {
            throw new IllegalArgumentException("not year.month.day: " + date);
        }
        int[] parsed = {Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        Calendar calendar = Calendar.getInstance();
        calendar.setLenient(false);
        calendar.clear();
        calendar.set(parsed[0], parsed[1] - 1, parsed[2]);
        calendar.getTime();
        return parsed;
    }
}
