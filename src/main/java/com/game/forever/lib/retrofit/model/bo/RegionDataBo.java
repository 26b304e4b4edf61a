package com.game.forever.lib.retrofit.model.bo;

/**
 * One selectable region (country or area) of a KYC drop-down item.
 */
public class RegionDataBo {

    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
