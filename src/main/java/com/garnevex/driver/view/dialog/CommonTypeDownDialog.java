/*
 * Attaches an XPopup popup holding a vertical RecyclerView of DictionaryBean options. Clicking a
 * row marks only that bean selected, redraws the rows, passes the bean to the listener set by
 * setOnClick and closes the popup. The selected flag is written into the beans themselves, so a
 * later popup built from the same beans shows the last choice highlighted.
 */
package com.garnevex.driver.view.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.DictionaryBean;
import com.garnevex.driver.view.dialog.adapter.CommonTypeDownAdapter;

import java.util.List;

/**
 * 挂在下拉箭头下的选项列表(运费方式、重量体积单位), 点一项回调并关闭
 */
public class CommonTypeDownDialog extends AttachPopupView {
    private final Context mContext;
    private final List<DictionaryBean> mData;
    private OnClickListener mOnClickListener;

    public CommonTypeDownDialog(Context context, List<DictionaryBean> data) {
        super(context);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common_type_down;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.rv_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommonTypeDownAdapter adapter = new CommonTypeDownAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setList(mData);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Beans are compared by object identity, so only the tapped bean stays selected, even
            // among equal-looking beans, and every other bean is unselected.
            DictionaryBean info = adapter.getItem(position);
            for (DictionaryBean bean : adapter.getData()) {
                bean.setSelect(bean == info);
            }
            adapter.notifyDataSetChanged();
            // With no listener set, the click still updates the selection and closes the popup.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(info);
            }
            dismiss();
        });
    }

    public void setOnClick(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(DictionaryBean info);
    }
}
