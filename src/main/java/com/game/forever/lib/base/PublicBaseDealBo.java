package com.game.forever.lib.base;

import java.util.List;

/**
 * One pay or withdrawal way: its identifier, name, icon, description and the form fields it asks
 * for. open is view state only and starts false.
 */
public class PublicBaseDealBo {

    /**
     * Row kind for the withdrawal list: 0 is the balance header row, 1 a withdrawal way. Starts as
     * 1, so a way delivered without a type is shown as a withdrawal way; the header sets 0
     * itself.
     */
    private int type = 1;
    //渠道标识
    private String ident;
    private String name;
    private String icon;
    private String description;
    private List<DealInfoDataBo> dealInfoList;

    //是否展开
    private boolean open = false;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<DealInfoDataBo> getDealInfoList() {
        return dealInfoList;
    }

    public void setDealInfoList(List<DealInfoDataBo> dealInfoList) {
        this.dealInfoList = dealInfoList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
