/*
 * Shows the paged supply list for one subscribed route, built from a send-area id and a
 * receive-area id passed in the launching intent. initData reads the extras, asks for the first
 * page and observes the view model. A refresh result replaces the adapter list or shows the empty
 * state, and a load-more result is appended. An error shows the failure state and stops any
 * running animation. Pull-to-refresh resets curpage to 1, load-more advances it, and a failed
 * load-more steps it back. Item taps place a call or open the supply detail page, each only when
 * the user is logged in.
 */
package com.garnevex.driver.ui.subscribe;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseActivity;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.callphone.CallPhoneNumberUtil;
import com.garnevex.driver.databinding.ActivitySubscribeRouteListBinding;
import com.garnevex.driver.ui.SupplysGoodsDetailActivity;
import com.garnevex.driver.ui.adapter.NewSupplyHallAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.viewmodel.SubscribeRouteListViewModel;
import com.garnevex.driver.view.refresh.ClassFooter;
import com.garnevex.driver.view.refresh.CustomeClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订阅路线----供货大厅
 */
public class SubscribeRouteListActivity extends BaseActivity<SubscribeRouteListViewModel, ActivitySubscribeRouteListBinding> {
    /**
     * Page number shared by refresh, load-more, retry and the error handler. For example, after
     * pages 1 and 2, load-more asks for 3; if that fails it drops back to 2, and the next
     * load-more asks for 3 again.
     */
    private int curpage = 1;
    public NewSupplyHallAdapter mNewSupplyHallAdapter;
    private ArrayList<Integer> mReadIdList = new ArrayList<>();
    private List<String> from_address = new ArrayList<>();
    private List<String> to_address = new ArrayList<>();
    private int mSendId;
    private int mReceiveId;
    private int subscriptionId;

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        // Sizes the status-bar spacer from the saved height, using 75 when none is stored.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        // Hides the plain title so the send/receive title pair filled in initData shows instead.
        binding.toolBar.toolbarTitle.setVisibility(View.GONE);
        binding.toolBar.titleSendReceiveLl.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        setLoadSir(binding.refreshLayout);

        //刷新
        binding.refreshLayout.setRefreshHeader(new CustomeClassicsHeader(this));
        binding.refreshLayout.setHeaderHeight(60f);

        //加载
        binding.refreshLayout.setRefreshFooter(new ClassFooter(this));
        binding.refreshLayout.setFooterHeight(60f);

        //列表内容不满一屏时也可以上拉加载
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        //刷新或加载时不允许做其他操作
        binding.refreshLayout.setDisableContentWhenRefresh(true);
        binding.refreshLayout.setDisableContentWhenLoading(true);
        binding.refreshLayout.setEnableAutoLoadMore(true);


        binding.subscribeRouteList.setLayoutManager(new LinearLayoutManager(this));
        mNewSupplyHallAdapter = new NewSupplyHallAdapter(this);
        binding.subscribeRouteList.setAdapter(mNewSupplyHallAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        to_address.clear();
        from_address.clear();

        // A missing extra falls back to the fixed id 4018, and each id is sent as a one-element
        // list of strings.
        mSendId = intent.getIntExtra("send", 4018);
        from_address.add(mSendId + "");

        mReceiveId = intent.getIntExtra("receive", 4018);
        to_address.add(mReceiveId + "");

        subscriptionId = intent.getIntExtra("subscription_id", 0);

        String send_name = intent.getStringExtra("send_name");
        String receive_name = intent.getStringExtra("receive_name");

        binding.toolBar.titleSendTv.setText(send_name);
        binding.toolBar.titleReceiveTv.setText(receive_name);

        // The first request goes out before the observers below are attached; LiveData still
        // delivers its latest value once an observer is registered.
        getSubscribeList(curpage);

        viewModel.getSupplyRefreshListData().observe(this, newDirectGoods -> {
            if (newDirectGoods != null && newDirectGoods.size() > 0) {
                showContent();
                mNewSupplyHallAdapter.setList(newDirectGoods);
            } else showEmpty();

            // Finishes the pull animation only when a pull started the request, so the first load
            // does not touch the header.
            if (binding.refreshLayout.isRefreshing()) binding.refreshLayout.finishRefresh();
        });


        //加载更多
        viewModel.getSupplyLoadMoreListData().observe(this, newDirectGoods -> {
            // The footer is closed before the result is checked, so an empty page still ends the
            // load-more animation and leaves the list as it was.
            if (binding.refreshLayout.isLoading()) binding.refreshLayout.finishLoadMore();

            if (newDirectGoods != null && newDirectGoods.size() > 0) {
                mNewSupplyHallAdapter.addData(newDirectGoods);
            }
        });

        viewModel.getError(this, new Observer<String>() {
            @Override
            public void onChanged(String e) {
                showFailure(e);
                // A failed pull or load-more ends its animation, and a failed page is asked for again next time.
                if (binding.refreshLayout.isRefreshing()) binding.refreshLayout.finishRefresh();
                if (binding.refreshLayout.isLoading()) {
                    binding.refreshLayout.finishLoadMore();
                    curpage--;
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

        //刷新
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mReadIdList.clear();
                curpage = 1;
                getSubscribeList(curpage);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                curpage++;
                getSubscribeList(curpage);
            }
        });

        //拨打货主电话 / 跳转详情, 同历史浏览页
        mNewSupplyHallAdapter.setOnItemCallingSupplyGoodsClickListener((context, phones, supplyId) -> {
            // Only a logged-in user can call. The helper gets the item's supply id, its phone
            // numbers and a new translucent, title-less dialog.
            if (isLogin()) new CallPhoneNumberUtil(this, new Dialog(this, R.style.Translucent_NoTitle), supplyId, phones, false);
        });
        mNewSupplyHallAdapter.setOnItemSupplyGoodsClickListener((context, supplyId, position) -> {
            if (isLogin()) SupplysGoodsDetailActivity.actionStartActivity(this, supplyId);
        });
    }

    public void getSubscribeList(int page) {
        // Builds the request body from both one-id address lists, the page taken from curpage, and
        // is_my set to false.
        HashMap<String, Object> map = new HashMap<>();
        map.put("from_address", from_address);
        map.put("to_address", to_address);
        map.put("current_page", curpage);
        map.put("is_my", false);
        viewModel.getSupplyList(this, map, page);
    }

    @Override
    protected void onRetryBtnClick() {
        super.onRetryBtnClick();
        // Retrying repeats the request for the current page instead of starting over at page 1.
        getSubscribeList(curpage);
    }
}
