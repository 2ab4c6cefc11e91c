/*
 * Shows one MqqtBean as a position popup whose layout comes from getImplLayoutId. The constructor
 * only stores the bean and context. The popup's onCreate binds the views and then calls initData,
 * which fills in the route, price, description and labels and wires up the detail row. Tapping
 * that row opens SupplysGoodsDetailActivity with the bean's id as text and dismisses the popup.
 */
package com.garnevex.driver.mqqt;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.PositionPopupView;
import com.garnevex.driver.R;
import com.garnevex.driver.constant.MoneyType;
import com.garnevex.driver.mqqt.bean.MqqtBean;
import com.garnevex.driver.ui.SupplysGoodsDetailActivity;
import com.garnevex.driver.ui.listener.CustomClickListener;

import java.util.List;

/**
 * 通知
 */
public class NotificationToast extends PositionPopupView {
    private Context mContext;
    private MqqtBean mDataBean;
    private TextView tv_start_address, tv_end_address;
    private TextView supply_tag_tv, sold_tag_tv;
    private TextView tv_price;

    private Typeface typeface;
    private TextView tv_description;
    private RelativeLayout detail_rl;

    public NotificationToast(Context context, MqqtBean dataBean) {
        super(context);
        mDataBean = dataBean;
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views exist only once the popup's layout is inflated, so these lookups wait for
        // onCreate and must run before initData reads them.
        tv_start_address = findViewById(R.id.tv_start_address);
        tv_end_address = findViewById(R.id.tv_end_address);
        supply_tag_tv = findViewById(R.id.supply_tag_tv);
        sold_tag_tv = findViewById(R.id.sold_tag_tv);
        tv_price = findViewById(R.id.tv_price);
        detail_rl = findViewById(R.id.detail_rl);
        tv_description = findViewById(R.id.tv_description);
        initData();
    }

    private void initData() {
        tv_start_address.setText(mDataBean.getFrom());
        tv_end_address.setText(mDataBean.getTo());
        // Money type 0 shows only the type's name. Any other type puts the amount first, so an
        // amount of 300 is shown as 300 followed by the name.
        if (mDataBean.getMoney_type() == 0) {
            tv_price.setText(MoneyType.getName(mDataBean.getMoney_type()));
        } else {
            tv_price.setText(mDataBean.getMoney() + MoneyType.getName(mDataBean.getMoney_type()));
        }
        tv_description.setText(mDataBean.getDescription());
        List<String> lableList = mDataBean.getLabel();
        StringBuilder stringBuilder = new StringBuilder();
        // Each label gets " |" appended and the final character is cut off, so ["A", "B"] becomes
        // "A |B |" and is shown as "A |B ". The trim changes nothing here because the text ends in
        // a bar. With a null or empty list, the tag view keeps its layout visibility.
        if (lableList != null && lableList.size() > 0) {
            for (int i = 0; i < lableList.size(); i++) {
                stringBuilder.append(lableList.get(i)).append(" |");
            }
            String lable = stringBuilder.toString().trim();
            if (!TextUtils.isEmpty(lable)) {
                String last = lable.substring(0, lable.length() - 1);
                sold_tag_tv.setVisibility(View.VISIBLE);
                sold_tag_tv.setText(last);
            } else {
                sold_tag_tv.setVisibility(View.GONE);
            }
        }
        detail_rl.setOnClickListener(new CustomClickListener() {
            /**
             * 处理单击事件的方法
             *
             * @param v
             */
            @Override
            protected void onSingleClick(View v) {
                // Concatenating with an empty string turns the id into its string form before it
                // is passed on.
                SupplysGoodsDetailActivity.actionStartActivity(mContext, mDataBean.getId() + "");
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_notifaction_toast;
    }

}
