/*
 * A leaf option under a category or requirement group: display name, numeric value and a select
 * flag that list UIs can toggle.
 */
package com.garnevex.driver.bean;

/**
 * 货物类型/需求的子项
 */
public class ChieldDTO {
    private String name;
    private int value;
    private boolean select;

    public ChieldDTO() {
    }

    /**
     * Builds an option in code. The no-argument constructor lets parsers create an instance before
     * filling its fields.
     */
    public ChieldDTO(String name, int value, boolean select) {
        this.name = name;
        this.value = value;
        this.select = select;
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
}
