package com.game.forever.lib.base;

import java.util.List;

/**
 * Result of creating a payment order: available pay ways, pay parameters, order id and pay key.
 * Every field, payWayList included, stays null until set.
 */
public class PayCreateXXDATAUUBo {
    private List<PublicBaseXXDATAUUDealBo> payWayList;
    private PayDataXXDATAParams payParams;
    private String orderId;
    private String payKey;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public PayDataXXDATAParams getPayParams() {
        return payParams;
    }

    public void setPayParams(PayDataXXDATAParams payParams) {
        this.payParams = payParams;
    }

    public List<PublicBaseXXDATAUUDealBo> getPayWayList() {
        return payWayList;
    }

    public void setPayWayList(List<PublicBaseXXDATAUUDealBo> payWayList) {
        this.payWayList = payWayList;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public String getPayKey() {
        return payKey;
    }
}
