package com.garnevex.driver.view.adresss;

import android.content.Context;

import com.garnevex.driver.view.adresss.bean.AddressNewSelectBean;

import java.util.List;

/**
 * 地址选择结果
 */
public interface OnAddressSelectItemClickListener {
    /**
     * @param ids       选中地区编码, 多个用逗号隔开; 选 "全国" 时为空
     * @param names     选中地区名称, 多个用逗号隔开; 选 "全国" 时为空
     * @param type      0 装货地, 1 卸货地
     * @param selection 选中的地区
     */
    void itemClick(Context context, String ids, String names, int type, List<AddressNewSelectBean> selection);
}
