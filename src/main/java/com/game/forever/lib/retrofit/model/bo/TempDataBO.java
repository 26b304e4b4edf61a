/*
 * Same two-list shape as TemDataBO but with items fixed to TemData; both lists start empty, so
 * getters return non-null lists until a setter stores null.
 */
package com.game.forever.lib.retrofit.model.bo;

import java.util.ArrayList;
import java.util.List;

public class TempDataBO {

    /** 配置字段 **/
    private List<ConfigFieldData> configField = new ArrayList<ConfigFieldData>();
    private List<TemData> temData = new ArrayList<TemData>();

    public List<ConfigFieldData> getConfigFields() {
        return configField;
    }

    public void setConfigFields(List<ConfigFieldData> configFields) {
        this.configField = configFields;
    }

    /**
     * Returns the live list, so adding to it changes this object's contents.
     */
    public List<TemData> getTemDatas() {
        return temData;
    }

    public void setTemDatas(List<TemData> temDatas) {
        this.temData = temDatas;
    }


    public void randDiscountValue() {

    }


}
