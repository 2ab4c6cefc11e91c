/*
 * Shows the driver's subscribed routes as a pull-to-refresh list of at most six entries, or an
 * empty-state panel when there are none. The first request comes from lazyLoad, and later ones
 * from the pull gesture, the retry button and two LiveDataBus events. All of them call the same
 * view model request, and its result reaches one observer that updates the views. A button opens
 * the subscription screen only for logged-in users, and both bus observers are removed in
 * onDestroy.
 */
package com.garnevex.driver.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garnevex.driver.base.BaseLazyFragment;
import com.garnevex.driver.bean.SubscriptionListBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.databinding.FragmentSubscriptionGoodsBinding;
import com.garnevex.driver.ui.adapter.SubscribeDateAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.subscribe.SubscribeRouteSupplysGoodsActivity;
import com.garnevex.driver.ui.viewmodel.SubscriptionGoodsViewModel;
import com.garnevex.driver.view.refresh.ClassFooter;
import com.garnevex.driver.view.refresh.CustomeClassicsHeader;

/**
 * desc   : 订阅货源
 */
public class SubscriptionGoodsFragment extends BaseLazyFragment<SubscriptionGoodsViewModel, FragmentSubscriptionGoodsBinding> {

    private SubscribeDateAdapter mSubscribeRouteAdapter;

    public static SubscriptionGoodsFragment newInstance() {
        return new SubscriptionGoodsFragment();
    }

    @Override
    protected void initView(View view) {
        binding.toolBar.toolbarTitle.setText("订阅货源");
        // The status bar spacer takes its height from the value saved under "statusbarhight", or
        // 75 when nothing is stored.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/price.ttf");
        binding.tvTitle.setTypeface(typeFace);
        binding.refreshLayout.setRefreshHeader(new CustomeClassicsHeader(getActivity()));
        binding.refreshLayout.setHeaderHeight(60);
        binding.refreshLayout.setRefreshFooter(new ClassFooter(requireActivity()));
        binding.refreshLayout.setFooterHeight(60);
        binding.refreshLayout.setEnableRefresh(true);
        // With load-more off, only the pull-down gesture triggers a request from the refresh
        // layout.
        binding.refreshLayout.setEnableLoadMore(false);

        binding.subscriptionListRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mSubscribeRouteAdapter = new SubscribeDateAdapter(requireActivity(), true);
        binding.subscriptionListRv.setAdapter(mSubscribeRouteAdapter);

    }



    @Override
    protected void initData() {
        // The refresh layout is handed to the base class so that the showContent and showFailure
        // calls below have a view to swap states on.
        setLoadSir(binding.refreshLayout);

        viewModel.getDataDTO().observe(this, new Observer<SubscriptionListBean.DataDTO>() {
            @Override
            public void onChanged(SubscriptionListBean.DataDTO dataDTO) {
                showContent();
                // Results also arrive from lazy loading, retry and bus events with no pull in
                // progress, so finishRefresh runs only when a refresh is active.
                if (binding.refreshLayout.isRefreshing())
                    binding.refreshLayout.finishRefresh();

                // An empty list hides the list and shows the description panel instead.
                if (dataDTO.getList().size()==0){
                    binding.subscriptionDecLl.setVisibility(View.VISIBLE);
                    binding.subscriptionListRv.setVisibility(View.GONE);
                }else {
                    binding.subscriptionDecLl.setVisibility(View.GONE);
                    binding.subscriptionListRv.setVisibility(View.VISIBLE);
                    // For example, a result of 10 routes shows only entries 0 to 5 through
                    // subList, while a result of 4 is passed through whole.
                    if (dataDTO.getList().size()>6){
                        mSubscribeRouteAdapter.setList(dataDTO.getList().subList(0,6));
                    }else {
                        mSubscribeRouteAdapter.setList(dataDTO.getList());
                    }
                }

            }
        });

        // A failed request puts the page into the failure state with the returned message.
        viewModel.getError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showFailure(s);
            }
        });
        // A "subscribeDelete" event reloads the list so that removed routes drop out of the view.
        LiveDataBus.get().with("subscribeDelete", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                viewModel.getSubscribeRouteSupplysGoods( requireActivity());
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {
        super.onRetryBtnClick();
        // Retry issues the same request as a refresh, and its result comes back through the
        // observers set up in initData.
        viewModel.getSubscribeRouteSupplysGoods(requireActivity());
    }

    @Override
    protected void initListener() {
        binding.subscriptionGoodsTvBtn.setOnClickListener(new  CustomClickListener() {

            @Override
            protected void onSingleClick(View v) {
                // Without a login the click does nothing.
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), SubscribeRouteSupplysGoodsActivity.class));
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.getSubscribeRouteSupplysGoods(requireActivity());
            }
        });
        // A "subscribe" event also reloads the list; this request passes the context field rather
        // than requireActivity.
        LiveDataBus.get().with("subscribe", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                viewModel.getSubscribeRouteSupplysGoods( context);
            }
        });

    }

    @Override
    protected void lazyLoad() {
        // The first request is sent from this hook rather than from initView or initData.
        viewModel.getSubscribeRouteSupplysGoods( requireActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observers this fragment registered on both bus keys are cleared here.
        LiveDataBus.get().with("subscribeDelete").removeObservers(this);
        LiveDataBus.get().with("subscribe").removeObservers(this);
    }



}
