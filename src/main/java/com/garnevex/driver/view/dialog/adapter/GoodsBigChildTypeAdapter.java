/*
 * Shows each shipping-requirement group as a titled row with chip grids built from the group's
 * options. The do_time group gets two single-select grids, one of dates from
 * CarTimeUtils.getDateList(7) and one of hours from CarTimeUtils.getHourList(), each with the
 * entry matching the group's timeBean preselected. A pick in either grid writes straight back into
 * that timeBean. Every other group shows its own childs in a 4-column grid. Selection is kept on
 * the data objects, so callers read the result from the list after the dialog closes.
 */
package com.garnevex.driver.view.dialog.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.ChieldDTO;
import com.garnevex.driver.bean.DictionaryTypeBean;
import com.garnevex.driver.common.cartime.CarTimeUtils;
import com.garnevex.driver.common.cartime.SupplyGoodsTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货需求分组: ask 多选, do_time 选日期和时段(写进分组的 timeBean), 其余单选
 */
public class GoodsBigChildTypeAdapter extends BaseQuickAdapter<DictionaryTypeBean.DataDTO.ChildsDTO, BaseViewHolder> {
    public static final String CODE_ASK = "ask";
    public static final String CODE_DO_TIME = "do_time";
    private final Context mContext;

    public GoodsBigChildTypeAdapter(Context context) {
        super(R.layout.item_goods_big_child_type);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DictionaryTypeBean.DataDTO.ChildsDTO item) {
        holder.setText(R.id.tv_group_name, item.getName());
        RecyclerView rvChilds = holder.getView(R.id.rv_childs);
        RecyclerView rvHours = holder.getView(R.id.rv_hours);
        // Recycled rows can switch between the two branches, so each branch must set the hour
        // grid's visibility itself.
        if (CODE_DO_TIME.equals(item.getCode())) {
            SupplyGoodsTimeBean timeBean = item.getTimeBean();
            GoodsNeedItemAdapter dateAdapter = createAdapter(rvChilds, 3, toItems(CarTimeUtils.getDateList(7), timeBean.getTimeName()));
            dateAdapter.setOnSelectListener((name) -> {
                timeBean.setTimeName(name);
                // The timestamp is derived from the chosen date label, so the stored name and time
                // always change together.
                timeBean.setTime(CarTimeUtils.gettimestamp(name));
            });
            GoodsNeedItemAdapter hourAdapter = createAdapter(rvHours, 3, toItems(CarTimeUtils.getHourList(), timeBean.getHourTimeName()));
            // An hour pick only updates the hour label; no timestamp is recalculated for it.
            hourAdapter.setOnSelectListener(timeBean::setHourTimeName);
            rvHours.setVisibility(View.VISIBLE);
        } else {
            // Multi-select applies only to the ask group; every other non-time group is
            // single-select.
            GoodsNeedItemAdapter adapter = new GoodsNeedItemAdapter(mContext, CODE_ASK.equals(item.getCode()));
            rvChilds.setLayoutManager(new GridLayoutManager(mContext, 4));
            rvChilds.setAdapter(adapter);
            adapter.setList(item.getChilds());
            rvHours.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the single-select grids used for the date and hour pickers; the returned adapter is
     * where the caller attaches its select listener.
     */
    private GoodsNeedItemAdapter createAdapter(RecyclerView rv, int span, List<ChieldDTO> items) {
        GoodsNeedItemAdapter adapter = new GoodsNeedItemAdapter(mContext, false);
        rv.setLayoutManager(new GridLayoutManager(mContext, span));
        rv.setAdapter(adapter);
        adapter.setList(items);
        return adapter;
    }

    /**
     * 名称转成选项, 与当前值相同的选中
     */
    private List<ChieldDTO> toItems(List<String> names, String current) {
        List<ChieldDTO> items = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            // The index becomes the option's second value, and matching is exact string equality.
            // A null or unmatched current value leaves every option unselected, e.g. current
            // "08:00" selects only the entry whose name is exactly "08:00".
            items.add(new ChieldDTO(names.get(i), i, names.get(i).equals(current)));
        }
        return items;
    }
}
