/*
 * Each node nests more nodes of the same type in children, which starts as an empty list so a leaf
 * can be iterated without a null check; passing null to setChildren removes that guarantee.
 */
package com.garnevex.driver.view.adresss.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区地区树节点, value 为地区编码, label 为名称
 */
public class AddressNewBean {
    private String value;
    private String label;
    private List<AddressNewBean> children = new ArrayList<>();

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<AddressNewBean> getChildren() {
        return children;
    }

    public void setChildren(List<AddressNewBean> children) {
        this.children = children;
    }
}
