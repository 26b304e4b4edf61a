/*
 * Carries the settings for one input item: an Integer type and show flag, a name, text params and
 * a default value, a validation pattern with its error message, and a parallel pre-prefixed set of
 * type, show flag, name, params and data. It only stores values, and every field has a getter and
 * setter with no checks.
 */
package com.game.forever.lib.base;

public class DealInfoDataBo {
    /**
     * types, shows, preShow and preType are Integer, so they stay null until set, and unboxing
     * them to int before that throws a NullPointerException.
     */
    private Integer types;
    private String names;
    //名称单引用
    private String oneParam;
    //名称 双引用
    private String twoParam;
    //默认值
    private String params;
    //有则展示 无则不展示
    private Integer shows;

    private String preParams;
    private Integer preShow;
    private Integer preType;
    private String preName;

    private String errorMessage;
    /**
     * Starts as an empty string rather than null, so callers can use it as a pattern or check its
     * length without a null test, unless a setter stores null.
     */
    private String regularExpression = "";

    //是否默认值 为默认值
    private String data = "";

    /**
     * Also defaults to an empty string, matching data, while preParams and preName start null.
     */
    private String preData = "";

    public Integer getTypes() {
        return types;
    }

    public void setTypes(Integer types) {
        this.types = types;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getOneParam() {
        return oneParam;
    }

    public void setOneParam(String oneParam) {
        this.oneParam = oneParam;
    }

    public Integer getShows() {
        return shows;
    }

    public void setShows(Integer shows) {
        this.shows = shows;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public Integer getPreType() {
        return preType;
    }

    public void setPreType(Integer preType) {
        this.preType = preType;
    }

    public Integer getPreShow() {
        return preShow;
    }

    public void setPreShow(Integer preShow) {
        this.preShow = preShow;
    }

    public String getPreName() {
        return preName;
    }

    public void setPreName(String preName) {
        this.preName = preName;
    }

    public String getTwoParam() {
        return twoParam;
    }

    public void setTwoParam(String twoParam) {
        this.twoParam = twoParam;
    }

    public String getPreParams() {
        return preParams;
    }

    public void setPreParams(String preParams) {
        this.preParams = preParams;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getRegularExpression() {
        return regularExpression;
    }

    public void setRegularExpression(String regularExpression) {
        this.regularExpression = regularExpression;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setPreData(String preData) {
        this.preData = preData;
    }

    public String getPreData() {
        return preData;
    }
}
