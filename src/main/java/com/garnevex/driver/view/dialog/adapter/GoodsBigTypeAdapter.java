/*
 * Draws each top-level goods category as a chip styled from the item's own select flag; it holds
 * no selection logic, so whoever changes isSelect must refresh the adapter.
 */
package com.garnevex.driver.view.dialog.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.DictionaryTypeBean;

/**
 * 货物大类
 */
public class GoodsBigTypeAdapter extends BaseQuickAdapter<DictionaryTypeBean.DataDTO, BaseViewHolder> {
    private final Context mContext;

    public GoodsBigTypeAdapter(Context context) {
        super(R.layout.item_goods_need_chip);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DictionaryTypeBean.DataDTO item) {
        holder.setText(R.id.tv_name, item.getName());
        // Same chip layout and select styling as the option chips in GoodsNeedItemAdapter.
        holder.setBackgroundResource(R.id.tv_name, item.isSelect() ? R.drawable.publish_chip_select : R.drawable.publish_chip_normal);
        holder.setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isSelect() ? R.color.white : R.color.color_grey_1));
    }
}
