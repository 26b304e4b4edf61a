package com.game.forever.lib.base;

import java.math.BigDecimal;

/**
 * One bonus record row: name, time, amount, reason, bonus amount and cash amount. The open flag is
 * view state only; it starts false and the adapter flips it to expand or collapse the row.
 */
public class BonusGameXXDATAUUData {

    private String name;
    private String time;
    private BigDecimal amount;
    private String reason;
    private BigDecimal bonusAmount;
    private BigDecimal cashAmount;

    //是否展开
    private boolean open = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public BigDecimal getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(BigDecimal bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public BigDecimal getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(BigDecimal cashAmount) {
        this.cashAmount = cashAmount;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
