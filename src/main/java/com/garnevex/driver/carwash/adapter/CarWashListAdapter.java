/*
 * Fills each store row of the car wash list from one list item: the photo, name, distance, address
 * and a single joined line of services.
 */
package com.garnevex.driver.carwash.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.carwash.bean.CarWashListBean;
import com.garnevex.driver.common.glide.GlideUtils;

/**
 * 洗车门店列表的行: 门头照片、名称、距离、地址和服务项目
 */
public class CarWashListAdapter extends BaseQuickAdapter<CarWashListBean.DataDTO, BaseViewHolder> {
    /**
     * Context handed to the image loader on every bind; it is held for the adapter's whole
     * lifetime.
     */
    private Context mContext;

    public CarWashListAdapter(Context context) {
        super(R.layout.layout_car_wash_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CarWashListBean.DataDTO item) {
        // Only the first photo, wash_img1, is shown in a row.
        GlideUtils.loadCommonImage(mContext, item.getWash_img1(), baseViewHolder.getView(R.id.iv_icon), 7.0F);
        baseViewHolder.setText(R.id.tv_name, item.getName());
        baseViewHolder.setText(R.id.tv_distance, item.getDistance());
        baseViewHolder.setText(R.id.tv_address, item.getAddress());
        // 服务项目用 " | " 连接, 例如 "精洗 | 打蜡"
        if (item.getWash_scope() != null) {
            baseViewHolder.setText(R.id.tv_scope, TextUtils.join(" | ", item.getWash_scope()));
        } else {
            // Rows are recycled, so a store without services must clear the text rather than keep
            // the previous store's scope.
            baseViewHolder.setText(R.id.tv_scope, "");
        }
    }
}
