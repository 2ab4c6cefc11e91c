/*
 * Lists subscribed routes with their start and end names, a supply count and a voice toggle.
 * mIsfirstPage picks the style: bold on a transparent background with an arrow, or plain on white
 * with the arrow gone and a voice icon chosen by status 1 or 2. The voice icon reports the id and
 * status to a listener. The route area or the count opens SubscribeRouteListActivity with the
 * route's ids, names and subscription id. The last row hides its divider.
 */
package com.garnevex.driver.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.SubscriptionBean;
import com.garnevex.driver.ui.listener.OnItemSubscriptionClickListener;
import com.garnevex.driver.ui.subscribe.SubscribeRouteListActivity;

public class SubscribeDateAdapter extends BaseQuickAdapter<SubscriptionBean, BaseViewHolder> {
    private final Context mContext;
    /**
     * Called without a null check when the voice icon is tapped, so it must be set before any row
     * is shown.
     */
    private OnItemSubscriptionClickListener mOnItemSubscriptionClickListener;
    private boolean mIsfirstPage;

    public SubscribeDateAdapter(Context context, boolean isfirst) {
        super(R.layout.layout_subscribe_route_item);
        this.mContext = context;
        this.mIsfirstPage = isfirst;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SubscriptionBean bean) {
        final int id = bean.getId();
        final int send = bean.getSend();
        final int receive = bean.getReceive();
        final String send_name = bean.getStart();
        final String receive_name = bean.getEnd();
        final int status = bean.getStatus();

        if (mIsfirstPage) {
            baseViewHolder.setVisible(R.id.arrow_img, true);
            TextView subscription_start_tv = baseViewHolder.getView(R.id.subscription_start_tv);
            subscription_start_tv.setTypeface(null, Typeface.BOLD);

            TextView subscription_end_tv = baseViewHolder.getView(R.id.subscription_end_tv);
            subscription_end_tv.setTypeface(null, Typeface.BOLD);

            baseViewHolder.setTextColor(R.id.subscription_start_tv, mContext.getResources().getColor(R.color.color_020307));
            baseViewHolder.setTextColor(R.id.subscription_end_tv, mContext.getResources().getColor(R.color.color_020307));
            baseViewHolder.setBackgroundColor(R.id.subscribe_route_ll, mContext.getResources().getColor(R.color.tran));
        } else {
            TextView subscription_start_tv = baseViewHolder.getView(R.id.subscription_start_tv);
            subscription_start_tv.setTypeface(Typeface.DEFAULT);

            TextView subscription_end_tv = baseViewHolder.getView(R.id.subscription_end_tv);
            subscription_end_tv.setTypeface(Typeface.DEFAULT);

            baseViewHolder.setTextColor(R.id.subscription_start_tv, mContext.getResources().getColor(R.color.color_020307));
            baseViewHolder.setTextColor(R.id.subscription_end_tv, mContext.getResources().getColor(R.color.color_020307));
            baseViewHolder.setGone(R.id.arrow_img, true);
            baseViewHolder.setBackgroundColor(R.id.subscribe_route_ll, mContext.getResources().getColor(R.color.white));
            // Only statuses 1 and 2 set the images; any other status leaves whatever a recycled
            // view showed before.
            if (status == 1) {
                baseViewHolder.setImageResource(R.id.subscription_voice_img, R.mipmap.d_subscription_voice_on);
                baseViewHolder.setImageResource(R.id.subscription_arrow_img, R.mipmap.index_orientation_icon);
            } else if (status == 2) {
                baseViewHolder.setImageResource(R.id.subscription_voice_img, R.mipmap.d_subscription_voice_off);
                baseViewHolder.setImageResource(R.id.subscription_arrow_img, R.mipmap.index_orientation_icon);
            }
        }

        baseViewHolder.setText(R.id.subscription_start_tv, send_name);
        baseViewHolder.setText(R.id.subscription_end_tv, receive_name);

        baseViewHolder.setText(R.id.supply_num_tv, String.valueOf(bean.getCount()));
        // Status is captured at bind time, so after a toggle the row must be rebound for the next
        // tap to send the new value.
        baseViewHolder.getView(R.id.subscription_voice_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemSubscriptionClickListener.itemClick(mContext, id, status);
            }
        });

        baseViewHolder.getView(R.id.step_subcribe_route_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the route-area tap hides the count on this row's view before opening the
                // route list.
                baseViewHolder.getView(R.id.supply_num_tv).setVisibility(View.GONE);
                // SubscribeRouteListActivity receives the sender and receiver ids, their names and
                // the subscription id under these keys.
                final Intent intent = new Intent(mContext, SubscribeRouteListActivity.class);
                intent.putExtra("send", send);
                intent.putExtra("send_name", send_name);
                intent.putExtra("receive", receive);
                intent.putExtra("receive_name", receive_name);
                intent.putExtra("subscription_id", id);
                mContext.startActivity(intent);
            }
        });

        // Tapping the count opens the same screen but leaves the count visible.
        baseViewHolder.getView(R.id.supply_num_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(mContext, SubscribeRouteListActivity.class);
                intent.putExtra("send", send);
                intent.putExtra("send_name", send_name);
                intent.putExtra("receive", receive);
                intent.putExtra("receive_name", receive_name);
                intent.putExtra("subscription_id", id);
                mContext.startActivity(intent);
            }
        });

        // For a list of three items the row at position 2 hides its divider, and every earlier row
        // shows it.
        if (baseViewHolder.getLayoutPosition() == getData().size() - 1) {
            baseViewHolder.setGone(R.id.view_line, true);
        } else {
            baseViewHolder.setVisible(R.id.view_line, true);
        }
    }

    public void setOnItemSubscriptionClickListener(OnItemSubscriptionClickListener onItemSubscriptionClickListener) {
        this.mOnItemSubscriptionClickListener = onItemSubscriptionClickListener;
    }

    /**
     * Each position gets its own view type, so row views are not reused across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
