/*
 * Shows WashScopeBean entries as chips whose selection lives in each bean's isSelect flag. A tap
 * toggles that flag on the bean itself and redraws the list. getSelectData returns the first
 * selected bean in list order, or null when none is selected.
 */
package com.garnevex.driver.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.carwash.bean.WashScopeBean;

import java.util.HashMap;
import java.util.List;

public class SelectCommonItemAdapter extends BaseQuickAdapter<WashScopeBean.DataDTO, BaseViewHolder> {
    private Context mContext;
    private HashMap<String, Object> mParam = new HashMap<>();
    private int mIs_multi;

    public SelectCommonItemAdapter(Context context, int is_multi) {
        super(R.layout.layout_select_item);
        this.mContext = context;
        mIs_multi = is_multi;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WashScopeBean.DataDTO typeDTO) {
        baseViewHolder.setText(R.id.filter_type_tv, typeDTO.getName());

        // The adapter's list is captured here so the click handler can clear other items' flags.
        List<WashScopeBean.DataDTO> Data = getData();

        // Primary text color is set first and overridden only for unselected items, so a recycled
        // view always receives a color.
        baseViewHolder.setTextColor(R.id.filter_type_tv, mContext.getResources().getColor(R.color.colorPrimary));
        if (typeDTO.isSelect()) {
            baseViewHolder.setBackgroundResource(R.id.filter_type_rl, R.drawable.corners_colorprimary_colorprimary04_17dp);
        } else {
            baseViewHolder.setBackgroundResource(R.id.filter_type_rl, R.drawable.crice_grey7_grey7_18dp);
            baseViewHolder.setTextColor(R.id.filter_type_tv, mContext.getResources().getColor(R.color.color_666666));
        }

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With is_multi 1 each chip toggles independently; any other value takes the
                // single-select path below.
                if (mIs_multi == 1) {//多选
                    if (typeDTO.isSelect()) {
                        typeDTO.setSelect(false);
                    } else {
                        typeDTO.setSelect(true);
                    }
                } else {//单选
                    if (typeDTO.isSelect()) {
                        typeDTO.setSelect(false);
                    } else {
                        typeDTO.setSelect(true);
                        // Selecting an item clears every item whose category differs from it, so
                        // remaining selections share that one category; same-category items keep
                        // their state.
                        for (WashScopeBean.DataDTO item : Data) {
                            if (item.getCategory() != typeDTO.getCategory()) {
                                item.setSelect(false);
                            }
                        }
                    }
                }
                // A full refresh is needed because other rows' flags may have changed, not just
                // this one.
                notifyDataSetChanged();
            }
        });
    }

    public WashScopeBean.DataDTO getSelectData() {
        for (WashScopeBean.DataDTO dto : getData()) {
            if (dto.isSelect()) {
                return dto;
            }
        }
        return null;
    }

    /**
     * Returning the position gives every row its own view type, so row views are not reused across
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
