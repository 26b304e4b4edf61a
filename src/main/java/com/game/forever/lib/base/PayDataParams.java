package com.game.forever.lib.base;

/**
 * Pay parameters of a created order. Only the pay page address is carried; it stays null until
 * set.
 */
public class PayDataParams {

    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
