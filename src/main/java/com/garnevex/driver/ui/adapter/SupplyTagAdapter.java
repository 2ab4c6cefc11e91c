/*
 * Shows string tags as small labels that are all coloured the same way: primary when the
 * adapter-wide status is "1", grey otherwise. Rows pick up a change made through setStatus only
 * when they are bound again.
 */
package com.garnevex.driver.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;

public class SupplyTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mConext;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;

    public SupplyTagAdapter(Context context, String status) {
        super(R.layout.layout_supply_goods_tag_item);
        mConext = context;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.supply_tag_tv, item);
        // Status must not be null, because equals is called on it; any value other than "1",
        // including "0", takes the grey branch.
        if (status.equals("1")) {
            baseViewHolder.setTextColor(R.id.supply_tag_tv, mConext.getResources().getColor(R.color.colorPrimary));
            baseViewHolder.setBackgroundResource(R.id.supply_tag_tv, R.drawable.corners_colorprimary_colorprimary_2dp);
        } else {
            baseViewHolder.setTextColor(R.id.supply_tag_tv, mConext.getResources().getColor(R.color.color_C6C6C6));
            baseViewHolder.setBackgroundResource(R.id.supply_tag_tv, R.drawable.corners_colorc6c6c6_colorc6c6c6_2dp);
        }

    }
}
