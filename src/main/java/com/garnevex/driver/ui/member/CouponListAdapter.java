/*
 * Shows coupons as a single-choice list and reports each pick to a listener. Each row shows the
 * coupon's amount and expiry date. The choice is stored as a list position, where -1 means no
 * coupon is chosen. A click on a card toggles its position through setSelectId, redraws every row
 * so only the chosen one shows the filled radio image, then passes the listener either the
 * coupon's id and amount, or -1 with "0" when the click cleared the choice.
 */
package com.garnevex.driver.ui.member;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.CouponListBean;
import com.garnevex.driver.common.utils.Utils;

public class CouponListAdapter extends BaseQuickAdapter<CouponListBean.DataDTO, BaseViewHolder> {

    private Context mContext;
    /**
     * Adapter position of the chosen coupon, not its id; -1 means none is chosen.
     */
    public int mSelectId = -1;
    private OnItemDialogCouponsListClickListener onItemDialogCouponsListClickListener;
    public CouponListAdapter(Context context) {
        super(R.layout.item_vip_coupon);
        mContext = context;
    }

    /**
     * With isTurnatableOut true, position 0 is forced, as when a fresh list arrives; otherwise
     * clicking the chosen position clears it and any other position takes over, e.g. clicking 2
     * then 2 again leaves -1.
     */
    public void setSelectId(int selectId, boolean isTurnatableOut) {
        if (isTurnatableOut){
            mSelectId = 0;
        }else {
            if(mSelectId == selectId){
                mSelectId = -1;
            }else {
                mSelectId = selectId;
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Turns the stored position into that coupon's id, giving 0 when nothing is chosen.
     */
    public int getSelectId() {
        if(mSelectId == -1)
        {
            return 0;
        }else {
            return getData().get(mSelectId).getId();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponListBean.DataDTO item) {
        // Captured per bind so the click handler reports this row's amount and id.
        final int price = item.getMoney();
        baseViewHolder.setText(R.id.tv_money, "" + item.getMoney());
        baseViewHolder.setText(R.id.tv_time_tip, "有效期至"+Utils.tuYMD(item.getTime_limit()));

        final int id = item.getId();
        baseViewHolder.getView(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectId(baseViewHolder.getLayoutPosition(), false);
                // setSelectId has just run, so -1 here means this click cleared the current
                // choice.
                if (mSelectId == -1) {
                    // The callback is invoked without a null check, so the listener must be set
                    // before any card is clicked.
                    onItemDialogCouponsListClickListener.itemClick(mContext, mSelectId, "0");
                } else {
                    onItemDialogCouponsListClickListener.itemClick(mContext, id, String.valueOf(price));
                }
            }
        });
        if(mSelectId==baseViewHolder.getLayoutPosition()){
            baseViewHolder.setImageResource(R.id.iv_select,R.mipmap.d_blue_public_radio_button_select);
        }else {
            baseViewHolder.setImageResource(R.id.iv_select,R.mipmap.d_blue_public_radio_button);
        }
    }

    public void setOnItemDialogCouponsListClickListener(OnItemDialogCouponsListClickListener onItemDialogCouponsListClickListener) {
        this.onItemDialogCouponsListClickListener = onItemDialogCouponsListClickListener;
    }

    /**
     * Each position gets its own view type, so a holder is never reused for a row at another
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemDialogCouponsListClickListener {
        void itemClick(Context context, int position, String price);
    }
}
