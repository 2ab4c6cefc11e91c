/*
 * For each category row, binds a fresh 4-column grid of its child types to a new inner
 * ChildAdapter. A tap flips the child's select flag and redraws only that chip. The flag lives on
 * the ChieldDTO, so choices survive rebinding and scrolling, and the caller reads them back from
 * the data list; the outer adapter is never told of a change.
 */
package com.garnevex.driver.view.dialog.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.AllTypeBean;
import com.garnevex.driver.bean.ChieldDTO;

/**
 * 货物类型多选: 每个大类一行, 下面是可多选的小类; 勾选直接记在 ChieldDTO.select 上
 */
public class GoodsTypeCommonSelectAdapter extends BaseQuickAdapter<AllTypeBean.DataDTO, BaseViewHolder> {
    private final Context mContext;

    public GoodsTypeCommonSelectAdapter(Context context) {
        super(R.layout.layout_goods_type_select_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTypeBean.DataDTO item) {
        helper.setText(R.id.goods_type_name_tv, item.getName());
        RecyclerView childRv = helper.getView(R.id.goods_type_child_rv);
        childRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        // A new adapter on every bind holds no state of its own; the ChieldDTO list is the only
        // record of what is ticked.
        ChildAdapter childAdapter = new ChildAdapter();
        childRv.setAdapter(childAdapter);
        childAdapter.setList(item.getChilds());
    }

    /**
     * A non-static inner class, so it can reach the outer adapter's mContext to resolve colours.
     */
    private class ChildAdapter extends BaseQuickAdapter<ChieldDTO, BaseViewHolder> {
        ChildAdapter() {
            super(R.layout.layout_goods_type_select_child_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChieldDTO child) {
            helper.setText(R.id.goods_type_child_tv, child.getName());
            if (child.isSelect()) {
                helper.setBackgroundResource(R.id.goods_type_child_tv, R.drawable.d_goods_type_select_on);
                helper.setTextColor(R.id.goods_type_child_tv, mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                helper.setBackgroundResource(R.id.goods_type_child_tv, R.drawable.corners_color_e9e9e9_color_e9e9e9_20dp);
                helper.setTextColor(R.id.goods_type_child_tv, mContext.getResources().getColor(R.color.color_grey_1));
            }
            // The listener is replaced on every bind and captures the child being bound. The
            // position at click time picks which single row to refresh.
            helper.itemView.setOnClickListener(v -> {
                child.setSelect(!child.isSelect());
                notifyItemChanged(helper.getLayoutPosition());
            });
        }
    }
}
