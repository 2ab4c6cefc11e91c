/*
 * Shows a four-column grid of child goods types in a part-shadow popup where several items can be
 * checked at once. When the user confirms, it publishes the checked values on the
 * "FileGoodsChildType" bus key. Check state lives in each ChieldDTO's select flag, so reset and
 * getSelectData both work by walking the adapter's data. The confirm button sets is_confirm before
 * dismissing so that onDismiss keeps the checks; any other way of closing clears them.
 */
package com.garnevex.driver.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.ChieldDTO;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.view.dialog.adapter.FilterCommonItemAdapter;
import com.garnevex.driver.view.itemdecoration.FullyGridLayoutManager;
import com.garnevex.driver.view.itemdecoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeChildDialog extends PartShadowPopupView {
    private Context mContext;
    private RecyclerView recyclerView;
    private FilterCommonItemAdapter filterCommonItemAdapter;
    private List<ChieldDTO> mData;

    /**
     * Handed to the adapter by value in onCreate, so changing the field afterwards does not reach
     * an adapter that is already built.
     */
    private boolean is_multi = true;

    private TextView clearSelectTvBtn;
    private TextView confirmSelectTvBtn;

    /**
     * Only the confirm button sets this to true. onDismiss reads it to decide whether to keep or
     * clear the checks, then clears it for the next opening.
     */
    private boolean is_confirm = false;

    private List<Integer> listData = new ArrayList<>();

    public GoodsTypeChildDialog(Context mContext, List<ChieldDTO> data) {
        super(mContext);
        this.mContext = mContext;
        this.mData = data;
        Log.e("GoodsTypeChildDialog", "onCreate: "+data);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.item_childe_popup;
    }


    @Override
    protected void onCreate() {
        recyclerView = findViewById(R.id.rv);
        clearSelectTvBtn = findViewById(R.id.clear_select_tv_btn);
        confirmSelectTvBtn = findViewById(R.id.confirm_select_tv_btn);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Adding only when no decoration exists keeps a second spacing decoration from stacking on
        // the same RecyclerView, which would apply the gaps twice.
        if (recyclerView.getItemDecorationCount() == 0) {
            // The span count 4 matches the layout manager's four columns.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(mContext, 4
                    , 5, false));
        }
        filterCommonItemAdapter = new FilterCommonItemAdapter(mContext, is_multi);
        recyclerView.setAdapter(filterCommonItemAdapter);
        filterCommonItemAdapter.setList(mData);
        initListener();
    }

    private void initListener(){
        clearSelectTvBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Clear only unchecks items; the popup stays open and nothing is published.
                is_confirm = false;
                reset();
            }
        });


        confirmSelectTvBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                is_confirm = true;
                // getSelectData runs after dismiss(). Because is_confirm is already true,
                // onDismiss leaves the checks in place, so they can still be read here.
                dismiss();
                getSelectData();
            }
        });
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("GoodsTypeChildDialog", "onDismiss: " );
        if (!is_confirm) {
            reset();
        }
        is_confirm = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("GoodsTypeChildDialog", "onDestroy: " );
    }

    public void reset() {
        List<ChieldDTO> data = filterCommonItemAdapter.getData();
        for(ChieldDTO chieldDTO : data){
            chieldDTO.setSelect(false);
        }
        // Changing the flags alone does not redraw the cells; this refresh makes the unchecked
        // state visible.
        filterCommonItemAdapter.notifyDataSetChanged();
    }


    /**
     * Collects the value of each checked child in adapter order, and publishes an empty list when
     * nothing is checked. For example, items with values 3, 7 and 9, where 3 and 9 are checked,
     * publish [3, 9].
     */
    public void getSelectData() {
        List<ChieldDTO> data = filterCommonItemAdapter.getData();
        listData.clear();
        for(ChieldDTO chieldDTO : data){
            if (chieldDTO.isSelect()){
                listData.add(chieldDTO.getValue());
            }
        }
        LiveDataBus.get().with("FileGoodsChildType").setValue(listData);

    }
}
