package com.game.forever.lib.base;

import java.util.List;

/**
 * One page of currency records: the total record count and the records of this page. total reads
 * 0 and items stays null until set.
 */
public class DataCurrencyXXDATAUUGameBo {

    private int total;
    private List<GameCurrencyXXDATAUURecordBo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GameCurrencyXXDATAUURecordBo> getItems() {
        return items;
    }

    public void setItems(List<GameCurrencyXXDATAUURecordBo> items) {
        this.items = items;
    }
}
