/*
 * Describes one currency held by an account: its numeric id, name and icon, a BigDecimal balance,
 * and int withdraw and recharge values.
 */
package com.game.forever.lib.base;

import java.math.BigDecimal;

public class GameAccountXXDATAUUCurrencyBo {
    /**
     * The balance stays null until setCurrency is called, unlike the int fields, which start at 0,
     * so arithmetic on it needs a null check first.
     */
    private BigDecimal currency;
    private int withdraw;
    private int recharge;
    private String icon;
    private String name;
    private int currencyId;

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public BigDecimal getCurrency() {
        return currency;
    }

    public void setCurrency(BigDecimal currency) {
        this.currency = currency;
    }

    public int getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }

    public int getRecharge() {
        return recharge;
    }

    public void setRecharge(int recharge) {
        this.recharge = recharge;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
