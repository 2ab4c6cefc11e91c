package com.garnevex.driver.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.garnevex.driver.common.livedatas.LiveDataBus;

/**
 * 微信支付 — stand-in: billing is not rebuilt here, so it answers unpaid. The order arguments are
 * kept, no order is placed and no money moves; getWxUnifiedOrder reports "-2" (not paid) on
 * "PAY_RESULT".
 */
public class WxPay {

    private String mGoodsId;
    private String mType;
    private Activity mActivity;
    private Handler mHandler;
    private String mPrice;
    private String mCouponId;

    /**
     * 微信支付结果广播 ("xmWXApi.action"), extra errCode: 0 成功, -1 错误, -2 取消
     */
    public BroadcastReceiver WXammApi_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LiveDataBus.get().with("PAY_RESULT", String.class).setValue(String.valueOf(intent.getIntExtra("errCode", -2)));
        }
    };

    public static WxPay newInstance() {
        return new WxPay();
    }

    public void initWxPay(String goodsId, String type, Activity activity, Handler handler, String price, String couponId) {
        mGoodsId = goodsId;
        mType = type;
        mActivity = activity;
        mHandler = handler;
        mPrice = price;
        mCouponId = couponId;
    }

    /**
     * 统一下单: 不发起支付, 直接回报 "-2" 未支付. 总线保留最后一个值, 发完后清空, 以免下次进入会员中心时
     * 再次提示
     */
    public void getWxUnifiedOrder() {
        LiveDataBus.get().with("PAY_RESULT", String.class).setValue("-2");
        LiveDataBus.get().with("PAY_RESULT", String.class).setValue("");
    }
}
