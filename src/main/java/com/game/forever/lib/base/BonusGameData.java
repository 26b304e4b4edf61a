package com.game.forever.lib.base;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One bonus record row: name, time, amount, reason, bonus amount and cash amount. The open flag is
 * view state only; it starts false and the adapter flips it to expand or collapse the row.
 */
public class BonusGameData {

    private String name;
    private String time;
    private BigDecimal amount;
    private String reason;
    private BigDecimal bonusAmount;
    private BigDecimal cashAmount;

    //是否展开
    private boolean open = false;

    /**
     * The rows for the currency records that queryUserCurrency answers (none for null): name and
     * reason are the remark, time the createTime, bonusAmount the sum of the entries that cannot
     * be withdrawn (withdraw 0), cashAmount the sum of the others and amount the sum of both.
     */
    public static List<BonusGameData> fromRecords(List<GameCurrencyRecordBo> records) {
        List<BonusGameData> rows = new ArrayList<>();
        for (GameCurrencyRecordBo record : records == null ? new ArrayList<GameCurrencyRecordBo>() : records) {
            BonusGameData row = new BonusGameData();
            row.name = record.getRemark();
            row.reason = record.getRemark();
            row.time = record.getCreateTime();
            row.bonusAmount = BigDecimal.ZERO;
            row.cashAmount = BigDecimal.ZERO;
            if (record.getCurrencyBoList() != null) {
                for (GameAccountXXDATAUUCurrencyBo entry : record.getCurrencyBoList()) {
                    if (entry.getWithdraw() == 0) {
                        row.bonusAmount = row.bonusAmount.add(entry.getCurrency());
                    } else {
                        row.cashAmount = row.cashAmount.add(entry.getCurrency());
                    }
                }
            }
            row.amount = row.bonusAmount.add(row.cashAmount);
            rows.add(row);
        }
        return rows;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public BigDecimal getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(BigDecimal bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public BigDecimal getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(BigDecimal cashAmount) {
        this.cashAmount = cashAmount;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
