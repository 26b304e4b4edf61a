package com.game.forever.lib.retrofit.model.bo;

/**
 * Order created for a store purchase: goods id, goods name and the server order id. Every field
 * stays null until set.
 */
public class PayDataBO {

    /** 商品ID **/
    private String goodsId;

    /** 商品名称 **/
    private String goodsName;

    /** 订单号 **/
    private String orderId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
