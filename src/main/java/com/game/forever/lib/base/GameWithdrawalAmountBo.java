package com.game.forever.lib.base;

import java.math.BigDecimal;

/**
 * The amount the user may withdraw. Stays null until set.
 */
public class GameWithdrawalAmountBo {

    private BigDecimal withdrawalAmount;

    public BigDecimal getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(BigDecimal withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }
}
