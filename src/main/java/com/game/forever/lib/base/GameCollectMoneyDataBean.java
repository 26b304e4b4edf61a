/*
 * Holds one collect-money value as a String, null until set.
 */
package com.game.forever.lib.base;

public class GameCollectMoneyDataBean {

    private String collectMoney;

    public String getCollectMoney() {
        return collectMoney;
    }

    public void setCollectMoney(String collectMoney) {
        this.collectMoney = collectMoney;
    }
}
