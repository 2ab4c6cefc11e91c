/*
 * Shows the top-level goods types as a single-choice list inside a bubble popup attached to an
 * anchor view. Tapping a row marks only that entry selected, refreshes the list, publishes the
 * tapped entry on both the "GoodsChildType" and "GoodsType" bus keys, then closes. The selected
 * flags are written on the objects of the list given to the constructor, so they stay set after
 * the popup closes.
 */
package com.garnevex.driver.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.AllTypeBean;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.view.dialog.adapter.PopWindowAdapter;
import com.garnevex.driver.view.itemdecoration.LinearItemDecoration;

import java.util.List;

public class GoodsTypeDialog extends BubbleAttachPopupView {
    private Context mContext;
    private RecyclerView recyclerView;
    private PopWindowAdapter popWindowAdapter;
    private List<AllTypeBean.DataDTO> mData;

    public GoodsTypeDialog(Context mContext, List<AllTypeBean.DataDTO> data) {
        super(mContext);
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_popup;
    }


    @Override
    protected void onCreate() {
        // White bubble with a 1 dp shadow; dp2px converts that to pixels for the current screen
        // density.
        setBubbleBgColor(Color.parseColor("#FFFFFFFF"));
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 1));
        setBubbleShadowColor(Color.parseColor("#33000000"));
        recyclerView = findViewById(R.id.rv_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        popWindowAdapter = new PopWindowAdapter();
        // Adds a divider between rows, and setShowLastLine(false) leaves no line under the final
        // row.
        LinearItemDecoration mDecoration = new LinearItemDecoration.Builder(mContext)
                .setSpan(2)
                .setColorResource(R.color.color_E7E7E7)
                .setShowLastLine(false)
                .build();


        recyclerView.addItemDecoration(mDecoration);
        recyclerView.setAdapter(popWindowAdapter);
        popWindowAdapter.setList(mData);
        popWindowAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The adapter position is used directly as an index into mData, so the adapter
                // must show mData in the same order.
                AllTypeBean.DataDTO dataDTO = mData.get(position);
                // Clearing every other flag keeps at most one type selected. For example, tapping
                // position 2 of 4 leaves only index 2 true.
                for (int j = 0; j < mData.size(); j++) {
                    if (j == position) {
                        mData.get(j).setSelect(true);
                    } else {
                        mData.get(j).setSelect(false);
                    }
                }
                baseQuickAdapter.notifyDataSetChanged();
                // The same object goes out on two keys, child key first, and both are set before
                // dismiss() runs.
                LiveDataBus.get().with("GoodsChildType").setValue(dataDTO);
                LiveDataBus.get().with("GoodsType").setValue(dataDTO);
                dismiss();
            }
        });
    }
}
