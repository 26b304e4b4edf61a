/*
 * Pairs the last-withdrawal status with a withdrawal-qualification code, both Integer values that
 * read null until their setters run.
 */
package com.game.forever.lib.base;

public class GameCheckXXDATAUUWithdrawalStatusResult {

    /**
     * 提款状态      false 初始化;   true非初始化
     */
    private Integer lastWithdrawalStatus;

    /**
     * 提款资格     -1审核不通过；  1审核中；   2未提款；   0有提款
     */
    private Integer withdrawalQualification;

    public Integer getLastWithdrawalStatus() {
        return lastWithdrawalStatus;
    }

    public void setLastWithdrawalStatus(Integer lastWithdrawalStatus) {
        this.lastWithdrawalStatus = lastWithdrawalStatus;
    }

    public Integer getWithdrawalQualification() {
        return withdrawalQualification;
    }

    public void setWithdrawalQualification(Integer withdrawalQualification) {
        this.withdrawalQualification = withdrawalQualification;
    }
}
