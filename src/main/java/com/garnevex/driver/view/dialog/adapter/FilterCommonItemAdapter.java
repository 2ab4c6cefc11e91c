/*
 * Binds ChieldDTO options as rounded labels styled by their select flag, and toggles those flags
 * on tap. The multi flag fixed in the constructor chooses between independent toggling and a
 * single choice that can also be cleared.
 */
package com.garnevex.driver.view.dialog.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.ChieldDTO;

/**
 * 筛选项 (货物小类). is_multi 为 true 时点一下切换选中, 否则只保留点中的一项
 */
public class FilterCommonItemAdapter extends BaseQuickAdapter<ChieldDTO, BaseViewHolder> {

    private Context mContext;
    private boolean mIsMulti;

    public FilterCommonItemAdapter(Context context, boolean is_multi) {
        super(R.layout.item_filter_common);
        this.mContext = context;
        this.mIsMulti = is_multi;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChieldDTO item) {
        helper.setText(R.id.filter_common_tv, item.getName());
        if (item.isSelect()) {
            helper.setBackgroundResource(R.id.filter_common_tv, R.drawable.corners_colorprimary_stroke_20dp);
            helper.setTextColor(R.id.filter_common_tv, mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setBackgroundResource(R.id.filter_common_tv, R.drawable.corners_color_e9e9e9_color_e9e9e9_20dp);
            helper.setTextColor(R.id.filter_common_tv, mContext.getResources().getColor(R.color.color_grey_1));
        }
        // The listener is attached on every bind and captures that row's item, so a recycled row
        // acts on the bean it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsMulti) {
                    item.setSelect(!item.isSelect());
                } else {
                    // The new state is read before all flags are cleared, so tapping the selected
                    // option leaves none selected. Example: with A selected, tapping B leaves only
                    // B; tapping B again leaves none.
                    boolean select = !item.isSelect();
                    for (ChieldDTO chieldDTO : getData()) {
                        chieldDTO.setSelect(false);
                    }
                    item.setSelect(select);
                }
                // Redraws every row because a single-choice tap can change rows other than the
                // tapped one.
                notifyDataSetChanged();
            }
        });
    }
}
