package com.game.forever.lib.retrofit.model.bo;

/**
 * One entry of a custom config template whose value is a number, for example the number of days
 * offered by the record date filter. Plain int, so it reads 0 when never set.
 */
public class TemData {

    private int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
