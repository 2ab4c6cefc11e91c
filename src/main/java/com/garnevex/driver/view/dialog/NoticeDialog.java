/*
 * Attached popup with two on/off switches for supply notifications, one for nearby supply and one
 * for subscribed supply, seeded from the constructor's values. A tap sends the opposite of the
 * current value to the server. The field and radio icon change only after a reply with code 0; a
 * failure or any other code shows a toast and leaves both unchanged. Both switches post to the
 * same endpoint and differ only in the JSON key.
 */
package com.garnevex.driver.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lxj.xpopup.core.AttachPopupView;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.ui.listener.CustomClickListener;

import java.util.HashMap;
import java.util.Map;

public class NoticeDialog extends AttachPopupView {
    private Context mContext;

    /**
     * 1 means on; any other value is shown and treated as off.
     */
    private int mNearby;
    private int mSubscrib;
    private ImageView iv_nearby_radio_button;
    private ImageView iv_subscribe_radio_button;


    public NoticeDialog(Context mContext, int mNearby, int mSubscrib) {
        super(mContext);
        this.mContext = mContext;
        this.mNearby = mNearby;
        this.mSubscrib = mSubscrib;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_notice_dialog;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout ll_subscribe = findViewById(R.id.ll_subscribe);
        LinearLayout ll_nearby = findViewById(R.id.ll_nearby);
        iv_nearby_radio_button = findViewById(R.id.iv_nearby_radio_button);
        iv_subscribe_radio_button = findViewById(R.id.iv_subscribe_radio_button);
        ll_subscribe.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // 1 sends 0 and anything else sends 1. The field itself is not updated until the
                // server replies.
                if (mSubscrib==1){
                    setOrder(0);
                }else {
                    setOrder(1);
                }
            }
        });

        ll_nearby.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mNearby==1){
                    setNearby(0);
                }else {
                    setNearby(1);
                }
            }
        });

        // The initial icons reflect the values passed in, before any request is made.
        if (mNearby ==1){
            iv_nearby_radio_button.setImageResource(R.mipmap.public_radio_button_select);
        }else{
            iv_nearby_radio_button.setImageResource(R.mipmap.public_radio_button);
        }

        if (mSubscrib ==1){
            iv_subscribe_radio_button.setImageResource(R.mipmap.public_radio_button_select);
        }else{
            iv_subscribe_radio_button.setImageResource(R.mipmap.public_radio_button);
        }


    }


    /**
     * Posts a JSON body with the single key order_supply; for example, {"order_supply":1} switches
     * subscription notices on.
     */
    public void setOrder(int order_supply){
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("order_supply", order_supply);
        OkGoUtils.httpPostUpString(mContext, "supply/set_notice_attr", true, new Gson().toJson(requestBodyMap), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean commmenBean) {
                // Code 0 is the only success. Only then is mSubscrib updated, so the next tap
                // toggles from the confirmed state.
                if (commmenBean.getCode() == 0) {
                    mSubscrib = order_supply;
                    if (order_supply ==1 ){
                        iv_subscribe_radio_button.setImageResource(R.mipmap.public_radio_button_select);
                    }else {
                        iv_subscribe_radio_button.setImageResource(R.mipmap.public_radio_button);
                    }
                } else {
                    Utils.showToast(commmenBean.getMsg());
                }
            }


        });

    }


    /**
     * Same flow as setOrder, but for the nearby switch under the near_supply key.
     */
    public void setNearby(int near_supply){
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("near_supply", near_supply);
        OkGoUtils.httpPostUpString(mContext, "supply/set_notice_attr", true, new Gson().toJson(requestBodyMap), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a transport or HTTP failure the icon and field stay unchanged and only the
                // error text is shown.
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean commmenBean) {
                if (commmenBean.getCode() == 0) {
                    // Stored so that the next tap on the nearby row sends the opposite of this
                    // value.
                    mNearby = near_supply;
                    if (near_supply ==1 ){
                        iv_nearby_radio_button.setImageResource(R.mipmap.public_radio_button_select);
                    }else {
                        iv_nearby_radio_button.setImageResource(R.mipmap.public_radio_button);
                    }

                } else {
                    Utils.showToast(commmenBean.getMsg());
                }
            }

        });

    }
}
