package com.game.forever.lib.base;

import java.util.List;

/**
 * Withdrawal configuration: the list of withdrawal ways. payWayList stays null until set.
 */
public class DrawConfigDataBo {

    private List<PublicBaseDealBo> payWayList;

    public List<PublicBaseDealBo> getPayWayList() {
        return payWayList;
    }

    public void setPayWayList(List<PublicBaseDealBo> payWayList) {
        this.payWayList = payWayList;
    }
}
