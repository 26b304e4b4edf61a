package com.game.forever.lib.base;

/**
 * One entry of a filter popup: the text shown and its type (0 lost, 1 win, 2 all, 3 a date).
 */
public class GameBonusDataBo {

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
