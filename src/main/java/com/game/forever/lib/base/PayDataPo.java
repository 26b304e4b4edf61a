/*
 * Carries the data of one payment request: a BigDecimal amount, a currency id, a merchant order
 * id, user info, a channel id, a goods id and a pay key, each with a plain getter and setter.
 */
package com.game.forever.lib.base;

import java.math.BigDecimal;

public class PayDataPo {

    private BigDecimal amount;
    /**
     * Held as Integer but exposed as int: getCurrencyId unboxes it, so calling the getter before
     * setCurrencyId throws a NullPointerException.
     */
    private Integer currencyId;
    //商户订单号
    private String mchOrderId;
    //转发到第三方服务器
    private String userInfo;
    //渠道ID
    private String transactionWay;
    //商品详情
    private String goodsId;
    private String payKey;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    /**
     * The int argument is boxed into the field, so once this has run the getter cannot fail.
     */
    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public String getMchOrderId() {
        return mchOrderId;
    }

    public void setMchOrderId(String mchOrderId) {
        this.mchOrderId = mchOrderId;
    }

    public String getTransactionWay() {
        return transactionWay;
    }

    public void setTransactionWay(String transactionWay) {
        this.transactionWay = transactionWay;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public String getPayKey() {
        return payKey;
    }
}
