/*
 * Bundles the chosen requirement groups with a String-to-Object parms map, so one object carries
 * both the selection and extra values.
 */
package com.garnevex.driver.bean;

import java.util.List;
import java.util.Map;

/**
 * 发货需求弹窗选择结果
 */
public class LiveDataBean {
    private List<DictionaryTypeBean.DataDTO.ChildsDTO> data;
    private Map<String, Object> parms;

    public List<DictionaryTypeBean.DataDTO.ChildsDTO> getData() {
        return data;
    }

    public void setData(List<DictionaryTypeBean.DataDTO.ChildsDTO> data) {
        this.data = data;
    }

    public Map<String, Object> getParms() {
        return parms;
    }

    public void setParms(Map<String, Object> parms) {
        this.parms = parms;
    }
}
