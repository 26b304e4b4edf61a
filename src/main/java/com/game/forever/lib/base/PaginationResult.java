package com.game.forever.lib.base;

import java.util.List;

/**
 * One page of results: the page offset (pages count from 1), the total number of records and the
 * records of this page. items stays null until set.
 */
public class PaginationResult<T> {

    private int offset;
    private int total;
    private List<T> items;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
