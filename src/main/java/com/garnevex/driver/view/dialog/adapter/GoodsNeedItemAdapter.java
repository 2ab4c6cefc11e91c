/*
 * Chip grid of ChieldDTO options. The click handler, installed once in the constructor, changes
 * the select flag on the data items themselves and then redraws the grid. The optional listener
 * hears only about taps that leave an item selected, which is how the do_time grids copy a pick
 * into their time bean.
 */
package com.garnevex.driver.view.dialog.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.ChieldDTO;

/**
 * 发货需求的选项: 多选时点一下切换, 单选时只留点中的一项
 */
public class GoodsNeedItemAdapter extends BaseQuickAdapter<ChieldDTO, BaseViewHolder> {
    private final Context mContext;
    private final boolean mIsMulti;
    private OnSelectListener mOnSelectListener;

    public GoodsNeedItemAdapter(Context context, boolean isMulti) {
        super(R.layout.item_goods_need_chip);
        this.mContext = context;
        this.mIsMulti = isMulti;
        setOnItemClickListener((adapter, view, position) -> {
            ChieldDTO item = getItem(position);
            if (mIsMulti) {
                item.setSelect(!item.isSelect());
            } else {
                for (ChieldDTO chieldDTO : getData()) {
                    // Comparison is by identity, so equal-looking options stay distinct. Tapping
                    // the already selected chip keeps it selected, so single mode never ends with
                    // nothing chosen once a tap has happened.
                    chieldDTO.setSelect(chieldDTO == item);
                }
            }
            // The whole list is redrawn because a single-select tap can also clear a chip other
            // than the one tapped.
            notifyDataSetChanged();
            // In multi mode, a tap that deselects an item does not notify the listener.
            if (mOnSelectListener != null && item.isSelect()) {
                mOnSelectListener.onSelect(item.getName());
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(String name);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChieldDTO item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setBackgroundResource(R.id.tv_name, item.isSelect() ? R.drawable.publish_chip_select : R.drawable.publish_chip_normal);
        holder.setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isSelect() ? R.color.white : R.color.color_grey_1));
    }
}
