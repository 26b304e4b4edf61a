/*
 * Bundles an order id, a pay key, pay parameters and a list of PublicBaseDealBo pay ways, all null
 * until set.
 */
package com.game.forever.lib.base;

import java.util.List;

public class PayCreateBo {
    private List<PublicBaseDealBo> payWayList;
    private PayDataParams payParams;
    private String orderId;
    private String payKey;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public PayDataParams getPayParams() {
        return payParams;
    }

    public void setPayParams(PayDataParams payParams) {
        this.payParams = payParams;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this object's list.
     */
    public List<PublicBaseDealBo> getPayWayList() {
        return payWayList;
    }

    public void setPayWayList(List<PublicBaseDealBo> payWayList) {
        this.payWayList = payWayList;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public String getPayKey() {
        return payKey;
    }
}
