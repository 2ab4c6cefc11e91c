/*
 * Renders each batch-recognized cargo entry: its route, description and phone, a price text built
 * from the amount and its type name, and a status tag colored by completeness. The edit and
 * publish buttons are registered as child click views, so the host handles them through the
 * adapter's child click listener.
 */
package com.garnevex.driver.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.SupplyBatchBean;
import com.garnevex.driver.constant.MoneyType;

/**
 * 批量识别结果: 每条可编辑(ll_bt_edit)或直接发布(ll_publish)
 */
public class BatchGoodsListAdapter extends BaseQuickAdapter<SupplyBatchBean.DataDTO, BaseViewHolder> {
    private final Context mContext;

    public BatchGoodsListAdapter(Context context) {
        super(R.layout.item_batch_goods_list);
        this.mContext = context;
        addChildClickViewIds(R.id.ll_bt_edit, R.id.ll_publish);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplyBatchBean.DataDTO item) {
        holder.setText(R.id.tv_from, item.getFrom());
        holder.setText(R.id.tv_to, item.getTo());
        holder.setText(R.id.tv_description, item.getDescription());
        holder.setText(R.id.tv_phone, item.getPhone());
        //电议不显示金额
        if (item.getMoney_type() == 0) {
            holder.setText(R.id.tv_price, MoneyType.getName(item.getMoney_type()));
        } else {
            // The amount and the type name are joined with no separator, e.g. money "300" is shown
            // as "300" followed directly by the type's name.
            holder.setText(R.id.tv_price, item.getMoney() + MoneyType.getName(item.getMoney_type()));
        }
        // status "0" 为信息完整
        if ("0".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "信息完整");
            holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            // Any status other than "0", including null, shows the needs-completion tag; calling
            // equals on the literal keeps a null status from throwing.
            holder.setText(R.id.tv_status, "待完善");
            holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_FF681A));
        }
    }
}
