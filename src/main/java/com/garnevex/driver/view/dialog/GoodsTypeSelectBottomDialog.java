/*
 * Bottom sheet that lists goods types, each with its own child types, where the user can check
 * children under any number of parents. Confirm walks every parent's children and turns each
 * checked child into a NoticeGoodsBean pairing the parent's and child's value and name. Only when
 * at least one bean exists does it publish them, with the adapter's full list, on the
 * "goodsNotice" bus key and close. Clear unchecks everything without closing, and the close icon
 * dismisses while leaving the checks as they are.
 */
package com.garnevex.driver.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.AllTypeBean;
import com.garnevex.driver.bean.ChieldDTO;
import com.garnevex.driver.bean.LiveDataAllTypeBean;
import com.garnevex.driver.bean.NoticeGoodsBean;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.view.dialog.adapter.GoodsTypeCommonSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeSelectBottomDialog extends BottomPopupView {
    private Context mContext;
    private RecyclerView recyclerView;
    private GoodsTypeCommonSelectAdapter mGoodsTypeCommonSelectAdapter;
    /**
     * Assigned the constructor's list, which the adapter shows. onCreate calls size() on it, so it
     * must not be null.
     */
    private List<AllTypeBean.DataDTO> mDataDTOS = new ArrayList<>();
    /**
     * Rebuilt by each getSelectData call and emptied by reset; the list published on confirm is
     * this same instance.
     */
    private List<NoticeGoodsBean> mNoticeGoodsBeans = new ArrayList<>();

    private TextView clearSelectTvBtn;
    private TextView confirmSelectTvBtn;

    private ImageView close_filter_item_img_btn;

    private boolean is_confirm = false;


    public GoodsTypeSelectBottomDialog(Context mContext, List<AllTypeBean.DataDTO> dataDTOS) {
        super(mContext);
        this.mContext = mContext;
        mDataDTOS = dataDTOS;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_filter_item_dialog;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        Log.e("GoodsTypeSelectBottomDialog", "onCreate: "+mDataDTOS.size());
        close_filter_item_img_btn = findViewById(R.id.close_filter_item_img_btn);
        clearSelectTvBtn = findViewById(R.id.clear_select_tv_btn);
        confirmSelectTvBtn = findViewById(R.id.confirm_select_tv_btn);

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mGoodsTypeCommonSelectAdapter = new GoodsTypeCommonSelectAdapter(mContext);
        recyclerView.setAdapter(mGoodsTypeCommonSelectAdapter);
        mGoodsTypeCommonSelectAdapter.setList(mDataDTOS);
        initListener();
    }

    private void initListener() {
        close_filter_item_img_btn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
        clearSelectTvBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                is_confirm = false;
                reset();
            }
        });


        confirmSelectTvBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                is_confirm = true;
                // When nothing is checked, getSelectData shows a toast and returns false, so the
                // sheet stays open and nothing is published.
                if (getSelectData()) {
                    List<AllTypeBean.DataDTO> data = mGoodsTypeCommonSelectAdapter.getData();
                    LiveDataAllTypeBean allTypeBean = new LiveDataAllTypeBean();
                    allTypeBean.setNoticeGoodsBeans(mNoticeGoodsBeans);
                    // The whole adapter list is sent, not only the checked entries; each child's
                    // select flag carries its checked state.
                    allTypeBean.setDataDTOS(data);
                    LiveDataBus.get().with("goodsNotice").setValue(allTypeBean);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 88% of the screen height; on a 2000 px screen that is 1760 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .88f);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Unchecks every child under every parent and drops the collected beans. Nothing is published
     * and the sheet stays open.
     */
    public void reset() {
        mNoticeGoodsBeans.clear();
        List<AllTypeBean.DataDTO> data = mGoodsTypeCommonSelectAdapter.getData();
        for (AllTypeBean.DataDTO dataDTO : data) {
            for (ChieldDTO chieldDTO : dataDTO.getChilds()) {
                if (chieldDTO.isSelect()) {
                    chieldDTO.setSelect(false);
                }
            }
        }

        mGoodsTypeCommonSelectAdapter.notifyDataSetChanged();
    }


    /**
     * Returns true when at least one child is checked. For example, parent A with child a1 checked
     * and a2 unchecked, plus parent B with b1 checked, yields two beans, (A, a1) then (B, b1).
     */
    public boolean getSelectData() {
        boolean is_selected = false;
        mNoticeGoodsBeans.clear();
        List<AllTypeBean.DataDTO> data = mGoodsTypeCommonSelectAdapter.getData();
        for (AllTypeBean.DataDTO dataDTO : data) {
            for (ChieldDTO chieldDTO : dataDTO.getChilds()) {
                if (chieldDTO.isSelect()) {
                    NoticeGoodsBean noticeGoodsBean = new NoticeGoodsBean(dataDTO.getValue(), chieldDTO.getValue(), dataDTO.getName(), chieldDTO.getName());
                    mNoticeGoodsBeans.add(noticeGoodsBean);
                    is_selected = true;
                }
            }
        }

        if (!is_selected) {
            Toast.makeText(mContext, "请选类型", Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }
}
