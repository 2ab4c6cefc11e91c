/*
 * Edits a list of unloading places. Tapping a row's address text stores that row in
 * mSelectPosition and opens a single shared bottom picker, with the row's current choice
 * preselected if it has ids. When the picker reports a type 1 choice, its first bean gets the
 * picked id and a display label and replaces the row at mSelectPosition; the one-click listener
 * then receives that position. Row 0 shows the add button, and every other row shows the delete
 * icon, which the host handles as a child click.
 */
package com.garnevex.driver.ui.fragment.publishgoods.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.view.adresss.AddressSelectView;
import com.garnevex.driver.view.adresss.OnAddressSelectItemClickListener;
import com.garnevex.driver.view.adresss.bean.AddressNewSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 卸货地列表: 第一行可添加, 其余行可删除(iv_delete 交给调用方), 点行选择该行的卸货地
 */
public class PublishGoodsAddressAdapter extends BaseQuickAdapter<AddressNewSelectBean, BaseViewHolder> {
    private final AddressSelectView mAddressSelectView;
    private OnitemAddListtener mOnitemAddListtener;
    private OnitemOneListtener mOnitemOneListtener;
    /**
     * 正在选择卸货地的行
     */
    private int mSelectPosition = -1;

    public PublishGoodsAddressAdapter(Context context) {
        super(R.layout.item_publish_goods_address);
        addChildClickViewIds(R.id.iv_delete);
        // The context must be an Activity because it is cast for the picker; any other kind of
        // context throws ClassCastException here.
        mAddressSelectView = new AddressSelectView((Activity) context);
        //卸货地选好后写回该行
        mAddressSelectView.setOnAddressSelectItemClickListener(new OnAddressSelectItemClickListener() {
            @Override
            public void itemClick(Context mContext, String Id, String content, int type, List<AddressNewSelectBean> mAddressSelectBeanList) {
                if (type != 1) {//只处理卸货地
                    return;
                }
                // Only the first bean of the picker's list is used, so the callback expects the
                // list to hold at least one bean.
                AddressNewSelectBean bean = mAddressSelectBeanList.get(0);
                bean.setIds(Id);
                bean.setStrs(getLabel(bean, content));
                // setData replaces the item and refreshes that row, so the new label appears
                // without reloading the whole list.
                setData(mSelectPosition, bean);
                if (mOnitemOneListtener != null) {
                    mOnitemOneListtener.onitemClick(mSelectPosition);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressNewSelectBean item) {
        holder.setText(R.id.tv_address, item.getStrs());
        boolean first = holder.getLayoutPosition() == 0;
        holder.setGone(R.id.tv_add, !first);
        holder.setGone(R.id.iv_delete, first);
        holder.getView(R.id.tv_add).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mOnitemAddListtener != null) {
                    mOnitemAddListtener.onitemClick(holder.getLayoutPosition());
                }
            }
        });
        holder.getView(R.id.tv_address).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mSelectPosition = holder.getLayoutPosition();
                List<AddressNewSelectBean> selected = new ArrayList<>();
                AddressNewSelectBean current = getItem(mSelectPosition);
                // A row with no ids yet opens the picker with nothing preselected.
                if (!TextUtils.isEmpty(current.getIds())) {
                    selected.add(current);
                }
                mAddressSelectView.showBottom(1, selected, 1);
            }
        });
    }

    /**
     * flag 为 1 显示 省-市, 其他显示 省-市-区, 没有 flag 用选择器给的名称
     */
    private String getLabel(AddressNewSelectBean bean, String content) {
        // For example, flag "1" with province A and city B gives A-B, flag "2" with area C gives
        // A-B-C, and an empty or null flag keeps the picker's content text.
        if (TextUtils.isEmpty(bean.getFlag())) {
            return content;
        }
        if (bean.getFlag().equals("1")) {
            return bean.getProvinceLabel() + "-" + bean.getCityLabel();
        }
        return bean.getProvinceLabel() + "-" + bean.getCityLabel() + "-" + bean.getAreaLabel();
    }

    public void setOnAddClickListener(OnitemAddListtener listener) {
        this.mOnitemAddListtener = listener;
    }

    public void setOneClickListener(OnitemOneListtener listener) {
        this.mOnitemOneListtener = listener;
    }

    public interface OnitemAddListtener {
        void onitemClick(int pst);
    }

    public interface OnitemOneListtener {
        void onitemClick(int pst);
    }
}
