/* Stand-in for the othershe CalendarView's page listener (not served by any registry here): told
 * the month now shown as {year, month (1-12), day}, where day is the chosen day if it lies in
 * that month and 0 otherwise. */
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {

    void onPagerChanged(int[] date);
}
