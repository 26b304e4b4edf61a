/*
 * Wraps one Integer last-withdrawal status that stays null until set, so callers must check for
 * null before unboxing it.
 */
package com.game.forever.lib.base;

public class GameCheckLastXXDATAUUWithdrawalStatusResult {
    /**
     * 提款状态      false 初始化;   true非初始化
     */
    private Integer lastWithdrawalStatus;

    public Integer getLastWithdrawalStatus() {
        return lastWithdrawalStatus;
    }

    public void setLastWithdrawalStatus(Integer lastWithdrawalStatus) {
        this.lastWithdrawalStatus = lastWithdrawalStatus;
    }
}
