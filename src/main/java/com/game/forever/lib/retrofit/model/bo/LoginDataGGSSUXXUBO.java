/*
 * Plain mutable record of one login; the getter and setter pairs store and return values without
 * validation or copying.
 */
package com.game.forever.lib.retrofit.model.bo;

/**
 * SDK 聚合登录存储的信息
 *
 */
public class LoginDataGGSSUXXUBO {

    /** 本次登录 uid **/
    private int uid;

    /** 本次登录 name **/
    private String name;

    private String faceBookId;

    /** userToken **/
    private String userToken;

    /** SDK 登陆的token **/
    private String sdkToken;

    /** 上次登录类型 **/
    private int lastLoginType;

    /** 渠道返回数据 **/
    private String channelData;

    /**
     * A per-object mark, separate from the static mark kept in ReqGGSSUXXURetrofitClientFinal;
     * setting one does not change the other.
     */
    private String mark;

    /**
     * uid and lastLoginType are ints and read as 0 until set, while the String fields read as
     * null.
     */
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public int getLastLoginType() {
        return lastLoginType;
    }

    public void setLastLoginType(int lastLoginType) {
        this.lastLoginType = lastLoginType;
    }

    public void setChannelData(String channelData) {
        this.channelData = channelData;
    }

    public String getChannelData() {
        return channelData;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return mark;
    }

}
