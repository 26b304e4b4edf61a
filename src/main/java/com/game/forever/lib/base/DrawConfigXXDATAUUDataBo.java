package com.game.forever.lib.base;

import java.util.List;

/**
 * Withdrawal configuration: the list of withdrawal ways. payWayList stays null until set.
 */
public class DrawConfigXXDATAUUDataBo {

    private List<PublicBaseXXDATAUUDealBo> payWayList;

    public List<PublicBaseXXDATAUUDealBo> getPayWayList() {
        return payWayList;
    }

    public void setPayWayList(List<PublicBaseXXDATAUUDealBo> payWayList) {
        this.payWayList = payWayList;
    }
}
