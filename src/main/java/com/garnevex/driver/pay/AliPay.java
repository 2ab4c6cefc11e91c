package com.garnevex.driver.pay;

import android.app.Activity;
import android.os.Handler;

import com.garnevex.driver.common.livedatas.LiveDataBus;

/**
 * 支付宝支付 — stand-in: billing is not rebuilt here, so it answers unpaid. The order arguments are
 * kept, no order is placed and no money moves; getAliUnifiedOrder reports "-2" (not paid) on
 * "PAY_RESULT".
 */
public class AliPay {

    private String mGoodsId;
    private String mType;
    private Activity mActivity;
    private Handler mHandler;
    private String mPrice;
    private String mCouponId;

    public static AliPay newInstance() {
        return new AliPay();
    }

    public void initAliPay(String goodsId, String type, Activity activity, Handler handler, String price, String couponId) {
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
    public void getAliUnifiedOrder() {
        LiveDataBus.get().with("PAY_RESULT", String.class).setValue("-2");
        LiveDataBus.get().with("PAY_RESULT", String.class).setValue("");
    }
}
