/*
 * Shows goods categories in a three-column grid inside a bottom popup. Tapping one marks it as the
 * only selected category, redraws the grid, posts that DataDTO to the "GoodsBigType" bus channel
 * and closes the popup. The selected flag is written into the beans of the passed list, so
 * reopening with the same list shows the previous choice. Closing without a tap posts nothing.
 */
package com.garnevex.driver.view.dialog;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.DictionaryTypeBean;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.view.dialog.adapter.GoodsBigTypeAdapter;

import java.util.List;

/**
 * 选择货物大类: 点中后发到 "GoodsBigType" 并关闭
 */
public class GoodsBigTypeDictionaryDialog extends BottomPopupView {
    private final Context mContext;
    private final List<DictionaryTypeBean.DataDTO> mData;

    public GoodsBigTypeDictionaryDialog(Context context, List<DictionaryTypeBean.DataDTO> data) {
        super(context);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_goods_big_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        GoodsBigTypeAdapter adapter = new GoodsBigTypeAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setList(mData);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            DictionaryTypeBean.DataDTO dataDTO = adapter.getItem(position);
            for (DictionaryTypeBean.DataDTO bean : adapter.getData()) {
                // Identity comparison leaves exactly one bean selected: the one tapped.
                bean.setSelect(bean == dataDTO);
            }
            adapter.notifyDataSetChanged();
            LiveDataBus.get().with("GoodsBigType").setValue(dataDTO);
            dismiss();
        });
    }
}
