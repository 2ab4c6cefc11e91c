/*
 * Binds membership package rows with the name, the real price and the struck-through list price,
 * and highlights one selected row. A row click moves mSelectPosition and redraws every row. It
 * then reports the package and its position to the listener set by the host page.
 */
package com.garnevex.driver.ui.member;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.MemBerPriceBean;

/**
 * 会员套餐, 单选. mSelectPosition 是选中的行
 */
public class PriceMemberGoodsAdapter extends BaseQuickAdapter<MemBerPriceBean.DataDTO, BaseViewHolder> {

    private Context mContext;
    /**
     * Starts at 0, so the first package appears selected before any click.
     */
    private int mSelectPosition = 0;
    private OnMemberSetMealItemClickListener onMemberSetMealItemClickListener;

    public PriceMemberGoodsAdapter(Context context) {
        super(R.layout.item_price_member_goods);
        mContext = context;
    }

    public void setmSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        // Redraws all rows because both the old and the new selection change background.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MemBerPriceBean.DataDTO item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_real_price, "¥" + item.getReal_price());
        TextView viewPrice = holder.getView(R.id.tv_view_price);
        viewPrice.setText("¥" + item.getView_price());
        // Sets the strike-through and anti-alias paint flags on the list price text.
        viewPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Compares the row's layout position, so the highlight follows the row's place in the
        // list.
        if (mSelectPosition == holder.getLayoutPosition()) {
            holder.setBackgroundResource(R.id.ll_item, R.drawable.c_member_goods_select);
        } else {
            holder.setBackgroundResource(R.id.ll_item, R.drawable.c_member_goods_normal);
        }
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmSelectPosition(holder.getLayoutPosition());
                // The listener is called without a null check, so it must be set before any row
                // can be clicked.
                onMemberSetMealItemClickListener.itemClick(mContext, item, holder.getLayoutPosition());
            }
        });
    }

    public void setOnMemberSetMealItemClickListener(OnMemberSetMealItemClickListener onMemberSetMealItemClickListener) {
        this.onMemberSetMealItemClickListener = onMemberSetMealItemClickListener;
    }

    public interface OnMemberSetMealItemClickListener {
        void itemClick(Context context, MemBerPriceBean.DataDTO dto, int position);
    }
}
