/*
 * Plain holder of String fields with getters and setters and no logic of its own; every field is
 * null until set. It is the element type of the selection list that
 * OnAddressSelectItemClickListener.itemClick receives.
 */
package com.garnevex.driver.view.adresss.bean;

/**
 * 已选地区
 */
public class AddressNewSelectBean {
    private String ids;
    private String strs;
    private String flag;
    /**
     * Province, city and area each have a value field and a label field, the same pair of Strings
     * an AddressNewBean node has, so a node's two fields can be copied straight across.
     */
    private String provinceValue;
    private String provinceLabel;
    private String cityValue;
    private String cityLabel;
    private String areaValue;
    private String areaLabel;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getStrs() {
        return strs;
    }

    public void setStrs(String strs) {
        this.strs = strs;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getProvinceValue() {
        return provinceValue;
    }

    public void setProvinceValue(String provinceValue) {
        this.provinceValue = provinceValue;
    }

    public String getProvinceLabel() {
        return provinceLabel;
    }

    public void setProvinceLabel(String provinceLabel) {
        this.provinceLabel = provinceLabel;
    }

    public String getCityValue() {
        return cityValue;
    }

    public void setCityValue(String cityValue) {
        this.cityValue = cityValue;
    }

    public String getCityLabel() {
        return cityLabel;
    }

    public void setCityLabel(String cityLabel) {
        this.cityLabel = cityLabel;
    }

    public String getAreaValue() {
        return areaValue;
    }

    public void setAreaValue(String areaValue) {
        this.areaValue = areaValue;
    }

    public String getAreaLabel() {
        return areaLabel;
    }

    public void setAreaLabel(String areaLabel) {
        this.areaLabel = areaLabel;
    }
}
