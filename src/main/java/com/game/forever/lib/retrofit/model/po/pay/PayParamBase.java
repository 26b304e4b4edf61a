package com.game.forever.lib.retrofit.model.po.pay;

/**
 * Store purchase request data: game id, goods id, merchant order id, pay type and an optional
 * amount. Every string field stays null until set; the request leaves out amount when it is null
 * or empty.
 */
public class PayParamBase {

    private String gameId;
    /** 商品ID **/
    private String goodsId;
    /** 商户订单号 **/
    private String mchOrderId;
    /** 支付类型 1401 谷歌支付 **/
    private int payType;
    private String amount;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getMchOrderId() {
        return mchOrderId;
    }

    public void setMchOrderId(String mchOrderId) {
        this.mchOrderId = mchOrderId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
