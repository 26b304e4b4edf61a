/*
 * Holds one purchasable amount as a BigDecimal with its item id, a rechargeOffer flag that starts
 * false, and discount details made of display text and a float value. Every field is read and
 * written through plain accessors.
 */
package com.game.forever.lib.base;

import java.math.BigDecimal;

public class AmountEnEnd {

    private BigDecimal amount;
    private String itemId;
    private boolean rechargeOffer = false;

    //折扣信息
    private String displayText;
    /**
     * Being a primitive float, an unset discount reads as 0.0, never null.
     */
    private float discount;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isRechargeOffer() {
        return rechargeOffer;
    }

    public void setRechargeOffer(boolean rechargeOffer) {
        this.rechargeOffer = rechargeOffer;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void randDiscountValue() {

    }

}
