/*
 * Describes one KYC form item: its title, type, whether it is required, tips and picture, the
 * entered data or chosen image file and selection, prefix-box settings, two validation patterns,
 * an error flag and a list of RegionDataBo options. It only stores state, and accessors read and
 * write fields with no checks.
 */
package com.game.forever.lib.base;

import com.game.forever.lib.retrofit.model.bo.RegionDataBo;

import java.util.ArrayList;
import java.util.List;

public class KycItemTypeBo {

    private int id;
    /**
     * title, data, prefixBoxString, imageFile and both patterns start as empty strings, while pic,
     * tips and oneParam start null, so their getters return different values when unset.
     */
    private String title = "";
    private int type;
    private boolean required = false;
    private String pic;
    private String tips;
    private String data = "";
    private boolean isPrefixBox = false;
    private String prefixBoxString = "";
    private boolean isTips = false;
    private String imageFile = "";//图片文件

    /**
     * As an int it defaults to 0, so an unset selection and a selection with id 0 read the same.
     */
    private int selectionId;//单个选择item

    private String prefixRegularExpression = "";
    private String regularExpression = "";

    private String oneParam;//用于地址的 业务控制

    private boolean isError = false;

    private String create_time;

    /**
     * Starts as an empty mutable list, so getDataList returns null only if setDataList stores
     * null. The getter hands out this same list, so changes by the caller affect the item.
     */
    List<RegionDataBo> dataList = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPrefixBox() {
        return isPrefixBox;
    }

    public void setPrefixBox(boolean prefixBox) {
        isPrefixBox = prefixBox;
    }

    /**
     * Returns the same prefixBoxString value as getPrefixBoxString.
     */
    public String isPrefixBoxString() {
        return prefixBoxString;
    }

    public void setPrefixBoxString(String prefixBoxString) {
        this.prefixBoxString = prefixBoxString;
    }

    public boolean isTips() {
        return isTips;
    }

    /**
     * This boolean overload sets the isTips flag, while the String overload sets the tips text, so
     * the argument type picks which field changes.
     */
    public void setTips(boolean tips) {
        isTips = tips;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPrefixBoxString() {
        return prefixBoxString;
    }

    public void setDataList(List<RegionDataBo> dataList) {
        this.dataList = dataList;
    }

    public List<RegionDataBo> getDataList() {
        return dataList;
    }

    public void setRegularExpression(String regularExpression) {
        this.regularExpression = regularExpression;
    }

    public String getRegularExpression() {
        return regularExpression;
    }

    public void setPrefixRegularExpression(String prefixRegularExpression) {
        this.prefixRegularExpression = prefixRegularExpression;
    }

    public String getPrefixRegularExpression() {
        return prefixRegularExpression;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

    public boolean isError() {
        return isError;
    }

    public void setOneParam(String oneParam) {
        this.oneParam = oneParam;
    }

    public String getOneParam() {
        return oneParam;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setSelectionId(int selectionId) {
        this.selectionId = selectionId;
    }

    public int getSelectionId() {
        return selectionId;
    }
}
