/* Stand-in for the othershe CalendarView's DateBean (not served by any registry here): one day,
 * read by the SDK through getSolar() as {year, month (1-12), day}. */
package com.othershe.calendarview.bean;

public final class DateBean {

    private final int year;
    private final int month;
    private final int day;

    public DateBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** {year, month (1-12), day}; a fresh array on each call. */
    public int[] getSolar() {
        return new int[]{year, month, day};
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DateBean)) {
            return false;
        }
        DateBean other = (DateBean) o;
        return other.year == year && other.month == month && other.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return year + "." + month + "." + day;
    }
}
