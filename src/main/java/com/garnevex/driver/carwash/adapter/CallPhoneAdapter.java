/*
 * Binds a list of phone number strings to rows, putting each string as is into the row's phone
 * text view.
 */
package com.garnevex.driver.carwash.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;

/**
 * 商家电话, 每行一个号码
 */
public class CallPhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CallPhoneAdapter() {
        super(R.layout.layout_call_phone_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String phone) {
        // Nothing else in the row is touched, so the layout decides how the number looks.
        baseViewHolder.setText(R.id.tv_phone, phone);
    }
}
