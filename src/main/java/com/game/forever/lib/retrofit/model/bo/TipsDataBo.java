package com.game.forever.lib.retrofit.model.bo;

/**
 * One tips text entry of a custom config template. Stays null until set.
 */
public class TipsDataBo {

    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
