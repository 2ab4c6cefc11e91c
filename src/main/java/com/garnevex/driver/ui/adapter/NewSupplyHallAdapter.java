/*
 * Renders supply listings in a RecyclerView: the route, goods type, price, description, owner
 * avatar, name and VIP badge, and up to four tags per row. Rows with status "1" are drawn as
 * active, and they are greyed out when their id is in the read list given to setReadId. Any other
 * status is drawn grey with the delisted icon, and clicking such a row only shows a toast. The
 * call area checks login before it invokes the item listener, and the header opens the owner
 * profile after a login check. CountDownTask counts seconds down into two text views and closes
 * the hot-supply dialog at zero.
 */
package com.garnevex.driver.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.NewSupplyGoodsBean;
import com.garnevex.driver.bean.SupplyListBean;
import com.garnevex.driver.common.glide.GlideUtils;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.constant.MoneyType;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.listener.OnItemSupplyGoodsClickListener;
import com.garnevex.driver.ui.listener.OnItemSupplyGoodsListCallingClickListener;
import com.garnevex.driver.ui.owner.OwnerInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewSupplyHallAdapter extends BaseQuickAdapter<SupplyListBean.DataDTO, BaseViewHolder> {

    private final Context mContext;
    private OnItemSupplyGoodsClickListener onItemSupplyGoodsClickListener;
    private OnItemSupplyGoodsListCallingClickListener onItemSupplyGoodsListCallingClickListener;
    /**
     * CountDownTask cancels this dialog, if it is showing, when the countdown ends.
     */
    private Dialog showHotSupplyTimerDialog = null;
    private NewSupplyGoodsBean.DataBean.DataBeanX mSupplysBean = new NewSupplyGoodsBean.DataBean.DataBeanX();
    /**
     * Ids of rows already read. setReadId replaces the whole list, and convert checks it for
     * active rows only.
     */
    private ArrayList<String> mReadIdList = new ArrayList<>();
    private boolean mDim = false;
    private Timer timer = null;
    private CountDownTask countDownTask = null;

    public NewSupplyHallAdapter(Context context) {
        super(R.layout.layout_adapter_supply_hall);
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Header positions report HEADER_VIEW, and every other position is shifted past the
        // headers. With one header, position 3 maps to data index 2.
        int header = getHeaderLayoutCount();
        if (position < header) {
            return HEADER_VIEW;
        } else {
            return getDefItemViewType(position - header);
        }
    }

    public void setReadId(List<String> readIds, int position) {
        // The old ids are replaced, not added to. Only the given position is redrawn, so other
        // rows keep their current look until they are bound again.
        mReadIdList.clear();
        mReadIdList.addAll(readIds);
        notifyItemChanged(position);
    }

    public void setDim(boolean isDim) {
        this.mDim = isDim;
        // Stores the flag and rebinds every row.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyListBean.DataDTO dataBean) {
        // The layout position is captured at bind time, counting any header rows, and is handed to
        // the click listeners.
        int itemPosition = helper.getLayoutPosition();
        //时间
        helper.setText(R.id.publish_time_tv, dataBean.getPublish_time());
        //起点
        helper.setText(R.id.tv_from, dataBean.getFrom());
        //终点
        helper.setText(R.id.tv_to, dataBean.getTo());
        //货物名称
        if (!TextUtils.isEmpty(dataBean.getGoods_type_name())) {
            helper.setVisible(R.id.tv_goods_name, true);
            helper.setText(R.id.tv_goods_name, dataBean.getGoods_type_name());
        } else {
            helper.setVisible(R.id.tv_goods_name, false);
        }
        //价格
        if (dataBean.getMoney_type() == 0) {
            helper.setText(R.id.price_tv, "");
        } else {
            helper.setText(R.id.price_tv, dataBean.getMoney() + MoneyType.getName(dataBean.getMoney_type()));
        }

        //头像
        ImageView imageView = helper.getView(R.id.supply_goods_owner_headimg_img);
        SupplyListBean.DataDTO.UserDTO userDTO = dataBean.getUser();

        helper.setText(R.id.description_tv, "" + dataBean.getDescription());
        if (userDTO != null) {
            if (!TextUtils.isEmpty(dataBean.getUser().getAvatar())) {
                GlideUtils.loadRoundCircleHeadImage(mContext, dataBean.getUser().getAvatar(), imageView, 20f);
            } else {
                ((ImageView) helper.getView(R.id.supply_goods_owner_headimg_img)).setImageResource(R.mipmap.index_list_head);
            }

            // Falls back to the phone when the nickname is empty.
            if (!TextUtils.isEmpty(dataBean.getUser().getNickname())) {
                helper.setText(R.id.tv_nickname, "" + userDTO.getNickname());
            } else {
                helper.setText(R.id.tv_nickname, "" + userDTO.getPhone());
            }

            if (userDTO.isIs_vip()) {
                helper.setVisible(R.id.authentication_img, true);
            } else {
                helper.setVisible(R.id.authentication_img, false);
            }
        } else {
            // Without a user, the name, avatar and badge are reset explicitly because holders are
            // recycled and would otherwise keep the previous row's values.
            helper.setText(R.id.tv_nickname, "");
            ((ImageView) helper.getView(R.id.supply_goods_owner_headimg_img)).setImageResource(R.mipmap.index_list_head);
            helper.setVisible(R.id.authentication_img, false);
        }

        List<String> label = dataBean.getLabel();
        // A new horizontal layout manager and a new tag adapter are created on every bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        ((RecyclerView) helper.getView(R.id.supply_goods_tag_rv)).setLayoutManager(linearLayoutManager);
        List<String> mlabel = label;
        // Only the first four tags are shown. Six tags give subList(0, 4), which covers indices 0
        // to 3. A null list is passed to setList as it is.
        if (label != null && label.size() > 4) {
            mlabel = label.subList(0, 4);
        }
        SupplyTagAdapter supplyTagAdapter = new SupplyTagAdapter(mContext, dataBean.getStatus());
        supplyTagAdapter.setList(mlabel);
        ((RecyclerView) helper.getView(R.id.supply_goods_tag_rv)).setAdapter(supplyTagAdapter);

        //禁止嵌套滑动
        (helper.getView(R.id.supply_goods_tag_rv)).setNestedScrollingEnabled(false);
        (helper.getView(R.id.supply_goods_tag_rv)).setOnTouchListener((view, motionEvent) -> {
            // Touches on the tag list are handed to the row body, so tapping a tag acts like
            // tapping the row, and the tag list consumes the event only if the body does.
            return helper.getView(R.id.detail_rl).onTouchEvent(motionEvent);
        });

        helper.setText(R.id.description_tv, dataBean.getDescription());
        // The description colour is reset on every bind because the read branch below turns it
        // grey.
        helper.setTextColor(R.id.description_tv, mContext.getResources().getColor(R.color.color_666666));

        // The active branch sets each colour and visibility itself, so a recycled holder doesn't
        // keep the grey styling of an inactive row.
        if (dataBean.getStatus().equals("1")) {
            helper.setTextColor(R.id.publish_time_tv, mContext.getResources().getColor(R.color.colorPrimary));

            helper.setBackgroundResource(R.id.good_item_rl, R.drawable.corners_white_white_7dp);

            helper.setTextColor(R.id.tv_from, mContext.getResources().getColor(R.color.colorPrimary_14));
            helper.setTextColor(R.id.tv_to, mContext.getResources().getColor(R.color.colorPrimary_14));
            helper.setImageResource(R.id.place_arrow_img, R.mipmap.index_orientation_icon);
            helper.setTextColor(R.id.price_tv, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_ask, mContext.getResources().getColor(R.color.color_020307));

            helper.setBackgroundResource(R.id.tv_goods_name, R.drawable.corner_ff681a_ff9017_shape);
            //------联系方式
            helper.setVisible(R.id.tv_headimg_img, false);
            helper.setTextColor(R.id.tv_nickname, mContext.getResources().getColor(R.color.color_grey_1));
            helper.setVisible(R.id.supply_goods_tell_ll, true);
            helper.setVisible(R.id.iv_goods_tell, false);
            helper.setVisible(R.id.iv_delist, false);
            // A read row keeps the active layout and visibility but uses grey text, a light
            // background and the grey arrow.
            if (mReadIdList.contains(dataBean.getId())) {
                helper.setTextColor(R.id.publish_time_tv, mContext.getResources().getColor(R.color.color_grey_10));
                helper.setBackgroundResource(R.id.good_item_rl, R.drawable.corners_f8f8f8_f8f8f8_7dp);

                helper.setTextColor(R.id.tv_to, mContext.getResources().getColor(R.color.color_grey_10));
                helper.setTextColor(R.id.tv_from, mContext.getResources().getColor(R.color.color_grey_10));

                helper.setTextColor(R.id.description_tv, mContext.getResources().getColor(R.color.color_grey_10));
                helper.setImageResource(R.id.place_arrow_img, R.mipmap.have_released_orientation_icon);
                helper.setTextColor(R.id.price_tv, mContext.getResources().getColor(R.color.orange_09));
            }
        } else {
            //灰色
            helper.setTextColor(R.id.publish_time_tv, mContext.getResources().getColor(R.color.color_9c9c9c));
            helper.setTextColor(R.id.tv_from, mContext.getResources().getColor(R.color.color_9c9c9c));
            helper.setTextColor(R.id.tv_to, mContext.getResources().getColor(R.color.color_9c9c9c));

            helper.setImageResource(R.id.place_arrow_img, R.mipmap.have_released_orientation_icon);
            helper.setTextColor(R.id.price_tv, mContext.getResources().getColor(R.color.color_grey_1));
            helper.setTextColor(R.id.tv_ask, mContext.getResources().getColor(R.color.color_grey_10));
            helper.setBackgroundResource(R.id.tv_goods_name, R.drawable.corner_bababa_e8e8e8_shape);
            //------联系方式
            helper.setVisible(R.id.tv_headimg_img, true);
            helper.setTextColor(R.id.tv_nickname, mContext.getResources().getColor(R.color.color_grey_10));
            helper.setVisible(R.id.iv_goods_tell, false);
            helper.setVisible(R.id.iv_delist, true);
            helper.setVisible(R.id.supply_goods_tell_ll, false);
        }

        // The divider background is the same for every status.
        helper.setBackgroundResource(R.id.line_view, R.drawable.corner_grey62_grey62_0dp);

        helper.getView(R.id.detail_rl).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Only active rows reach the listener, with the goods id and the bound position.
                // This path has no login check, unlike the call area.
                if (dataBean.getStatus().equals("1")) {
                    try {
                        if (onItemSupplyGoodsClickListener != null)
                            onItemSupplyGoodsClickListener.itemClick(mContext, dataBean.getId(), itemPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort("该货源已被下架！");
                }
            }
        });

        helper.getView(R.id.supply_goods_tell_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (dataBean.getStatus().equals("1")) {
                        try {
                            // Passing true sends the call area through the item-click path after
                            // the login check. The phone list is forwarded, but that path doesn't
                            // use it.
                            getSupplyFeedbackCreateData(true, itemPosition, dataBean.getId(), dataBean.getPhone());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showShort("该货源已被下架！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        helper.getView(R.id.head_rl).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // A user who is not logged in gets a prompt whose confirm button opens login with
                // argument 2, while back does nothing. The profile is not opened in either case.
                if (!Utils.IsLogin(mContext)) {
                    Utils.showLoginDialog((Activity) mContext, "登录后可查看更多信息", new Utils.OnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            Utils.loadAnimLoginActivity(mContext, 2);
                        }

                        @Override
                        public void dialogInnerBack() {
                        }
                    });
                    return;
                }
                // goods without an owner have no profile to open
                if (dataBean.getUser() == null) {
                    return;
                }
                // Opens the owner profile with both the owner's id and the goods id.
                OwnerInfoActivity.startActivity(mContext, dataBean.getUser().getId(), dataBean.getId());
            }
        });
    }

    public void setOnItemSupplyGoodsClickListener(OnItemSupplyGoodsClickListener onItemSupplyGoodsClickListener) {
        this.onItemSupplyGoodsClickListener = onItemSupplyGoodsClickListener;
    }

    public void setOnItemCallingSupplyGoodsClickListener(OnItemSupplyGoodsListCallingClickListener onItemSupplyGoodsListCallingClickListener) {
        this.onItemSupplyGoodsListCallingClickListener = onItemSupplyGoodsListCallingClickListener;
    }

    /**
     * When logged in, true calls the item listener with the id and position, and false calls the
     * calling listener with the phone list and id. A null listener is skipped. When logged out,
     * the same login prompt as the header is shown.
     */
    private void getSupplyFeedbackCreateData(boolean isItemClickClick, int itemPosition, String id, List<String> phone) {
        if (Utils.IsLogin(mContext)) {
            if (isItemClickClick) {
                if (onItemSupplyGoodsClickListener != null)
                    onItemSupplyGoodsClickListener.itemClick(mContext, id, itemPosition);
            } else {
                if (onItemSupplyGoodsListCallingClickListener != null)
                    onItemSupplyGoodsListCallingClickListener.itemClick(mContext, phone, String.valueOf(id));
            }
        } else {
            Utils.showLoginDialog((Activity) mContext, "登录后可查看更多信息", new Utils.OnDialogClick() {
                @Override
                public void dialogInnerSure() {
                    Utils.loadAnimLoginActivity(mContext, 2);
                }

                @Override
                public void dialogInnerBack() {
                }
            });
        }
    }

    /**
     * Each run shows the remaining time and then lowers it by one second, so the rate of the
     * countdown depends on how the task is scheduled.
     */
    class CountDownTask extends TimerTask {
        private long countDownTime;
        private TextView hot_supply_minutes_tv;
        private TextView hot_supply_seconds_tv;

        CountDownTask(long time, TextView tv_min, TextView tv_sec) {
            this.countDownTime = time;
            hot_supply_minutes_tv = tv_min;
            hot_supply_seconds_tv = tv_sec;
        }

        @Override
        public void run() {
            // The whole minutes within the hour and the leftover seconds. For 3725:
            // 3725 % 3600 / 60 = 2 and 3725 % 60 = 5, so "2" and "5" are shown. Anything past a
            // full hour is dropped.
            long minute = countDownTime % (3600L) / 60L;
            long second = countDownTime % 60L;
            // TimerTask runs off the main thread, so the text updates are posted to the views to
            // run on the UI thread.
            hot_supply_minutes_tv.post(new Runnable() {
                @Override
                public void run() {
                    hot_supply_minutes_tv.setText(minute + "");
                }
            });

            hot_supply_seconds_tv.post(new Runnable() {
                @Override
                public void run() {
                    hot_supply_seconds_tv.setText(second + "");
                }
            });
            // Once the count reaches zero, after 0 and 0 have been posted, the dialog is closed if
            // it is showing and the task cancels itself. The decrement after this has no effect on
            // later runs because none are scheduled.
            if (countDownTime <= 0) {
                if (showHotSupplyTimerDialog != null && showHotSupplyTimerDialog.isShowing()) {
                    showHotSupplyTimerDialog.cancel();
                }
                this.cancel();
            }
            countDownTime--;
        }
    }
}
