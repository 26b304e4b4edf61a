/*
 * A plain holder for one channel row. parentId refers to another channel's id, so the rows form a
 * tree, and isLeaf set to 1 marks a leaf. The numeric fields read 0 and the String fields null
 * until set.
 */
package com.game.forever.lib.base;

/**
 * One pay channel as listed by the server. PayDataXXDATAChannelBO adds the nested children.
 */
public class PayDataChannel {

    private long id;
    private long parentId;
    private String channelName;
    //1 叶子节点
    private int isLeaf;
    private String logo;
    private int status;
    private String remark;
    private String createTime;
    /**
     * The price is kept as a String, so it must be parsed before any arithmetic.
     */
    private String price;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
