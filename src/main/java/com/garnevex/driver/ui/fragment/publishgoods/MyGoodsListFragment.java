/*
 * Lazily loaded page of the driver's own cargo posts, filtered by the status passed in at
 * creation. getSupplydata builds the query from mStatus and current_page and asks the view model.
 * Results return on two LiveData streams: one replaces the list and the other appends later pages.
 * Delist and republish go through confirm dialogs to the view model, and each success posts on the
 * shared GoodsStatus bus; every page observing it reloads from page one.
 */
package com.garnevex.driver.ui.fragment.publishgoods;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseLazyFragment;
import com.garnevex.driver.bean.SupplyListBean;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.FragmentMyGoodsListBinding;
import com.garnevex.driver.ui.SupplysGoodsDetailActivity;
import com.garnevex.driver.ui.adapter.PublishMyGoodsAdapter;
import com.garnevex.driver.ui.viewmodel.MyGoodsListViewModel;
import com.garnevex.driver.view.dialog.CommonDialogManager;
import com.garnevex.driver.view.refresh.CustomeClassicsHeader;

import java.util.HashMap;

/**
 * 我发布的货源列表, status: "1" 我的(全部) "2" 找车中 "3" 下架
 */
public class MyGoodsListFragment extends BaseLazyFragment<MyGoodsListViewModel, FragmentMyGoodsListBinding> {
    private static final String STATUS = "status";
    private PublishMyGoodsAdapter mPublishMyGoodsAdapter;
    private String mStatus;
    /**
     * A page cursor that starts at 1. It is reset to 1 on refresh or on a GoodsStatus event, and
     * raised by one for each load-more.
     */
    private int current_page = 1;

    public static Fragment newInstance(String status) {
        MyGoodsListFragment fragment = new MyGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The arguments must come from newInstance; a fragment created any other way has no
        // bundle, so getArguments returns null here.
        mStatus = getArguments().getString(STATUS);
        binding.refreshLayout.setRefreshHeader(new CustomeClassicsHeader(requireActivity()));
        binding.refreshLayout.setHeaderHeight(60);
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()));
        binding.refreshLayout.setFooterHeight(60);
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mPublishMyGoodsAdapter = new PublishMyGoodsAdapter(requireActivity());
        binding.rv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.rv.setAdapter(mPublishMyGoodsAdapter);
        setLoadSir(binding.refreshLayout);
    }

    @Override
    protected void initData() {
        viewModel.getSupplyRefreshListData().observe(this, listDTOS -> {
            // A null or empty result switches to the empty view instead of clearing the adapter.
            if (listDTOS != null && listDTOS.size() > 0) {
                showContent();
                mPublishMyGoodsAdapter.setList(listDTOS);
            } else {
                showEmpty();
            }
            // Checked first, so the header is finished only while a pull-to-refresh is actually
            // running.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
        });
        viewModel.getSupplyLoadMoreListData().observe(this, listDTOS -> {
            if (binding.refreshLayout.isLoading()) {
                binding.refreshLayout.finishLoadMore();
            }
            // An empty later page adds nothing, but current_page keeps its raised value, so the
            // next pull asks for the page after that.
            if (listDTOS != null && listDTOS.size() > 0) {
                mPublishMyGoodsAdapter.addData(listDTOS);
            }
        });
        // Any error stops both indicators and shows the failure view, whichever request failed.
        viewModel.getError(this, s -> {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            showFailure(s);
        });
        // 下架、重新发布成功后, 三个列表(和详情页改状态时一样)都重新加载
        viewModel.getSupplyOffline().observe(this, s -> {
            Utils.showToast(s);
            // Posting GoodsStatus also reaches this fragment's own observer, so the page where the
            // action was taken reloads as well.
            LiveDataBus.get().with("GoodsStatus").setValue("status");
        });
        viewModel.getSupplyCopy().observe(this, s -> {
            Utils.showToast(s);
            LiveDataBus.get().with("GoodsStatus").setValue("status");
        });
        LiveDataBus.get().with("GoodsStatus").observe(this, o -> {
            // Resets to page 1 before fetching, so the reload starts from the first page.
            current_page = 1;
            getSupplydata();
        });
    }

    @Override
    protected void initListener() {
        binding.refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            current_page = 1;
            getSupplydata();
        });
        binding.refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            // The page number is raised before the request, e.g. from 2 to 3.
            current_page += 1;
            getSupplydata();
        });
        mPublishMyGoodsAdapter.setOnItemSupplyGoodsClickListener((context, supplyGoodid, position) ->
                SupplysGoodsDetailActivity.actionStartActivity(requireActivity(), supplyGoodid));
        mPublishMyGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SupplyListBean.DataDTO item = mPublishMyGoodsAdapter.getItem(position);
            CommonDialogManager commonDialogManager = new CommonDialogManager(requireActivity());
            // Only the delist button is checked; any other child click is treated as a republish.
            if (view.getId() == R.id.ll_bt_delist) {
                commonDialogManager.setMessage("下架该条货源信息", "下架后该条货源将不会展示", "确定", "取消");
                commonDialogManager.setOnDialogPositiveClickListener(() -> {
                    viewModel.supplyOffline(requireActivity(), item.getId());
                    commonDialogManager.dismiss();
                });
            } else {
                commonDialogManager.setMessage("重新发布", "是否重新发布该货源信息", "确定", "取消");
                commonDialogManager.setOnDialogPositiveClickListener(() -> {
                    viewModel.supplyCopy(requireActivity(), item.getId());
                    commonDialogManager.dismiss();
                });
            }
            commonDialogManager.show();
        });
    }

    @Override
    protected void onRetryBtnClick() {
        super.onRetryBtnClick();
        // Shows the loading view before trying again; current_page is not reset, so the retry asks
        // for the same page that failed.
        showLoading();
        getSupplydata();
    }

    @Override
    protected void lazyLoad() {
        getSupplydata();
    }

    public void getSupplydata() {
        HashMap<String, Object> params = new HashMap<>();
        // Every request sends is_my as true, along with the fragment's status and the page number;
        // the page is also passed to the view model as its own argument.
        params.put("is_my", true);
        params.put("status", mStatus);
        params.put("current_page", current_page);
        viewModel.getSupplyList(requireActivity(), params, current_page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment's GoodsStatus observers when it is destroyed.
        LiveDataBus.get().with("GoodsStatus").removeObservers(this);
    }
}
