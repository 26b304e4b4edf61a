/* Stand-in for the othershe CalendarView's DateBean (not served by any registry here): one day,
 * read by the SDK through getSolar() as {year, month (1-12), day}. */
package com.othershe.calendarview.bean;

public final class DateBean {

    private final int[] solar;

    public DateBean(int year, int month, int day) {
        solar = new int[]{year, month, day};
    }

    /** {year, month (1-12), day}; a fresh array on each call. */
    public int[] getSolar() {
        return solar.clone();
    }
}
