/*
 * Binds each DictionaryBean to a row showing its name. Callers change isSelect on the beans and
 * call notifyDataSetChanged to recolor the rows.
 */
package com.garnevex.driver.view.dialog.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.DictionaryBean;

/**
 * 下拉选项(运费方式、重量体积单位), 选中的一项为主题色
 */
public class CommonTypeDownAdapter extends BaseQuickAdapter<DictionaryBean, BaseViewHolder> {
    private final Context mContext;

    public CommonTypeDownAdapter(Context context) {
        super(R.layout.item_common_type_down);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DictionaryBean item) {
        holder.setText(R.id.tv_name, item.getName());
        // The color is set on every bind because a recycled row may still carry the other color.
        holder.setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isSelect() ? R.color.colorPrimary : R.color.color_grey_1));
    }
}
