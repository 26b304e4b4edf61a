package com.game.forever.lib.base;

/**
 * KYC authentication status of the user.
 */
public class GameAuthenticationStatusBo {

    /**
     * 认证状态  0审核中；  1/3未认证或未通过；  2已认证。 Plain int, so it reads 0 when never set.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
