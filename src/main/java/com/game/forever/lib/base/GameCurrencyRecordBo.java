package com.game.forever.lib.base;

import java.util.List;

/**
 * One currency record: remark, creation time, win or loss flag and the currency entries it
 * changed. selectOpen is view state only; it starts false and the adapter flips it.
 */
public class GameCurrencyRecordBo {

    private String remark;
    private String createTime;
    //true 赢  false 输
    private boolean resultType;
    private List<GameAccountXXDATAUUCurrencyBo> currencyBoList;

    //是否展开
    private boolean selectOpen = false;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isResultType() {
        return resultType;
    }

    public void setResultType(boolean resultType) {
        this.resultType = resultType;
    }

    public List<GameAccountXXDATAUUCurrencyBo> getCurrencyBoList() {
        return currencyBoList;
    }

    public void setCurrencyBoList(List<GameAccountXXDATAUUCurrencyBo> currencyBoList) {
        this.currencyBoList = currencyBoList;
    }

    public boolean isSelectOpen() {
        return selectOpen;
    }

    public void setSelectOpen(boolean selectOpen) {
        this.selectOpen = selectOpen;
    }
}
