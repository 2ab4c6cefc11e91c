/*
 * Lists the current user's membership orders, one row per order showing its content text. initView
 * sets up the adapter and registers the list with the load-state wrapper. initData fetches
 * vip_order and shows the content, empty or failure state. The retry button runs that fetch again.
 */
package com.garnevex.driver.ui.member;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.bean.IndentDataBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.databinding.ActivityPaymentRecordBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.ui.listener.CustomClickListener;

import java.util.HashMap;

/**
 * @describe 充值记录: 本人的会员订单
 */
public class PaymentRecordActivity extends BaseNoModelActivity<ActivityPaymentRecordBinding> {

    private BaseQuickAdapter<IndentDataBean.DataDTO, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarTitle.setText("充值记录");
    }

    @Override
    protected void initView() {
        // Each row binds only the content field of its order.
        mAdapter = new BaseQuickAdapter<IndentDataBean.DataDTO, BaseViewHolder>(R.layout.item_payment_record) {
            @Override
            protected void convert(BaseViewHolder holder, IndentDataBean.DataDTO item) {
                holder.setText(R.id.tv_content, item.getContent());
            }
        };
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(mAdapter);
        // Registers the RecyclerView so that showContent, showEmpty and showFailure can switch
        // what it shows.
        setLoadSir(binding.rv);
    }

    @Override
    protected void initData() {
        // GET with no parameters. A transport error and a nonzero code both end in the failure
        // state with their message.
        OkGoUtils.httpGetRequest(this, ApiService.vip_order, true, new HashMap<>(), new GsonResponseHandler<IndentDataBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                showFailure(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, IndentDataBean response) {
                // A nonzero code counts as a failure even though the HTTP call itself succeeded.
                if (response.getCode() != 0) {
                    showFailure(response.getMsg());
                } else if (response.getData() != null && response.getData().size() > 0) {
                    showContent();
                    mAdapter.setList(response.getData());
                } else {
                    showEmpty();
                }
            }
        });
    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {
        // Retry repeats the first request. setList replaces the rows, so repeated loads do not
        // pile up rows.
        initData();
    }
}
