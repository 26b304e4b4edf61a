package com.game.forever.lib.retrofit.model.bo;

import java.util.ArrayList;
import java.util.List;

public class TempGGSSUXXUDataBO {

    /** 配置字段 **/
    private List<ConfigFieldGGSSUXXUData> configFieldGGSSUXXUData = new ArrayList<ConfigFieldGGSSUXXUData>();
    private List<TemGGSSUXXUData> temGGSSUXXUData = new ArrayList<TemGGSSUXXUData>();

    /**
     * Both lists start empty, and the setters keep the caller's list as given. Changes made later
     * through that reference show up here.
     */
    public List<ConfigFieldGGSSUXXUData> getConfigFields() {
        return configFieldGGSSUXXUData;
    }

    public void setConfigFields(List<ConfigFieldGGSSUXXUData> configFields) {
        this.configFieldGGSSUXXUData = configFields;
    }

    public List<TemGGSSUXXUData> getTemDatas() {
        return temGGSSUXXUData;
    }

    public void setTemDatas(List<TemGGSSUXXUData> temDatas) {
        this.temGGSSUXXUData = temDatas;
    }


    public void randDiscountValue() {

    }


}
