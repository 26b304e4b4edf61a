package com.game.forever.lib.base;

import java.util.List;

/**
 * One page of currency records: the total record count and the records of this page. total reads
 * 0 and items stays null until set.
 */
public class DataCurrencyGameBo {

    private int total;
    private List<GameCurrencyRecordBo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GameCurrencyRecordBo> getItems() {
        return items;
    }

    public void setItems(List<GameCurrencyRecordBo> items) {
        this.items = items;
    }
}
