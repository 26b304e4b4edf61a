/*
 * A plain holder for one recharge record. Every field stays null until set.
 */
package com.game.forever.lib.base;

import java.math.BigDecimal;

/**
 * One recharge record: amount, balance before and after it, order id and last update time.
 */
public class RecordGameBaeBo {

    private BigDecimal amount;
    private BigDecimal beforeAmount;
    /**
     * afterAmount has a getter but no setter, so code here can only read it. It stays null unless
     * something fills it another way, such as reflection.
     */
    private BigDecimal afterAmount;
    private String orderId;
    //yyyy-MM-dd HH:mm:ss
    private String updateTime;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getBeforeAmount() {
        return beforeAmount;
    }

    public void setBeforeAmount(BigDecimal beforeAmount) {
        this.beforeAmount = beforeAmount;
    }

    public BigDecimal getAfterAmount() {
        return afterAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
