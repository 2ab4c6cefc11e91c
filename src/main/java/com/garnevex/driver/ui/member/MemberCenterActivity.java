/*
 * Runs the member purchase screen: it loads the packages, the member list and the coupons, works
 * out the amount to pay, and starts a WeChat or Alipay payment. Package data arrives first; its
 * observer records the first package's id and real price, then requests coupons, whose observer
 * preselects the first coupon and subtracts its amount. Choosing another package resets the price
 * and requests coupons again, and choosing or clearing a coupon in the bottom dialog recomputes
 * the price from mSelectPayOriginalPrice. mSelectMode, mSelectId, mPayPrice and mCouponId together
 * make up the order that payMoney sends, and lock records whether onDestroy must unregister a
 * WeChat receiver.
 */
package com.garnevex.driver.ui.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseActivity;
import com.garnevex.driver.bean.CouponListBean;
import com.garnevex.driver.bean.IndentDataBean;
import com.garnevex.driver.bean.MemBerPriceBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivityMemberCenterBinding;
import com.garnevex.driver.pay.AliPay;
import com.garnevex.driver.pay.WxPay;
import com.garnevex.driver.ui.adapter.MemberListAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.viewmodel.MemberCenterViewModel;
import com.garnevex.driver.ui.web.WebViewActivity;
import com.garnevex.driver.view.itemdecoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterActivity extends BaseActivity<MemberCenterViewModel, ActivityMemberCenterBinding> {
    /**
     * Status bar height in px, read in onCreate; it sizes the status-bar spacer and is added to
     * the title background height.
     */
    private int barHeight;
    private PriceMemberGoodsAdapter priceMemberGoodsAdapter;
    private MemberListAdapter memberListAdapter = null;


    private CouponListAdapter mCouponListAdapter;

    private RecyclerView dialog_coupons_rv;
    /**
     * Copy of the latest coupon reply; its size decides whether the coupon dialog opens and gives
     * the count shown when no coupon is chosen.
     */
    private List<CouponListBean.DataDTO> mTurnatableCouponsListBean = new ArrayList<>();
    private WxPay mWxPay;

    //支付方式 0微信 1支付宝
    private int mSelectMode = 0;
    /**
     * Amount sent with the payment, kept as text: the real price minus the chosen coupon's amount.
     */
    private String mPayPrice = "";
    /**
     * Real price of the selected package, the base that every coupon amount is subtracted from.
     */
    private int mSelectPayOriginalPrice = 0;
    /**
     * Coupon id sent with the payment; the coupon click callback sets it to -1 when the choice is
     * cleared.
     */
    private int mCouponId;
    /**
     * Id of the selected package (not an adapter position), sent as the first payment argument.
     */
    private int mSelectId = 0;

    /**
     * Handed to both payment helpers as their message target.
     */
    private final Handler payhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {

        // Falls back to 75 px when no height is stored under "statusbarhight".
        barHeight = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.statusBarLl.getLayoutParams().height = barHeight;
        binding.toolbarInclude.toolbarTitle.setText("会员中心");
        binding.toolbarInclude.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolbarInclude.toolbarRightBtn.setVisibility(View.VISIBLE);
        binding.toolbarInclude.toolbarRightBtnTv.setVisibility(View.VISIBLE);
        binding.toolbarInclude.toolbarRightBtnTv.setTextColor(getResources().getColor(R.color.white));
        binding.toolbarInclude.toolbarRightBtnTv.setText("充值记录");
        // Payment results arrive as strings over the bus: "-2" is a user cancel and "-1" a client
        // error; any other value shows nothing here.
        LiveDataBus.get()
                .with("PAY_RESULT", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String res) {
                        if (res.equals("-2")) {
                            Utils.showToast("支付取消");
                        } else if (res.equals("-1")) {
                            Utils.showToast("您的微信客户端异常\n  请稍后重试！");
                        }
                    }
        });
    }

    @Override
    protected void initView() {
        // The package list scrolls sideways, with a spacing decoration between items.
        priceMemberGoodsAdapter = new PriceMemberGoodsAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.incItemTopPrice.rvPrice.addItemDecoration(new GridSpacingItemDecoration(this, 4, 8, false));
        binding.incItemTopPrice.rvPrice.setLayoutManager(linearLayoutManager);
        binding.incItemTopPrice.rvPrice.setAdapter(priceMemberGoodsAdapter);
        binding.incItemTopPrice.rvPrice.setNestedScrollingEnabled(true);

        // Disabled so the member list moves with the enclosing scroll view instead of scrolling on
        // its own.
        binding.memberListRv.setNestedScrollingEnabled(false);
        binding.memberListRv.setLayoutManager(new LinearLayoutManager(this));
        memberListAdapter = new MemberListAdapter(this);
        binding.memberListRv.setAdapter(memberListAdapter);

        // The view price is drawn struck through next to the amount to pay.
        binding.incItemVipBottom.tvDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        // Matches the default mSelectMode of 0, so WeChat appears chosen at start.
        binding.incItemCenterType.ivWx.setImageResource(R.mipmap.d_blue_public_radio_button_select);
        //优惠券
        mCouponListAdapter = new CouponListAdapter(this);
    }

    @Override
    protected void initData() {
        // Both requests start together; their results come back through the LiveData observed
        // below.
        viewModel.getVipPackageData(this);
        viewModel.getVipMemberList(this);
        viewModel.getGetVipPackageData().observe(this, new Observer<List<MemBerPriceBean.DataDTO>>() {
            @Override
            public void onChanged(List<MemBerPriceBean.DataDTO> dataDTOS) {
                // An empty package list would throw at get(0); otherwise the first package becomes
                // the selection and supplies both the base price and the id sent for payment.
                mSelectPayOriginalPrice = dataDTOS.get(0).getReal_price();
                priceMemberGoodsAdapter.setList(dataDTOS);
                priceMemberGoodsAdapter.setmSelectPosition(0);
                mSelectId = dataDTOS.get(0).getId();
                // coupons are asked for once the price they come off is known
                viewModel.getVipCoupon(MemberCenterActivity.this);
            }
        });
        viewModel.getVipMemberList().observe(this, new Observer<List<IndentDataBean.DataDTO>>() {
            @Override
            public void onChanged(List<IndentDataBean.DataDTO> dataDTOS) {
                memberListAdapter.setList(dataDTOS);
                // Auto-scrolling starts only once the member list has data.
                binding.memberListRv.startAutoScrolling();
            }
        });
        viewModel.getVipCouponList().observe(this, new Observer<List<CouponListBean.DataDTO>>() {
            @Override
            public void onChanged(List<CouponListBean.DataDTO> dataDTOS) {
                // The copy is refreshed before the empty check, so an empty reply also empties the
                // list that gates the dialog.
                mTurnatableCouponsListBean.clear();
                mTurnatableCouponsListBean.addAll(dataDTOS);

                if (null != dataDTOS && dataDTOS.size() > 0) {
                    mCouponListAdapter.setList(dataDTOS);
                    binding.incItemCenterCoupon.couponPriceLl.setVisibility(View.VISIBLE);
                    binding.incItemCenterCoupon.couponNumLl.setVisibility(View.GONE);
                    CouponListBean.DataDTO dataDTO = dataDTOS.get(0);
                    mCouponId = dataDTO.getId();
                    // Forces adapter position 0 as chosen, so the radio mark agrees with
                    // mCouponId, which was taken from the same first coupon.
                    mCouponListAdapter.setSelectId(0,true);
                    binding.incItemCenterCoupon.memberCouponPriceTv.setText(""+dataDTOS.get(0).getMoney());
                    int money = dataDTOS.get(0).getMoney();
                    // mSelectPayOriginalPrice holds the selected package's real price (coupons are
                    // requested after the packages). A package of 198 with a coupon of 20 gives
                    // mPayPrice "178".
                    mPayPrice = String.valueOf(mSelectPayOriginalPrice-money);
                    binding.incItemVipBottom.tvPayPreice.setText(mPayPrice+" 元");
                } else {
                    // Without coupons the full real price is charged and a count of 0 is shown.
                    binding.incItemCenterCoupon.couponPriceLl.setVisibility(View.GONE);
                    binding.incItemCenterCoupon.couponNumLl.setVisibility(View.VISIBLE);
                    binding.incItemCenterCoupon.memberCouponGreynumTv.setText("0");
                    mPayPrice = String.valueOf(mSelectPayOriginalPrice);
                    binding.incItemVipBottom.tvPayPreice.setText(mPayPrice+" 元");
                }

            }
        });
        //会员协议
        if (SpUtil.getInstance().getBoolean("isagreevip", false)) {
            // The agreement mark is restored from the stored "isagreevip" flag, which counts as
            // unchecked when absent.
            binding.incItemVipBottom.ivAgree.setImageResource(R.mipmap.d_blue_public_radio_button_select);
        } else {
            binding.incItemVipBottom.ivAgree.setImageResource(R.mipmap.d_public_radio_unchecked);
        }
    }

    @Override
    protected void initlister() {
        binding.toolbarInclude.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        binding.ns.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 50 px of vertical scroll the title background appears.
                if (scrollY > 50) {
                    binding.titleBgImg.setVisibility(View.VISIBLE);
                } else {
                    binding.titleBgImg.setVisibility(View.GONE);
                }
            }
        });

        // Runs on each layout pass until the toolbar has a measured height, then removes itself,
        // so the title background is sized once to the toolbar height plus the status bar height.
        binding.toolbarInclude.toolbarBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                int height = binding.toolbarInclude.toolbarBg.getMeasuredHeight();
                if (height > 0) {
                    binding.toolbarInclude.toolbarBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    binding.titleBgImg.getLayoutParams().height = height+barHeight;
                }

            }
        });

        // Selecting a package first shows its full real price, then asks for coupons again, and
        // the coupon observer replaces that price; e.g. a package of 298 with a first coupon of 20
        // shows 298 and then 278.
        priceMemberGoodsAdapter.setOnMemberSetMealItemClickListener((context, dto, position) -> {
            mPayPrice = String.valueOf(dto.getReal_price());
            mSelectPayOriginalPrice = dto.getReal_price();
            mSelectId = dto.getId();
            // The view price feeds the struck-through figure, not the amount to pay.
            int view_price = dto.getView_price();
            binding.incItemVipBottom.tvPayPreice.setText(mPayPrice+" 元");
            binding.incItemVipBottom.tvDiscount.setText("¥" + view_price);
            viewModel.getVipCoupon(this);
        });

        // Each payment row sets mSelectMode and swaps both radio images so only one looks chosen.
        binding.incItemCenterType.rlWechat.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mSelectMode = 0;
                binding.incItemCenterType.ivWx.setImageResource(R.mipmap.d_blue_public_radio_button_select);
                binding.incItemCenterType.ivAlipay.setImageResource(R.mipmap.d_public_radio_unchecked);
            }
        });

        binding.incItemCenterType.rlAlipay.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mSelectMode = 1;
                binding.incItemCenterType.ivAlipay.setImageResource(R.mipmap.d_blue_public_radio_button_select);
                binding.incItemCenterType.ivWx.setImageResource(R.mipmap.d_public_radio_unchecked);
            }
        });
        mCouponListAdapter.setOnItemDialogCouponsListClickListener(new CouponListAdapter.OnItemDialogCouponsListClickListener() {
            @Override
            public void itemClick(Context context, int position, String price) {
                mCouponId = position;
                mPayPrice = String.valueOf(mSelectPayOriginalPrice-Integer.parseInt(price));
                binding.incItemVipBottom.tvPayPreice.setText(mPayPrice+" 元");
                if ("0".equals(price)) {
                    binding.incItemCenterCoupon.couponPriceLl.setVisibility(View.GONE);
                    binding.incItemCenterCoupon.couponNumLl.setVisibility(View.VISIBLE);
                    binding.incItemCenterCoupon.memberCouponGreynumTv.setText(mTurnatableCouponsListBean.size() + "");
                } else {
                    binding.incItemCenterCoupon.couponPriceLl.setVisibility(View.VISIBLE);
                    binding.incItemCenterCoupon.couponNumLl.setVisibility(View.GONE);
                    binding.incItemCenterCoupon.memberCouponPriceTv.setText(price);
                }
            }
        });
        // The dialog opens only when the last coupon reply had entries; otherwise a toast says
        // there are none.
        binding.incItemCenterCoupon.memberCouponCv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (null != mTurnatableCouponsListBean && mTurnatableCouponsListBean.size() > 0) {
                    showCouponsDialog(MemberCenterActivity.this);
                } else {
                    Utils.showToast("暂无优惠");
                }
            }
        });
        binding.toolbarInclude.toolbarRightBtnTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(MemberCenterActivity.this,PaymentRecordActivity.class));
            }
        });
        // Each tap flips both the stored agreement flag and the matching image.
        binding.incItemVipBottom.llAgree.setOnClickListener(view -> {
            if (!SpUtil.getInstance().getBoolean("isagreevip", false)) {
                SpUtil.getInstance().putBoolean("isagreevip", true);
                binding.incItemVipBottom.ivAgree.setImageResource(R.mipmap.d_blue_public_radio_button_select);
            } else {
                SpUtil.getInstance().putBoolean("isagreevip", false);
                binding.incItemVipBottom.ivAgree.setImageResource(R.mipmap.d_public_radio_unchecked);
            }
        });

        // Buying also marks the agreement as accepted before payment starts.
        binding.incItemVipBottom.tvBuyVip.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                SpUtil.getInstance().putBoolean("isagreevip", true);
                binding.incItemVipBottom.ivAgree.setImageResource(R.mipmap.d_blue_public_radio_button_select);
                payMoney();
            }
        });
        binding.incItemVipBottom.tvAgreement.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Opens the agreement page in WebViewActivity with wv_type 1.
                Intent intent = new Intent(MemberCenterActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.baidu.com/");
                intent.putExtra("wv_type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Set once a WeChat payment has registered its receiver, so onDestroy knows to unregister it.
     */
    private boolean lock = false;
    private void payMoney() {
        // Mode 0 pays by WeChat with order type "1" and mode 1 by Alipay with type "2"; both pass
        // the package id, screen, handler, amount and coupon id in the same order.
        if (mSelectMode == 0) {
            lock = true;
            if (mWxPay ==null)
            {
                // Created on the first WeChat payment and reused afterwards, so the receiver that
                // onDestroy unregisters belongs to this one instance.
                mWxPay = WxPay.newInstance();
            }
            mWxPay.initWxPay(String.valueOf(mSelectId), "1",
                    MemberCenterActivity.this, payhandler, mPayPrice, String.valueOf(mCouponId));
            // The receiver for the "xmWXApi.action" broadcast is registered before the unified
            // order request is made.
            IntentFilter counterActionFilter = new IntentFilter("xmWXApi.action");
            // Android 13 and above accept the export flag directly; older versions register it
            // plainly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                registerReceiver(mWxPay.WXammApi_receiver,counterActionFilter,RECEIVER_NOT_EXPORTED);
            }else {
                registerReceiver(mWxPay.WXammApi_receiver, counterActionFilter);
            }

            mWxPay.getWxUnifiedOrder();
        } else if (mSelectMode == 1) {
            // A new Alipay helper is made for each payment, and no receiver is registered for it.
            AliPay aliPay = AliPay.newInstance();
            aliPay.initAliPay(String.valueOf(mSelectId), "2",
                    MemberCenterActivity.this, payhandler, mPayPrice, String.valueOf(mCouponId));
            aliPay.getAliUnifiedOrder();
        }
    }



    /**
     * Opens a bottom dialog listing the coupons. It reuses the screen's single mCouponListAdapter,
     * so the selection carries over between openings. Each tap updates the price at once through
     * the click callback, and the button only closes the dialog.
     */
    private void showCouponsDialog(Activity activity) {
        //创建dialog对象
        Dialog dialog = new Dialog(activity, R.style.Translucent_NoTitle);
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.dialog_coupons_layout, null);

        dialog.getWindow().setGravity(Gravity.BOTTOM);//设置窗口展示的位置
        dialog.setContentView(dialogLayout);
        dialog.show();
        // The window is widened to the full display width after it has been shown.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();//获取对话框当前的参数值
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);

        dialog_coupons_rv = dialogLayout.findViewById(R.id.dialog_coupons_rv);
        dialog_coupons_rv.setLayoutManager(new LinearLayoutManager(this));
        dialog_coupons_rv.setAdapter(mCouponListAdapter);

        //绑定点击事件
        View guaBtnOk = dialogLayout.findViewById(R.id.dialog_coupons_tv_btn);
        guaBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消显示
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a screen that started a WeChat payment has a receiver to remove.
        if (lock  && mWxPay.WXammApi_receiver!=null) {
            unregisterReceiver(mWxPay.WXammApi_receiver);
        }
    }
}
