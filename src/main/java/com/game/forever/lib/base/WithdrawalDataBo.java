/*
 * Records one withdrawal: agent and game balances as strings, the account value before the
 * withdrawal and the withdrawal amount as BigDecimal, an order number, int status and type codes,
 * and a creation time. Identity rests only on gameOrderNum, because equals and hashCode use just
 * that field, so lists, sets and maps treat records with the same order number as one.
 */
package com.game.forever.lib.base;

import java.math.BigDecimal;
import java.util.Objects;

public class WithdrawalDataBo {


    private String agentBalance;//代理账户余额
    private String gameBalance;//游戏
    private BigDecimal withdrawalAccountBefore;
    private BigDecimal withdrawalAmount;
    private String gameOrderNum;//上面的合并订单号

    //订单状态(0:待审核,1:已取消,2:驳回,3:成功,4:失败,5确认转账)
    private int withdrawalStatus;

    //提现类型表id：forever_toplcfvl
    private int withdrawalType;
    private String createTime;

    public int getWithdrawalType() {
        return withdrawalType;
    }

    public void setWithdrawalType(int withdrawalType) {
        this.withdrawalType = withdrawalType;
    }

    public BigDecimal getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(BigDecimal withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    public String getAgentBalance() {
        return agentBalance;
    }

    public void setAgentBalance(String agentBalance) {
        this.agentBalance = agentBalance;
    }

    public String getGameBalance() {
        return gameBalance;
    }

    public void setGameBalance(String gameBalance) {
        this.gameBalance = gameBalance;
    }

    public BigDecimal getWithdrawalAccountBefore() {
        return withdrawalAccountBefore;
    }

    public void setWithdrawalAccountBefore(BigDecimal withdrawalAccountBefore) {
        this.withdrawalAccountBefore = withdrawalAccountBefore;
    }

    public String getGameOrderNum() {
        return gameOrderNum;
    }

    public void setGameOrderNum(String gameOrderNum) {
        this.gameOrderNum = gameOrderNum;
    }

    public int getWithdrawalStatus() {
        return withdrawalStatus;
    }

    public void setWithdrawalStatus(int withdrawalStatus) {
        this.withdrawalStatus = withdrawalStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Two records are equal when gameOrderNum matches, so list contains and remove, sets and map
     * keys match by order number. null or another type is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WithdrawalDataBo)) {
            return false;
        }
        WithdrawalDataBo d = (WithdrawalDataBo) o;
        // This print runs on every comparison, so a contains call on a list prints once for each
        // element it compares.
        System.out.println("equals 方法被调用了,证明contains方法底层调用的是equals");
        //订单号相同的认定为同一个对象
        return Objects.equals(this.gameOrderNum, d.gameOrderNum);
    }

    /**
     * Hashes only gameOrderNum to stay consistent with equals. A null order number hashes to 0, so
     * all such records share one bucket and are equal to each other.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(gameOrderNum);
    }

}
