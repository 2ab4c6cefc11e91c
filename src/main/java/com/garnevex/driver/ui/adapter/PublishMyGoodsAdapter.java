/*
 * Binds supply entries into card rows through BaseQuickAdapter's convert. Each row shows the
 * route, price, up to four labels and a description. It is then styled by status: "1" gets primary
 * colors and a delist button, and any other status gets grey colors and a report button. Taps on
 * the detail area go to an optional item listener with the row's id and current position. A
 * login-gated helper sends a supply either to detail or to calling. A per-second TimerTask fills
 * minute and second views and cancels the shared dialog when the count reaches zero.
 */
package com.garnevex.driver.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.NewSupplyGoodsBean;
import com.garnevex.driver.bean.SupplyListBean;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.constant.MoneyType;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.listener.OnItemSupplyGoodsClickListener;
import com.garnevex.driver.ui.listener.OnItemSupplyGoodsListCallingClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PublishMyGoodsAdapter extends BaseQuickAdapter<SupplyListBean.DataDTO, BaseViewHolder> {

    private OnItemSupplyGoodsClickListener onItemSupplyGoodsClickListener;
    private OnItemSupplyGoodsListCallingClickListener onItemSupplyGoodsListCallingClickListener;
    private final Context mContext;
    private Dialog showHotSupplyTimerDialog = null;

    public PublishMyGoodsAdapter(Context context) {
        super(R.layout.layout_adapter_supply_my);
        this.mContext = context;
        // Registering both button ids lets the base adapter route taps on delist and report to its
        // child-click listener; convert later decides which of the two is visible in each row.
        addChildClickViewIds(R.id.ll_bt_delist);
        addChildClickViewIds(R.id.ll_bt_report);
    }
    private NewSupplyGoodsBean.DataBean.DataBeanX mSupplysBean = new NewSupplyGoodsBean.DataBean.DataBeanX();
    /**
     * Ids compared against each row's getId(); the list starts empty, so no row gets the read
     * styling until ids are added.
     */
    private ArrayList<String> mReadIdList = new ArrayList<>();
    private boolean mDim = false;
    private Timer timer = null;
    private CountDownTask countDownTask = null;

    @Override
    protected void convert(BaseViewHolder holder, final SupplyListBean.DataDTO dataBean) {
        holder.setText(R.id.publish_time_tv, dataBean.getPublish_time());
        holder.setText(R.id.tv_from, dataBean.getFrom());
        holder.setText(R.id.tv_to, dataBean.getTo());
        if(!TextUtils.isEmpty(dataBean.getGoods_type_name())){
            holder.setVisible(R.id.tv_goods_name, true);
            holder.setText(R.id.tv_goods_name, dataBean.getGoods_type_name());
        }else{
            holder.setVisible(R.id.tv_goods_name, false);
        }
        // A money type of 0 shows only MoneyType's name for it; any other type shows the amount
        // followed by that name, with no separator between them.
        if(dataBean.getMoney_type() == 0){
            holder.setText(R.id.price_tv, MoneyType.getName(dataBean.getMoney_type()));
        }else{
            holder.setText(R.id.price_tv, dataBean.getMoney() + MoneyType.getName(dataBean.getMoney_type()));
        }

        ImageView supply_goods_owner_headimg_img = holder.getView(R.id.supply_goods_owner_headimg_img);

        List<String> label = dataBean.getLabel();
        if (label != null && label.size() > 0) {
            StringBuilder labels = new StringBuilder();
            // At most four labels are joined; any beyond the fourth are dropped before the
            // trailing "..." is added.
            int length = label.size() < 4 ? label.size() : 4;
            for (int i = 0; i < length; i++) {
                labels.append(label.get(i)).append(" | ");
            }
            // For labels ["a","b"] the builder holds "a | b | ", trim gives "a | b |", and
            // dropping the last char plus "..." shows "a | b ...".
            String labelStr = labels.toString().trim();
            holder.setText(R.id.tv_ask, labelStr.substring(0, labelStr.length() - 1) + "...");
        } else {
            holder.setText(R.id.tv_ask, "");
        }
        holder.setText(R.id.description_tv, dataBean.getDescription());
        holder.setTextColor(R.id.description_tv, mContext.getResources().getColor(R.color.color_666666));

        // Status is compared as a string; only "1" gets the active style, and every other value
        // falls to the grey branch.
        if (dataBean.getStatus().equals("1")) {
            holder.setTextColor(R.id.publish_time_tv, mContext.getResources().getColor(R.color.colorPrimary));
            holder.setBackgroundResource(R.id.good_item_rl, R.drawable.corners_white_white_7dp);
            holder.setTextColor(R.id.tv_from, mContext.getResources().getColor(R.color.colorPrimary_14));
            holder.setTextColor(R.id.tv_to, mContext.getResources().getColor(R.color.colorPrimary_14));
            holder.setImageResource(R.id.place_arrow_img, R.mipmap.index_orientation_icon);
            holder.setTextColor(R.id.price_tv, mContext.getResources().getColor(R.color.colorPrimary));
            holder.setTextColor(R.id.tv_ask, mContext.getResources().getColor(R.color.color_020307));
            holder.setBackgroundResource(R.id.supply_goods_tag_ll, R.drawable.corners_f7f6fb_f7f6fb_1dp);
            holder.setBackgroundResource(R.id.tv_goods_name, R.drawable.corner_ff681a_ff9017_shape);
            holder.setVisible(R.id.tv_headimg_img, false);
            holder.setVisible(R.id.authentication_img, true);
            holder.setTextColor(R.id.tv_nickname, mContext.getResources().getColor(R.color.color_grey_1));
            holder.setVisible(R.id.iv_delist, false);
            // The read styling overrides colors set just above, so it must stay after the active
            // styling; it only applies to status "1" rows.
            if(mReadIdList.contains(dataBean.getId())) {
                holder.setTextColor(R.id.publish_time_tv, mContext.getResources().getColor(R.color.color_grey_10));
                holder.setBackgroundResource(R.id.good_item_rl, R.drawable.corners_f8f8f8_f8f8f8_7dp);
                holder.setTextColor(R.id.tv_to, mContext.getResources().getColor(R.color.color_grey_10));
                holder.setTextColor(R.id.tv_from, mContext.getResources().getColor(R.color.color_grey_10));
                holder.setTextColor(R.id.description_tv, mContext.getResources().getColor(R.color.color_grey_10));
                holder.setImageResource(R.id.place_arrow_img, R.mipmap.have_released_orientation_icon);
                holder.setTextColor(R.id.price_tv, mContext.getResources().getColor(R.color.orange_09));
            }
            // In BaseViewHolder, setGone(id, true) hides the view, so active rows show delist and
            // hide report while the other branch does the reverse; recycled rows rely on both
            // being set each bind.
            holder.setGone(R.id.ll_bt_delist, false);
            holder.setGone(R.id.ll_bt_report, true);
        } else {
            holder.setTextColor(R.id.publish_time_tv, mContext.getResources().getColor(R.color.color_9c9c9c));
            holder.setTextColor(R.id.tv_from, mContext.getResources().getColor(R.color.color_9c9c9c));
            holder.setTextColor(R.id.tv_to, mContext.getResources().getColor(R.color.color_9c9c9c));
            holder.setImageResource(R.id.place_arrow_img, R.mipmap.have_released_orientation_icon);
            holder.setTextColor(R.id.price_tv, mContext.getResources().getColor(R.color.color_grey_1));
            holder.setTextColor(R.id.tv_ask, mContext.getResources().getColor(R.color.color_grey_10));
            holder.setBackgroundResource(R.id.supply_goods_tag_ll, R.drawable.corners_e8e8e8_e8e8e8_1dp);
            holder.setBackgroundResource(R.id.tv_goods_name, R.drawable.corner_bababa_e8e8e8_shape);
            holder.setVisible(R.id.tv_headimg_img, true);
            holder.setVisible(R.id.authentication_img, true);
            holder.setTextColor(R.id.tv_nickname, mContext.getResources().getColor(R.color.color_grey_10));
            holder.setVisible(R.id.iv_delist, true);
            holder.setGone(R.id.ll_bt_delist, true);
            holder.setGone(R.id.ll_bt_report, false);
        }

        holder.setBackgroundResource(R.id.line_view, R.drawable.corner_grey62_grey62_0dp);


        // The listener is set again on every bind so it holds this row's bean; the position is read
        // at click time.
        // Exceptions thrown by the callback are printed instead of ending the click.
        holder.getView(R.id.detail_rl).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                try {
                    if (null != onItemSupplyGoodsClickListener) {
                        onItemSupplyGoodsClickListener.itemClick(mContext, dataBean.getId(), holder.getLayoutPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passing null clears the listener, and detail clicks then do nothing because each call site
     * checks for null first.
     */
    public void setOnItemSupplyGoodsClickListener(OnItemSupplyGoodsClickListener onItemSupplyGoodsClickListener) {
        this.onItemSupplyGoodsClickListener = onItemSupplyGoodsClickListener;
    }

    /**
     * When logged in, isDetail chooses between the item listener (id and position) and the calling
     * listener (phone list and id), skipping whichever is null. Otherwise a login dialog is shown;
     * mContext is cast to Activity there, so the adapter must be built with an Activity.
     * Confirming opens the login screen with 2, and cancelling does nothing.
     */
    private void getSupplyFeedbackCreateData(final boolean isDetail, final int position, final String supply_id, final List<String> phoneList) {
        if (Utils.IsLogin(mContext)) {
            if (isDetail) {
                //跳到货源详情去
                if (null != onItemSupplyGoodsClickListener) {
                    onItemSupplyGoodsClickListener.itemClick(mContext, supply_id, position);
                }
            } else {
                if (null != onItemSupplyGoodsListCallingClickListener) {
                    // String concatenation turns the id into a String, so a null id arrives as the
                    // text "null".
                    onItemSupplyGoodsListCallingClickListener.itemClick(mContext, phoneList, "" + supply_id);
                }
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
     * Counts down whole seconds on the Timer's own thread, updating two text views and closing the
     * adapter's shared dialog when the count runs out.
     */
    class CountDownTask extends TimerTask {
        private long countDownTime;
        private TextView hot_supply_minutes_tv;
        private TextView hot_supply_seconds_tv;

        CountDownTask(long countDownTime, TextView hot_supply_minutes_tv, TextView hot_supply_seconds_tv) {
            this.countDownTime = countDownTime;
            this.hot_supply_minutes_tv = hot_supply_minutes_tv;
            this.hot_supply_seconds_tv = hot_supply_seconds_tv;
        }

        @Override
        public void run() {
            // Hours are dropped: for 3725 seconds, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 =
            // 5 seconds, shown as "2" and "5" with no zero padding.
            final long minute = (countDownTime % 3600) / 60;//倒计时的分

            final long second = countDownTime % 60;//倒计时的秒
            // TimerTask.run executes off the main thread, so the text updates are posted to each
            // view's UI queue instead of being set directly.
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
            // The zero reading is displayed before this check, so the dialog closes on the run
            // that shows 0, and cancel stops further runs of this task.
            if (countDownTime <= 0) {
                if (null != showHotSupplyTimerDialog && showHotSupplyTimerDialog.isShowing()) {
                    showHotSupplyTimerDialog.cancel();
                }

                cancel();
            }
            // The decrement still happens on the final run, but the cancelled task is not
            // scheduled again.
            countDownTime--;
        }
    }

}
