/* Stand-in for the othershe CalendarView's single-choice listener (not served by any registry
 * here): told which day the user picked and the view that was tapped. */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {

    void onSingleChoose(View view, DateBean date);
}
