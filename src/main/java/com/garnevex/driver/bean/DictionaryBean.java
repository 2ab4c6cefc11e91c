/*
 * A single dropdown option with a name, a numeric value and a select flag.
 */
package com.garnevex.driver.bean;

/**
 * 下拉字典项(运费方式、重量体积单位)
 */
public class DictionaryBean {
    private String name;
    private int value;
    private boolean select;

    public DictionaryBean() {
    }

    /**
     * Leaves select false, so newly built options start unselected.
     */
    public DictionaryBean(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return name;
    }
}
