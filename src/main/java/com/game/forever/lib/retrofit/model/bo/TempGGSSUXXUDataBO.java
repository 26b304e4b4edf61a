package com.game.forever.lib.retrofit.model.bo;

import java.util.ArrayList;
import java.util.List;

public class TempGGSSUXXUDataBO {

    /** 配置字段 **/
    private List<ConfigFieldGGSSUXXUData> configField = new ArrayList<ConfigFieldGGSSUXXUData>();
    private List<TemGGSSUXXUData> temData = new ArrayList<TemGGSSUXXUData>();

    /**
     * Both lists start empty, and the setters keep the caller's list as given. Changes made later
     * through that reference show up here.
     */
    public List<ConfigFieldGGSSUXXUData> getConfigFields() {
        return configField;
    }

    public void setConfigFields(List<ConfigFieldGGSSUXXUData> configFields) {
        this.configField = configFields;
    }

    public List<TemGGSSUXXUData> getTemDatas() {
        return temData;
    }

    public void setTemDatas(List<TemGGSSUXXUData> temDatas) {
        this.temData = temDatas;
    }


    public void randDiscountValue() {

    }


}
