/*
 * Lists the categories in the popup. The selected item gets the primary colour with its check mark
 * visible; others are grey with the check hidden. Both branches set both properties because rows
 * are recycled.
 */
package com.garnevex.driver.view.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.AllTypeBean;

/**
 * 货物大类弹窗的列表, 选中项为主题色并打勾
 */
public class PopWindowAdapter extends BaseQuickAdapter<AllTypeBean.DataDTO, BaseViewHolder> {

    public PopWindowAdapter() {
        super(R.layout.item_pop_window);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTypeBean.DataDTO item) {
        helper.setText(R.id.tv_pop_name, item.getName());
        if (item.isSelect()) {
            // Uses the base adapter's getContext(), so this adapter keeps no context field.
            helper.setTextColor(R.id.tv_pop_name, getContext().getResources().getColor(R.color.colorPrimary));
            helper.setVisible(R.id.tv_pop_check, true);
        } else {
            helper.setTextColor(R.id.tv_pop_name, getContext().getResources().getColor(R.color.color_grey_1));
            helper.setVisible(R.id.tv_pop_check, false);
        }
    }
}
