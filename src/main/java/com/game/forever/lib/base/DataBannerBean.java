package com.game.forever.lib.base;

/**
 * One banner entry. Only the image address is carried; it stays null until set.
 */
public class DataBannerBean {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
